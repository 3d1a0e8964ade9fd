/*
 * Shows the list of topics for one book and opens the chosen one. onCreate takes the book name and
 * id from the extras that risalemenu sends. It loads the book's KITAPKONU rows, ordered by KSIRA,
 * into KONU_IC_ARRAY and closes the cursor and database before the adapter is bound. ImageAdapter
 * reads that list directly: one row per entry, titled by KONU. A tap starts KONUIC with the book
 * name and the row's ID. The static KITAP_ADI and KITAP_ID hold the values from the most recent
 * onCreate.
 */
package com.pelladex.hikaye_kitabi;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdRequest.Gender;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class KONU extends Activity {

	/**
	 * Set in onCreate from the intent and passed on to KONUIC with each tap.
	 */
	public static String KITAP_ADI;
	/**
	 * KONUIC reads the book name under this key.
	 */
	public static String KITAP_ADI_GIT = "konugit";

	/**
	 * Extra key under which KONUIC reads the ID of the tapped row.
	 */
	public static String KONU_ID_GIT = "KONU_ID";
	/**
	 * Bound as the KID parameter of the topic query, so it must be set before KayitGetir runs.
	 */
	public static String KITAP_ID;

	
	/**
	 * One map per topic row holding the ID, KONU and KONUIC strings, in KSIRA order; the adapter
	 * indexes it by list position.
	 */
	ArrayList<HashMap<String, Object>> KONU_IC_ARRAY = new ArrayList<HashMap<String, Object>>();
	
	private Veritabani KITAPLAR;

	Boolean adviewkontrol; 
	
	
	private ListView lstView;

	private ImageAdapter imageAdapter;

	/**
	 * Replaces KONU_IC_ARRAY with the matching rows and returns the cursor already moved past its
	 * last row, so the caller only has to close it. A book with no rows leaves the list empty and
	 * the screen blank.
	 */
	private Cursor KayitGetir() {

		SQLiteDatabase db = KITAPLAR.getReadableDatabase();
		Cursor c = db.rawQuery("SELECT * FROM KITAPKONU WHERE KID=? ORDER BY KSIRA", new String[] { KITAP_ID });

		KONU_IC_ARRAY.removeAll(KONU_IC_ARRAY);
		KONU_IC_ARRAY = new ArrayList<HashMap<String, Object>>();
		while (c.moveToNext()) {
			HashMap<String, Object> map = new HashMap<String, Object>();

			map.put("ID", c.getString(c.getColumnIndex("ID")));
			map.put("KONU", c.getString(c.getColumnIndex("KONUADI")));
			map.put("KONUIC", c.getString(c.getColumnIndex("KONUIC")));

			KONU_IC_ARRAY.add(map);
		}

		return c;

	}
	
	

	/**
	 * True only when an active network exists and reports both available and connected; no active
	 * network counts as offline.
	 */
	boolean internetBaglantisiVarMi() {
	    ConnectivityManager conMgr =  (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
	    return conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() 
				&&conMgr.getActiveNetworkInfo().isConnected();
	}
	
	
	
	@Override
	public void onDestroy() {
	    // Releases the banner before the activity is torn down.
	    if (myAdView != null)
	    {
	        myAdView.removeAllViews();
	        myAdView.destroy();
	    }
	    super.onDestroy();
	}
	
	
	 private AdView myAdView;    
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		   super.onCreate(savedInstanceState);
		    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		                          WindowManager.LayoutParams.FLAG_FULLSCREEN);
		   setContentView(R.layout.hikaye_konu);
		   

		// Above API 10 the thread policy is set to permit everything, so the database reads done
		// below on the main thread raise no StrictMode checks.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			StrictMode.ThreadPolicy tp = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(tp);
		}
		
		// getExtras() must be non-null here, so any caller must supply both extras.
		KITAP_ADI = this.getIntent().getExtras().getString(risalemenu.KITAP_ADI);
		KITAP_ID = this.getIntent().getExtras().getString(risalemenu.KITAP_ID);
		KITAPLAR = new Veritabani(this);
		


		LinearLayout rootView=(LinearLayout)findViewById(R.id.reklam);
	    myAdView =new AdView(this, AdSize.BANNER, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

	    // When offline, no request is made and the ad container is hidden so it takes no space.
	    if(internetBaglantisiVarMi()){
		    rootView.addView(myAdView);
			AdRequest re =new AdRequest();
			re.setGender(Gender.FEMALE);
			myAdView.loadAd(re);  
			adviewkontrol = true;
	    }else{
	    	adviewkontrol = false;
	    	rootView.setVisibility(View.GONE);	    	
	    }	    
		
		    try{
				// The list is filled before the cursor closes, and the finally closes the helper
				// even if the query throws.
				KayitGetir().close(); 
		    }
			finally{
				KITAPLAR.close();
			}
		
	lstView = (ListView) findViewById(R.id.konulist);
		lstView.setClipToPadding(false);
		
		// Built after KayitGetir so that getCount already sees the loaded list.
		imageAdapter = new ImageAdapter(this.getApplicationContext());
		lstView.setAdapter(imageAdapter);

		
	}
	
	
	/**
	 * Adapter over the outer activity's KONU_IC_ARRAY; it holds no copy of the data.
	 */
	class ImageAdapter extends BaseAdapter {
		private Context mContext;
		public ImageAdapter(Context c) {
			mContext = c;
		}

		/*
		 * getCOUNT
		 */
		public int getCount() {
			return KONU_IC_ARRAY.size();
		}
		/*
		 * getItem
		 */
		public Object getItem(int position) {
			// Rows are read from KONU_IC_ARRAY by position, not through getItem.
			return null;
		}
		
		
		/*
		 * getItemID
		 */
		public long getItemId(int position) {
			return position;
		}
		
		/*
		 * getView
		 */
		
		@SuppressLint("NewApi")
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// A recycled row view is reused, and a new one is inflated only when none is given.
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.list_kuran, null);
			}

	
			// The listener is replaced on every bind, so a recycled view opens the row for its
			// current position.
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra(KITAP_ADI_GIT, KITAP_ADI);
					// This ID is the KITAPKONU primary key that KONUIC queries by.
					intent.putExtra(KONU_ID_GIT ,KONU_IC_ARRAY.get(position).get("ID").toString());
					intent.setClass(getApplicationContext(), KONUIC.class);
					startActivity(intent);
				}
			});

	           TextView tv_konu = (TextView)convertView.findViewById(R.id.tv);
	           
	         tv_konu.setText(KONU_IC_ARRAY.get(position).get("KONU").toString());    
	           
	           return convertView;
			
		}
		
	}
	



}
