/*
 * Builds the book menu. onCreate prepares the bundled database through Veritabani, copies every
 * row of KITAPLAR into Risale_konu_array and then closes the database, so later clicks use only
 * that in-memory list. Each book button opens KONU with the title and ID stored at one fixed list
 * position. Another button opens an activity by action name without passing any data. Back sends
 * the user to the home screen instead of closing this menu.
 */
package com.pelladex.hikaye_kitabi;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class risalemenu extends Activity
{
	
/**
 * These are the keys under which the chosen book's title and ID are put into the intent that
 * starts KONU.
 */
public static String KITAP_ADI="KITAP_ADI";
public static String KITAP_ID="KITAP_ID";
    private Veritabani KITAPLAR;

		@Override
		public void onBackPressed()
		{
			  // Because super is not called, the default finish never happens; the HOME intent
			  // moves the app to the background and this activity stays on its task.
			  Intent intent = new Intent(Intent.ACTION_MAIN);
			    intent.addCategory(Intent.CATEGORY_HOME);
			    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    startActivity(intent);
			
		}
		/**
		 * Each entry maps "ID" and "KITAP" to the string values of one row, in the order the
		 * cursor returned them; the click handlers look entries up by that position.
		 */
		ArrayList<HashMap<String, Object>> Risale_konu_array = new ArrayList<HashMap<String,Object>>();
		
		// Loads every book row (ID, KITAP) into Risale_konu_array
		private Cursor KayitGetir()
		{ 
	    	   // Returns the cursor already moved past its last row, so it is useful only for
	    	   // closing, which onCreate does straight away.
	    	   SQLiteDatabase db = KITAPLAR.getReadableDatabase();
	    	   Cursor cursor = db.rawQuery("SELECT * FROM KITAPLAR", null);
	    	   Risale_konu_array.removeAll(Risale_konu_array);
		    	 Risale_konu_array  = new ArrayList<HashMap<String,Object>>();
		    	   while (cursor.moveToNext())
		    	   {	    		 
		    		   HashMap<String, Object> liste = new HashMap<String, Object>();
		    		   liste.put("ID", cursor.getString(cursor.getColumnIndex("ID")));
		    		   liste.put("KITAP", cursor.getString(cursor.getColumnIndex("KITAP")));
		    		   Risale_konu_array.add(liste); 			   
		       }
		    	
		       return cursor;
		 }
		
		
		
		ImageButton ashabi_kiram,isaretliler,resulullah,nurlu_hatiralar,kuran;
		ImageButton menkıbe1,menkıbe2,mesnevi,nasreddin;
		@Override 
		protected void onCreate(Bundle savedInstanceState)
		{
		  super.onCreate(savedInstanceState); 
		  requestWindowFeature(Window.FEATURE_NO_TITLE);
		  getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		  setContentView(R.layout.risalemenu); 
		  
		  KITAPLAR = new Veritabani(this);
  	      try {
  	    	// The database must be created before it can be opened; each failure becomes an
  	    	// unchecked Error that propagates out of onCreate instead of leaving an empty menu.
  	    	KITAPLAR.createDataBase();
  		 
  		} catch (IOException ioe) {
  		    throw new Error("DB Oluşturulamadı");
  		}
  		      try {
  		    	KITAPLAR.openDataBase();
  		      } catch (SQLException sqle)
  		      {
  		    	  throw new Error("DB Açılamadı");
  		      }
  	      KITAPLAR.getWritableDatabase();
  		      try {
  		    	  // The finally block closes the helper even if the query throws. The list stays
  		    	  // usable afterwards because it holds copied strings, not cursor references.
  		    	  KayitGetir().close();
      		     	
			} finally {
				KITAPLAR.close();
			}
		  		
			
			isaretliler = (ImageButton) findViewById(R.id.ISARETLI);
			isaretliler.setOnClickListener(new View.OnClickListener()
			   {
				  public void onClick(View v)
				  {
				  // Starts an activity by action string rather than by class, so it depends on an
				  // activity declaring that action.
				  startActivity(new Intent("com.pelladex.hikaye_kitabi.favorivecizem"));
				  }
			   });
			
			nasreddin = (ImageButton) findViewById(R.id.HOCANASREDDIN);
			nasreddin.setOnClickListener(new View.OnClickListener()
			   {
				  public void onClick(View v)
				  {
					  Intent intent = new Intent();
						 // Position 5 is the sixth row read; with fewer rows, get(5) throws
						 // IndexOutOfBoundsException when this button is tapped.
						 intent.putExtra( KITAP_ADI, Risale_konu_array.get(5).get("KITAP").toString() );
						 intent.putExtra( KITAP_ID, Risale_konu_array.get(5).get("ID").toString() );
						 intent.setClass(getApplicationContext(), KONU.class);
						 startActivity(intent);
				  }
			   });
			
			mesnevi = (ImageButton) findViewById(R.id.MESNEVIDENSECME);
			mesnevi.setOnClickListener(new View.OnClickListener()
			   {
				  public void onClick(View v)
				  {
					  Intent intent = new Intent();
						 intent.putExtra( KITAP_ADI, Risale_konu_array.get(3).get("KITAP").toString() );
						 intent.putExtra( KITAP_ID, Risale_konu_array.get(3).get("ID").toString() );
						 intent.setClass(getApplicationContext(), KONU.class);
						 startActivity(intent);
				  }
			   });
			
			menkıbe2 = (ImageButton) findViewById(R.id.MENAKIB2);
			menkıbe2.setOnClickListener(new View.OnClickListener()
			   {
				  public void onClick(View v)
				  {
					  Intent intent = new Intent();
						 intent.putExtra( KITAP_ADI, Risale_konu_array.get(6).get("KITAP").toString() );
						 intent.putExtra( KITAP_ID, Risale_konu_array.get(6).get("ID").toString() );
						 intent.setClass(getApplicationContext(), KONU.class);
						 startActivity(intent);
				  }
			   });
			
			menkıbe1 = (ImageButton) findViewById(R.id.MENAKIB1);
			menkıbe1.setOnClickListener(new View.OnClickListener()
			   {
				  public void onClick(View v)
				  {
					  Intent intent = new Intent();
						 intent.putExtra( KITAP_ADI, Risale_konu_array.get(4).get("KITAP").toString() );
						 intent.putExtra( KITAP_ID, Risale_konu_array.get(4).get("ID").toString() );
						 intent.setClass(getApplicationContext(), KONU.class);
						 startActivity(intent);
				  }
			   });
			
			
			nurlu_hatiralar = (ImageButton) findViewById(R.id.NURLUHATIRALAR);
			nurlu_hatiralar.setOnClickListener(new View.OnClickListener()
			   {
				  public void onClick(View v)
				  {
					  Intent intent = new Intent();
						 intent.putExtra( KITAP_ADI, Risale_konu_array.get(2).get("KITAP").toString() );
						 intent.putExtra( KITAP_ID, Risale_konu_array.get(2).get("ID").toString() );
						 intent.setClass(getApplicationContext(), KONU.class);
						 startActivity(intent);
				  }
			   });
			
			ashabi_kiram = (ImageButton) findViewById(R.id.ASHABIIKRAM);
			ashabi_kiram.setOnClickListener(new View.OnClickListener()
			   {
				  public void onClick(View v)
				  {
					  Intent intent = new Intent();
						 // Position 7 is the highest index used, so every button works only if the
						 // table yields at least eight rows.
						 intent.putExtra( KITAP_ADI, Risale_konu_array.get(7).get("KITAP").toString() );
						 intent.putExtra( KITAP_ID, Risale_konu_array.get(7).get("ID").toString() );
						 intent.setClass(getApplicationContext(), KONU.class);
						 startActivity(intent);
				  }
			   });
			
			resulullah = (ImageButton) findViewById(R.id.RESULHIKAYE);
			resulullah.setOnClickListener(new View.OnClickListener()
			   {
				  public void onClick(View v)
				  {
					  Intent intent = new Intent();
						 intent.putExtra( KITAP_ADI, Risale_konu_array.get(1).get("KITAP").toString() );
						 intent.putExtra( KITAP_ID, Risale_konu_array.get(1).get("ID").toString() );
						 intent.setClass(getApplicationContext(), KONU.class);
						 startActivity(intent);
				  }
			   });
			
			kuran = (ImageButton) findViewById(R.id.kuran);
			kuran.setOnClickListener(new View.OnClickListener()
			   {
				  public void onClick(View v)
				  {
					  Intent intent = new Intent();
						 // Index 0 is the first row read. The buttons together cover positions 0
						 // through 7, each with its own fixed index, so the mapping from button to
						 // book follows the row order the query returned.
						 intent.putExtra( KITAP_ADI, Risale_konu_array.get(0).get("KITAP").toString() );
						 intent.putExtra( KITAP_ID, Risale_konu_array.get(0).get("ID").toString() );
						 intent.setClass(getApplicationContext(), KONU.class);
						 startActivity(intent);
				  }
			   });
			
		}
		
		}
