/*
 * Shows a full-screen, title-less screen with a banner ad and two buttons. The ad is attached and
 * loaded only when a network connection is active; otherwise its container is hidden. One button
 * closes this screen and opens the menu by intent action, and the other opens the system share
 * chooser with a fixed plain-text message. The ad view is created in onCreate and torn down in
 * onDestroy.
 */
package com.pelladex.hikaye_kitabi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class hakkinda extends Activity
{
private com.google.ads.AdView myAdView;
Boolean adviewkontrol;
	/**
	 * Needs an active network that is both available and connected; a null active network returns
	 * false before the later calls can dereference it.
	 */
	boolean internetBaglantisiVarMi() {  
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);  
        return conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected();
    }  
	
	@Override
	public void onDestroy() {
	   
		// The null check covers destruction before onCreate built the ad view; its children are
		// detached before destroy() is called.
		if (myAdView != null) {myAdView.removeAllViews();
	    myAdView.destroy();}
	    super.onDestroy();
	}
	
	@Override 
	   protected void onCreate(Bundle savedInstanceState) 
	   { 			
		super.onCreate(savedInstanceState); 
		  // Both window changes must come before setContentView, because Android rejects feature
		  // requests once content has been added.
		  requestWindowFeature(Window.FEATURE_NO_TITLE);
		  getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		  setContentView(R.layout.hakkinda); 
		  
		  LinearLayout rootView = (LinearLayout) findViewById(R.id.reklam);
          // The view is created whether or not there is a connection, so onDestroy finds it after
          // any normal start; it is only added to the layout and loaded when connected.
          myAdView = new com.google.ads.AdView(this, AdSize.BANNER, "ca-app-pub-0000000000000000/0000000000");
          if (internetBaglantisiVarMi()) 
          {
          rootView.addView(myAdView);
    
          com.google.ads.AdRequest re = new com.google.ads.AdRequest();  
              re.setGender(AdRequest.Gender.FEMALE);
             
         myAdView.loadAd(re);
         adviewkontrol=true;
          }
          else
          {
        	  // No connection: hide the ad container
        	  adviewkontrol=false;
        	  rootView.setVisibility(View.GONE);
          }
		  
		ImageButton anasayfa = (ImageButton) findViewById(R.id.anasayfa);	
		 anasayfa.setOnClickListener(new View.OnClickListener()
		   {
			  public void onClick(View v)
			  {
			  // finish() removes this screen from the back stack, and the menu is then opened by
			  // action name, so an activity must declare that action.
			  finish();
			  startActivity(new Intent("android.intent.action.risalemenu"));
			  }
		   });
		
		ImageButton paylas = (ImageButton) findViewById(R.id.paylas);
		paylas.setOnClickListener(new View.OnClickListener()
		   {
			  public void onClick(View v)
			  {
				  Intent sendIntent = new Intent(Intent.ACTION_SEND);
				  sendIntent.setType("text/plain");
				  sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				  sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Nur\'dan Vecizeler");
				  String shareMessage = "Evet bazan bir tek kelime sebeb-i necat ve medar-ı rıza olur. Vecizesinden hareketle Nur Külliyatındaki imana, ahlaka ve içtimaiyata,... dair vecizane ve beliğane söylenmiş sözleri mobil ortamına taşıyarak daha kolay ulaşılmasını sağlıyıp, istifadeye medar olmak için hazırlanmıştır.  \n  \n https://play.google.com/store/apps/details?id=com.example.hikaye_kitabi&feature=search_result#?t=W251bGwsMSwxLDEsImNvbS5zYWRha2F0eWF6aWxpbS5udXJkYW52ZWNpemUiXQ..";
				  sendIntent.putExtra(Intent.EXTRA_TEXT,shareMessage);
				  startActivity(Intent.createChooser(sendIntent,"ÖRNEK YAZILIM SOSYAL AĞ"));
			  }
		   });
	   }
		}
