/*
 * Searches the sayings stored in the vecizeler table for a word the user types, shows one random
 * match, and lets the user move through the matches, flag favourites, copy, share and resize the
 * text. KayitGetir fills the shared state that every display method reads: vecize_array,
 * toplamsorusayisi and the index soruid. It must run before any match is shown, and soruid must
 * stay within vecize_array. onCreate reads the text size from the ayarlar table before it touches
 * the views. It then opens the search dialog and wires the buttons. The options menu writes size
 * changes back to ayarlar.
 */
package com.pelladex.hikaye_kitabi;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class ARAMA extends Activity {
	TextView vecizetext;
	/**
	 * Holds the matches from the last search, one map per row with the keys id, favori, vecize and
	 * KITAP, all as strings. KayitGetir replaces it on each search, so references to an older list
	 * go stale.
	 */
	ArrayList<HashMap<String, Object>> vecize_array = new ArrayList<HashMap<String, Object>>();
	/**
	 * Holds the number of matches, kept equal to vecize_array's size by KayitGetir; 0 means the
	 * last search found nothing.
	 */
	int toplamsorusayisi;
	private Veritabani risalenur;
	/**
	 * Zero-based index into vecize_array of the shown match. The counter on screen shows soruid+1,
	 * so index 0 of 7 displays as "1 / 7".
	 */
	int soruid;
	private String[] SELECT = {"id", "vecize","favori","vecizekal"}; 
	TextView TEXT_BASLIK;
	/**
	 * Rebuilt by YAZI_SIZE, with one map per ayarlar row holding yazi_size as a string.
	 */
	ArrayList<HashMap<String, Object>> AYAR_ARRAY = new ArrayList<HashMap<String, Object>>();


	/**
	 * Holds the last search word. KayitGetir reads it, so it must be set before each call; the
	 * favourite toggle reloads with it unchanged.
	 */
	String aranacakkelime;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.hikaye_arama);
		
		// YAZI_SIZE needs the database helper, so it is created before anything else that reads
		// settings.
		risalenur = new Veritabani(this);
		try {
			// The cursor is closed once its rows are copied into AYAR_ARRAY. The finally block
			// closes the helper even if the read throws.
			YAZI_SIZE().close();
		}finally{
			risalenur.close();
		}

	    vecizetext = (TextView) findViewById(R.id.vecizetext);
		TEXT_BASLIK = (TextView) findViewById(R.id.TEXTBASLIK);
	    // Needs YAZI_SIZE to have filled AYAR_ARRAY from at least one ayarlar row; only the first
	    // row is used. The stored size is in pixels.
	    vecizetext.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(AYAR_ARRAY.get(0).get("yazi_size").toString()));

		vecizetext.setOnLongClickListener(new OnLongClickListener() {
			@SuppressLint("NewApi") @TargetApi(Build.VERSION_CODES.HONEYCOMB)
			@Override
			
			public boolean onLongClick(View v) {
				// The long-press copy and styling only run on API 11 and later, where
				// setTextIsSelectable exists.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				vecizetext.setTextIsSelectable(true);
				
				// The selection offsets are read before setText replaces the content, because
				// setText resets the selection.
				// A selection may run backwards, and with none both offsets are -1.
				int startSelection = Math.max(0, Math.min(vecizetext.getSelectionStart(), vecizetext.getSelectionEnd()));
				int endSelection = Math.max(0, Math.max(vecizetext.getSelectionStart(), vecizetext.getSelectionEnd()));
			    String selectedText  = vecizetext.getText().toString().substring(startSelection, endSelection);
			    
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
		            ClipboardManager clipboard = (ClipboardManager) 
		                    getSystemService(Context.CLIPBOARD_SERVICE);
		            ClipData clip = ClipData.newPlainText("simple text",selectedText);
		            clipboard.setPrimaryClip(clip);
		            Log.d("kopyalanan", selectedText);
		        } else {
		            android.text.ClipboardManager clipboard = 
		                    (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

		            Log.d("kopyalanan", selectedText);
		            
		            clipboard.setText(selectedText);
		        }
				// The spans are built on a plain String copy, so bold and italic from an earlier
				// long press are dropped. Only the current selection is styled; for a selection
				// from 4 to 9, characters 4 through 8 are both copied and styled.
				SpannableStringBuilder sb = new SpannableStringBuilder(vecizetext.getText().toString());
				StyleSpan bss = new StyleSpan(android.graphics.Typeface.BOLD); // Span to make text bold
				StyleSpan iss = new StyleSpan(android.graphics.Typeface.ITALIC); //Span to make text italic
				sb.setSpan(iss, startSelection, endSelection, Spanned.SPAN_INCLUSIVE_INCLUSIVE); // Bold and italic over the selected range
				sb.setSpan(bss, startSelection, endSelection, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				vecizetext.setText(sb);
				}
			    
			    // Returning false leaves the long click unconsumed, so the view's own long-press
			    // handling still runs.
			    return false;
			}
		});
		

		final ImageButton favoributon = (ImageButton) findViewById(R.id.favori);
		
		// The search dialog opens as soon as the screen is created. Until a search succeeds,
		// vecize_array is empty and the favourite button returns early.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		 
		alertDialog.setTitle("Aranacak kelimeyi yaz\u0131n\u0131z ");    
		 
		final EditText vecizearamatext = new EditText(this);
		alertDialog.setView(vecizearamatext);

		alertDialog.setPositiveButton("Tamam", new DialogInterface.OnClickListener() {
		               public void onClick(DialogInterface dialog, int whichButton) { 
		            	   // An empty word shows a toast and starts the search screen's intent
		            	   // again instead of searching.
		            	   if(vecizearamatext.getText().toString().equals("")){
		            		   Toast.makeText(getBaseContext(), "Lütfen aranacak vecizeyi giriniz..",Toast.LENGTH_LONG).show();
		            		   startActivity(new Intent("android.intent.action.vecizearama"));
		            		   
		            	   }else{
							   
							    aranacakkelime=vecizearamatext.getText().toString();
							   

								try {
									// This reloads vecize_array and toplamsorusayisi for the typed
									// word. The cursor is closed and the helper is closed
									// afterwards, as in onCreate.
									KayitGetir().close();
								}finally{
									risalenur.close();
								}
					
					
								// With no matches, the activity finishes and restarts the search
								// screen after a 200 ms pause on the UI thread. The toast is shown
								// after the restart is requested.
								if(toplamsorusayisi==0){
									try {
										Thread.sleep(200);
										finish();
										startActivity(new Intent("android.intent.action.vecizearama"));
										Toast.makeText(getBaseContext(), "Vecizelerde arad\u0131\u011f\u0131n\u0131z kelime bulunamad\u0131..",Toast.LENGTH_LONG).show();
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								}else{
						   Random myRandom = new Random();
						   // nextInt(n) returns a value from 0 to n-1, so the index is always
						   // valid here. With 3 matches and a draw of 2, the counter reads "3 /
						   // 3".
						   int myNum = myRandom.nextInt(toplamsorusayisi);
		        		   soruid=myNum;
		        		   
		        		   TextView vecizetext = (TextView) findViewById(R.id.vecizetext);
		        		   
		        		   TextView sozsayisigetir = (TextView) findViewById(R.id.sozsayisi);
		     		       int kacincisozrakam= soruid+1;
		     		       String kacincisoz= String.valueOf(kacincisozrakam);
		     		       String toplamsoz=String.valueOf(toplamsorusayisi);

		     		       sozsayisigetir.setText(kacincisoz+" / "+toplamsoz);
		        		   vecizetext.setText(vecize_array.get(soruid).get("vecize").toString());
		        		   TEXT_BASLIK.setText(vecize_array.get(soruid).get("KITAP").toString());
		        		   
		        		   // The favorite value is a string from the database, and only "1" counts
		        		   // as flagged. The icon is favori2 when flagged and favori1 otherwise.
		        		   if (vecize_array.get(soruid).get("favori").toString().equals("1")) {
		        			   favoributon.setImageResource(R.drawable.favori2);
		        		   }else{
		        			   favoributon.setImageResource(R.drawable.favori1);
		        		   }
		        		           	}
		            	   }
		            	   
		                   
		               }
		});
		 
		
		// Cancel on this first dialog leaves the screen completely: it finishes and starts the
		// menu intent.
		alertDialog.setNegativeButton("\u0130ptal",
		    new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int whichButton) {
					finish();
					startActivity(new Intent("android.intent.action.risalemenu"));
		        }
		    });

		// show() does not block, so the button wiring below runs while the dialog is still open.
		alertDialog.show();

		 
		ImageButton isaretle = (ImageButton) findViewById(R.id.favori);
		isaretle.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ImageButton favoributon = (ImageButton) findViewById(R.id.favori);
				// Flips the favori column for the shown row's id, then reloads with the same
				// search word. This keeps vecize_array's flag in step with the database, and
				// soruid still points at the same row. With no result loaded the tap is ignored.
				if (vecize_array.isEmpty()) {
					return;
				}
				if (vecize_array.get(soruid).get("favori").toString().equals("1")) {
					try{

							   ContentValues cv = new ContentValues();
							   cv.put("favori", "0");
							   SQLiteDatabase db = risalenur.getWritableDatabase();
							   // The WHERE clause is built by appending the row's id string, read
							   // earlier from the database.
							   db.update("vecizeler", cv, "id="+vecize_array.get(soruid).get("id").toString(), null);
							
							   favoributon.setImageResource(R.drawable.favori1);
							   Toast.makeText(getBaseContext(), "\u0130\u015faretlilerinizden \u00e7\u0131kar\u0131ld\u0131.", Toast.LENGTH_LONG).show();
							   
								try {
									KayitGetir().close();
								}finally{
									risalenur.close();
								}
						
					}catch(Exception e){}		
				}else{
					try{


  							   ContentValues cv = new ContentValues();
							   cv.put("favori", "1");
							   SQLiteDatabase db = risalenur.getWritableDatabase();
							   db.update("vecizeler", cv, "id="+vecize_array.get(soruid).get("id").toString(), null);
							
							   favoributon.setImageResource(R.drawable.favori2);
							   Toast.makeText(getBaseContext(), "\u0130\u015faretlilerinize Eklendi.", Toast.LENGTH_LONG).show();
							   
								try {
									KayitGetir().close();
								}finally{
									risalenur.close();
								}
					
					}catch(Exception e){}
				}
		}
		});

		
		 
		// The next and previous buttons and horizontal swipes share the same wrapping navigation
		// methods.
		ImageButton sonrakivecize = (ImageButton) findViewById(R.id.sonraki);
		sonrakivecize.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sonrakivecize();
			}
		});

		
		 
		ImageButton oncekivecize = (ImageButton) findViewById(R.id.onceki);
		oncekivecize.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				oncekivecize();
			}
		});
		

		
		// The home button finishes this screen and starts the menu intent, as the back key does.
		ImageButton anasayfa = (ImageButton) findViewById(R.id.anasayfa);
		anasayfa.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				finish();
				startActivity(new Intent("android.intent.action.risalemenu"));
			}
		});
		

		
		ImageButton aramavecize = (ImageButton) findViewById(R.id.searcvecize);
		aramavecize.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ara();
			}
		});
		// Shares whatever the text view shows right now, including any text replaced by the
		// long-press styling.
		ImageButton paylas = (ImageButton) findViewById(R.id.paylas);
		paylas.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Risale-i Nur'dan Vecizeler");
				 String shareMessage = vecizetext.getText().toString();
				 shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);

				 startActivity(Intent.createChooser(shareIntent, "DEMO STUDIO SOSYAL A\u011e"));
			}
		});
		

	}
	
	
	
	/**
	 * Runs the same search flow as the dialog opened in onCreate, with two differences. An empty
	 * word finishes this activity before restarting it. Cancel only closes the dialog, so the
	 * current results stay on screen.
	 */
	protected void ara() {
		TextView vecizetext = (TextView) findViewById(R.id.vecizetext);
		

		
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		 
		alertDialog.setTitle("Aranacak kelimeyi yaz\u0131n\u0131z ");    
		 
		final EditText vecizearamatext = new EditText(this);
		alertDialog.setView(vecizearamatext);

		alertDialog.setPositiveButton("Tamam", new DialogInterface.OnClickListener() {
		               public void onClick(DialogInterface dialog, int whichButton) { 
		            	   if(vecizearamatext.getText().toString().equals("")){
		            		   Toast.makeText(getBaseContext(), "Lütfen aranacak vecizeyi giriniz..",Toast.LENGTH_LONG).show();
		            		   finish();
		            		   startActivity(new Intent("android.intent.action.vecizearama"));
		            	   }else{
							   
							    aranacakkelime=vecizearamatext.getText().toString();
							   

								try {
									KayitGetir().close();
								}finally{
									risalenur.close();
								}
					
					
								if(toplamsorusayisi==0){
									try {
										Thread.sleep(200);
										finish();
										startActivity(new Intent("android.intent.action.vecizearama"));
										Toast.makeText(getBaseContext(), "Vecizelerde arad\u0131\u011f\u0131n\u0131z kelime bulunamad\u0131..",Toast.LENGTH_LONG).show();
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								}else{
						   Random myRandom = new Random();
						   int myNum = myRandom.nextInt(toplamsorusayisi);
		        		   soruid=myNum;
		        		   
		        		   TextView vecizetext = (TextView) findViewById(R.id.vecizetext);
		        		   
		        		   TextView sozsayisigetir = (TextView) findViewById(R.id.sozsayisi);
		     		       int kacincisozrakam= soruid+1;
		     		       String kacincisoz= String.valueOf(kacincisozrakam);
		     		       String toplamsoz=String.valueOf(toplamsorusayisi);

		     		       sozsayisigetir.setText(kacincisoz+" / "+toplamsoz);
		        		   vecizetext.setText(vecize_array.get(soruid).get("vecize").toString());
		        		   TEXT_BASLIK.setText(vecize_array.get(soruid).get("KITAP").toString());
		        		  
		        		   String favorikontrol = vecize_array.get(soruid).get("favori").toString();
		        		   ImageButton favoributon = (ImageButton) findViewById(R.id.favori);

		    					if (favorikontrol.equals("1")) {
		    						favoributon.setImageResource(R.drawable.favori2);
		    					}else{
		    						favoributon.setImageResource(R.drawable.favori1);
		    					}

		        		           	}
		            	   }
		                   
		               }
		});
		 
		
		alertDialog.setNegativeButton("\u0130ptal",
		    new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int whichButton) {
		            dialog.cancel();
		        }
		    });

		alertDialog.show();

	   }

	protected void oncekivecize() {
	    try{
	    	// Wraps from the first match to the last: with 5 matches, index 0 becomes 5 and then
	    	// 4. With no matches soruid ends at -1, and the exception from vecizeyazdir is
	    	// swallowed.
	    	if(soruid==0){
	    		soruid=toplamsorusayisi;	
 	       }
    	   soruid= soruid -1;

		   vecizeyazdir();

	   }catch(Exception e){
		   
	   }
		
	}

	/**
	 * Steps to the next match, wrapping from the last to the first. With 5 matches, index 4
	 * becomes -1 and then 0. With no matches the index moves past the empty list, and the
	 * exception from vecizeyazdir is caught, leaving the screen unchanged.
	 */
	protected void sonrakivecize() {
		try{
           if(soruid == toplamsorusayisi-1){
        	   soruid= -1;
           }
    	   soruid= soruid +1;
    	 
		   vecizeyazdir();
		
		   
	   }catch(Exception e){
		   
	   }
		
	   
	}

	 /**
	  * Shows the match at soruid: saying, title, counter, then the favourite icon. It throws
	  * IndexOutOfBoundsException when soruid is outside vecize_array, so both navigation callers
	  * wrap it in try.
	  */
	 protected void vecizeyazdir() {
		   TextView vecizetext = (TextView) findViewById(R.id.vecizetext);
		   
		   vecizetext.setText(vecize_array.get(soruid).get("vecize").toString());
		  
		   TEXT_BASLIK.setText(vecize_array.get(soruid).get("KITAP").toString());


		   TextView sozsayisigetir = (TextView) findViewById(R.id.sozsayisi);
		   int kacincisozrakam= soruid+1;
		   String kacincisoz= String.valueOf(kacincisozrakam);
	       String toplamsoz=String.valueOf(toplamsorusayisi);
		   sozsayisigetir.setText(kacincisoz+" / "+toplamsoz);
		   favorikontrolet();
	}
	
	 /**
	  * Syncs the favourite icon with the current row's flag. Any failure, such as an out-of-range
	  * index, leaves the icon as it was.
	  */
	 private void favorikontrolet() {
		   try{
			   String favorikontrol = vecize_array.get(soruid).get("favori").toString();
			   ImageButton favoributon = (ImageButton) findViewById(R.id.favori);

					if (favorikontrol.equals("1")) {
						favoributon.setImageResource(R.drawable.favori2);
					}else{
						favoributon.setImageResource(R.drawable.favori1);
					}
				   
		   }catch(Exception e){
			   
		   }
		
	}
	/**
	 * Holds the x and y where the last touch went down, compared against the release point in
	 * onTouchEvent.
	 */
	float	x,y;
	float upx,upy;
	@Override
	public boolean onTouchEvent(MotionEvent event) {
	    switch(event.getAction()){
        case MotionEvent.ACTION_DOWN:
          x = event.getX();
          y = event.getY();
          break;
        case MotionEvent.ACTION_UP:
          upx = event.getX();
          upy = event.getY();
          // A release left of the press point goes to the next match, and one to the right goes to
          // the previous match. Any horizontal difference counts, even 1 px. Equal x does nothing,
          // and the y values are not compared.
          if(upx<x){
        	  sonrakivecize();
          }
          if(upx>x){
        	  oncekivecize();
          }
          break;
      }
		// The activity only receives touches that no child view has consumed.
		return super.onTouchEvent(event);
	}
	/**
	 * Loads all rows whose vecize contains aranacakkelime. The word is bound as a parameter, but
	 * any % or _ it contains still acts as a LIKE wildcard. The count is reset first so it always
	 * equals vecize_array's size, and it is 0 when nothing matches. Callers close the returned
	 * cursor.
	 */
	private Cursor KayitGetir() {
		toplamsorusayisi = 0;
		SQLiteDatabase db = risalenur.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM vecizeler WHERE vecize like ?",new String[]{"%"+aranacakkelime+"%"});
		// The old list is emptied before being replaced, so the new list starts with no entries
		// from a previous search.
		vecize_array.removeAll(vecize_array);
		vecize_array = new ArrayList<HashMap<String, Object>>();
		while (cursor.moveToNext()) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			toplamsorusayisi =toplamsorusayisi+1;

			map.put("id", cursor.getString(cursor.getColumnIndex("id")));
			map.put("favori", cursor.getString(cursor.getColumnIndex("favori")));
			map.put("vecize", cursor.getString(cursor.getColumnIndex("vecize")));
			map.put("KITAP", cursor.getString(cursor.getColumnIndex("KITAP")));

			vecize_array.add(map);
		}
		return cursor;
	}
	/**
	 * Copies yazi_size from every ayarlar row into AYAR_ARRAY as strings. The caller must close
	 * the returned cursor.
	 */
	private Cursor YAZI_SIZE() {
		SQLiteDatabase db = risalenur.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM ayarlar",null);
		AYAR_ARRAY.removeAll(AYAR_ARRAY);
		AYAR_ARRAY = new ArrayList<HashMap<String, Object>>();
		while (cursor.moveToNext()) {
			HashMap<String, Object> map = new HashMap<String, Object>();

			map.put("yazi_size", cursor.getString(cursor.getColumnIndex("yazi_size")));

			AYAR_ARRAY.add(map);
		}
		return cursor;
	}
	/**
	 * After the default back handling, the explicit finish and the menu intent send the user to
	 * the menu instead of the previous screen.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		startActivity(new Intent("android.intent.action.risalemenu"));
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.yazi, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
        // Grows the text by 2 px. The new size is truncated to an int before it is stored, so 31.5
        // px becomes 33.5 px on screen and "33" in the table.
        case R.id.yazi_buyut:
        	vecizetext.setTextSize(TypedValue.COMPLEX_UNIT_PX, vecizetext.getTextSize()+2);

			ContentValues cv = new ContentValues();
		    cv.put("yazi_size", String.valueOf((int) vecizetext.getTextSize()));
		    SQLiteDatabase db_yazi = risalenur.getWritableDatabase();
		    // A null WHERE clause updates every row of ayarlar, and onCreate later reads only the
		    // first of them.
		    db_yazi.update("ayarlar", cv, null, null);
		    risalenur.close();
            return true;
        case R.id.yazi_kucult:
        	// Shrinks the text by 2 px and stores the truncated size the same way as the grow
        	// item.
        	vecizetext.setTextSize(TypedValue.COMPLEX_UNIT_PX, vecizetext.getTextSize()-2);

			ContentValues cv1 = new ContentValues();
		    cv1.put("yazi_size", String.valueOf((int) vecizetext.getTextSize()));
		    SQLiteDatabase db_yazi1= risalenur.getWritableDatabase();
		    db_yazi1.update("ayarlar", cv1, null, null);
		    risalenur.close();
            return true;
        case R.id.yazi_paylas:
			Intent shareIntent = new Intent(
					android.content.Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
					"Risale-i Nur'dan Vecizeler");
			String shareMessage;
			// getText returns "" for an empty clipboard, so in that case the shown saying is
			// shared. Otherwise the clipboard text is shared.
			if (getText().equals("")
				|| getText() == null) {
				shareMessage = vecizetext.getText().toString();
			} else {
				shareMessage = getText();
			}
			shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);

			startActivity(Intent.createChooser(shareIntent,
					"DEMO STUDIO SOSYAL A\u011e"));
            return true;
        default:
            return super.onOptionsItemSelected(item);
    }
	}
	@SuppressLint("NewApi")
	public String getText() {
		String text = null;
		CharSequence clipText;
		// clipboard api with respect to api level
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			clipText = clipboard.getText();
		} else {
			ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			clipText = clipboard.getText();
		}
		// an empty clipboard yields an empty string
		text = clipText == null ? "" : clipText.toString();

		return text;

	}

	
}
