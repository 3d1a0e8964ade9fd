/*
 * Shows one KITAPKONU row's text and lets the user page, copy, share, mark it and resize the text.
 * onCreate reads the book name and row ID that KONU sends. It loads the rows with that ID into
 * KITAP_ARRAY and the ayarlar settings into AYAR_ARRAY, then fills the views from KITAP_ARRAY at
 * index soruid and sets the text size from the first settings row. The next and previous buttons
 * and horizontal swipes move soruid with wrap-around and redraw through vecizeyazdir, which also
 * refreshes the mark icon. Marking writes KISARETLI and the size menu writes yazi_size. After each
 * database use the Veritabani helper is closed.
 */
package com.pelladex.hikaye_kitabi;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdRequest.Gender;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class KONUIC extends Activity {

	/**
	 * Book name received from KONU and shown as the header.
	 */
	public static String KITAP_ADI_GEL;

	/**
	 * Primary key of the row to show, bound in KayitGetir's query.
	 */
	public static String KONU_ID;
	ArrayList<HashMap<String, Object>> KITAP_ARRAY = new ArrayList<HashMap<String, Object>>();
	ArrayList<HashMap<String, Object>> AYAR_ARRAY = new ArrayList<HashMap<String, Object>>();
	/**
	 * Index into KITAP_ARRAY of the row on screen; it starts at 0, and the paging methods keep it
	 * in 0 to toplamsorusayisi - 1.
	 */
	int soruid;
	/**
	 * Number of rows the last KayitGetir loaded; the paging methods wrap on it.
	 */
	int toplamsorusayisi;

	private Veritabani KITAPLAR;

	TextView vecizetext;
	TextView TEXT_BASLIK;

	TextView TEXT_konu;

	Boolean adviewkontrol;

	/**
	 * Loads the rows with ID = KONU_ID into KITAP_ARRAY and counts them into toplamsorusayisi. It
	 * leaves soruid as it is, so a reload keeps the row on screen.
	 */
	private Cursor KayitGetir() {
		toplamsorusayisi = 0;

		SQLiteDatabase db = KITAPLAR.getReadableDatabase();

		Cursor c = db.rawQuery("SELECT * FROM KITAPKONU WHERE ID = ?",
				new String[] { KONU_ID });

		KITAP_ARRAY.removeAll(KITAP_ARRAY);
		KITAP_ARRAY = new ArrayList<HashMap<String, Object>>();
		while (c.moveToNext()) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			toplamsorusayisi++;
			map.put("id", c.getString(c.getColumnIndex("ID")));
			map.put("KISARETLI",
					c.getString(c.getColumnIndex("KISARETLI")));
			map.put("KONU_IC", c.getString(c.getColumnIndex("KONUIC")));
			map.put("KONU_ADI", c.getString(c.getColumnIndex("KONUADI")));

			KITAP_ARRAY.add(map);
		}

		return c;

	}

	/**
	 * Loads the yazi_size of each ayarlar row into AYAR_ARRAY as strings. onCreate reads only the
	 * first, so the table needs at least one row holding an integer.
	 */
	private Cursor YAZI_SIZE() {
		SQLiteDatabase db = KITAPLAR.getReadableDatabase();
		Cursor c = db.rawQuery("SELECT * FROM ayarlar", null);

		AYAR_ARRAY.removeAll(AYAR_ARRAY);
		AYAR_ARRAY = new ArrayList<HashMap<String, Object>>();
		while (c.moveToNext()) {
			HashMap<String, Object> map = new HashMap<String, Object>();

			map.put("yazi_size", c.getString(c.getColumnIndex("yazi_size")));

			AYAR_ARRAY.add(map);
		}

		return c;

	}

	boolean internetBaglantisiVarMi() {
		// Same check as in KONU: an active network that is both available and connected.
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		return conMgr.getActiveNetworkInfo() != null
				&& conMgr.getActiveNetworkInfo().isAvailable()
				&& conMgr.getActiveNetworkInfo().isConnected();
	}

	@Override
	public void onDestroy() {
		if (myAdView != null) {
			myAdView.removeAllViews();
			myAdView.destroy();
		}
		super.onDestroy();
	}

	private com.google.ads.AdView myAdView;

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.hikaye_icerigi);

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			StrictMode.ThreadPolicy tp = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(tp);
		}

		// The intent must carry the extras that KONU sends.
		KITAP_ADI_GEL = this.getIntent().getExtras().getString(KONU.KITAP_ADI_GIT);
		KONU_ID = this.getIntent().getExtras().getString(KONU.KONU_ID_GIT);
		KITAPLAR = new Veritabani(this);
		// Each load has its own try/finally; YAZI_SIZE reopens the database through
		// getReadableDatabase after the first close.
		try {
			KayitGetir().close();
		} finally {
			KITAPLAR.close();
		}

		try {
			YAZI_SIZE().close();
		} finally {
			KITAPLAR.close();
		}

		LinearLayout rootView = (LinearLayout) findViewById(R.id.reklam);
		myAdView = new AdView(this, AdSize.BANNER,
				"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		// When offline, the ad container is hidden instead of sending a request.
		if (internetBaglantisiVarMi()) {
			rootView.addView(myAdView);
			AdRequest re = new AdRequest();
			re.setGender(Gender.FEMALE);
			myAdView.loadAd(re);
			adviewkontrol = true;
		} else {
			adviewkontrol = false;
			rootView.setVisibility(View.GONE);
		}

		vecizetext = (TextView) findViewById(R.id.vecizetext);
		TEXT_BASLIK = (TextView) findViewById(R.id.TEXTBASLIK);
		TEXT_konu = (TextView) findViewById(R.id.Konu);

		// Needs at least one loaded row; an empty KITAP_ARRAY throws here.
		TEXT_konu.setText(KITAP_ARRAY.get(soruid).get("KONU_ADI").toString());

		// The stored value is in whole pixels and is applied with the PX unit, matching how the
		// size menu saves getTextSize().
		vecizetext.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt(AYAR_ARRAY.get(0).get("yazi_size").toString()));
		TextView sozsayisigetir = (TextView) findViewById(R.id.sozsayisi);
		// Counter is one-based: soruid 0 of 3 rows shows "1 / 3".
		String kacincisoz = String.valueOf(soruid + 1);
		String toplamsoz = String.valueOf(toplamsorusayisi);
		sozsayisigetir.setText(kacincisoz + " / " + toplamsoz);

		vecizetext.setText(KITAP_ARRAY.get(soruid).get("KONU_IC").toString());

		TEXT_BASLIK.setText(KITAP_ADI_GEL);

		vecizetext.setOnLongClickListener(new OnLongClickListener() {

			@SuppressLint("NewApi")
			@TargetApi(Build.VERSION_CODES.HONEYCOMB)
			@Override
			public boolean onLongClick(View v) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

					// The selection is read right after selectable is turned on; with none, both
					// offsets clamp to 0 and an empty string is copied.
					vecizetext.setTextIsSelectable(true);

					// A selection may run backwards, and with none both offsets are -1.
					int startSelection = Math.max(0, Math.min(vecizetext.getSelectionStart(), vecizetext.getSelectionEnd()));
					int endSelection = Math.max(0, Math.max(vecizetext.getSelectionStart(), vecizetext.getSelectionEnd()));
					String selectedText = vecizetext.getText().toString()
							.substring(startSelection, endSelection);

					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
						ClipData clip = ClipData.newPlainText("simple text",
								selectedText);
						clipboard.setPrimaryClip(clip);

						Log.d("kopyalanan", selectedText);
					} else {
						android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
						Log.d("kopyalanan", selectedText);
						clipboard.setText(selectedText);
					}

					// Rebuilt from the plain string, so spans from an earlier long press are
					// dropped and only the current range is styled.
					SpannableStringBuilder sb = new SpannableStringBuilder(
							vecizetext.getText().toString());
					StyleSpan bss = new StyleSpan(Typeface.BOLD); // Span to
																	// make text
																	// bold
					StyleSpan iss = new StyleSpan(Typeface.ITALIC);

					// mark the selected range bold and italic
					sb.setSpan(iss, startSelection, endSelection,
							Spannable.SPAN_INCLUSIVE_INCLUSIVE);
					sb.setSpan(bss, startSelection, endSelection,
							Spannable.SPAN_INCLUSIVE_INCLUSIVE);
					vecizetext.setText(sb);

				}
				// Returning false leaves the long click unconsumed, so the view's own long-press
				// handling still runs.
				return false;
			}
		});

		// Sets the initial mark icon; "1" in KISARETLI means marked.
		String favorikontrol = KITAP_ARRAY.get(soruid).get("KISARETLI")
				.toString();

		ImageButton favoributon = (ImageButton) findViewById(R.id.favori);
		if (favorikontrol.equals("1")) {
			favoributon.setImageResource(R.drawable.favori2);
		} else {
			favoributon.setImageResource(R.drawable.favori1);
		}

		ImageButton paylas = (ImageButton) findViewById(R.id.paylas);
		paylas.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent shareIntent = new Intent(
						android.content.Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
						"Dini Hikayeler");

				String shareMessage;
				// Shares the clipboard text when there is any, otherwise the text on screen;
				// getText() returns "" rather than null.
				if (getText().equals("")
						|| getText() == null) {

					shareMessage = vecizetext.getText().toString();
				} else {
					shareMessage = getText();
				}

				shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,
						shareMessage);
				startActivity(Intent.createChooser(shareIntent,
						"ornekfirma SOSYAL AĞ"));

			}
		});

		// The same favori button as above; its handler reads the current state from KITAP_ARRAY
		// each time it is tapped.
		ImageButton isaretle = (ImageButton) findViewById(R.id.favori);
		isaretle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ImageButton favoributon = (ImageButton) findViewById(R.id.favori);
				// This toggles KISARETLI between "1" and "0" for the current row. It then reloads
				// KITAP_ARRAY so the next tap sees the new value, and soruid stays on the same row.
				if (KITAP_ARRAY.get(soruid).get("KISARETLI").toString()
						.equals("1")) {

					try {
						ContentValues cv = new ContentValues();

						cv.put("KISARETLI", "0");
						SQLiteDatabase db = KITAPLAR.getWritableDatabase();
						// Updates only the row whose id matches the one on screen.
						db.update(
								"KITAPKONU",
								cv,
								"id=" + KITAP_ARRAY.get(soruid).get("id")
										.toString(), null);

						favoributon.setImageResource(R.drawable.favori1);
						Toast.makeText(getBaseContext(),
								"İşaretlilerinizden çıkarıldı.",
								Toast.LENGTH_LONG).show();
						try {
							// Reload so the next tap compares against the value just written.
							KayitGetir().close();
						} finally {
							KITAPLAR.close();
						}

					} catch (Exception e) {
					}

				} else {
					try {

						ContentValues cv = new ContentValues();

						cv.put("KISARETLI", "1");
						SQLiteDatabase db = KITAPLAR.getWritableDatabase();
						// Same update as the unmark branch, writing "1" instead.
						db.update(
								"KITAPKONU",
								cv,
								"id=" + KITAP_ARRAY.get(soruid).get("id")
										.toString(), null);

						favoributon.setImageResource(R.drawable.favori2);
						Toast.makeText(getBaseContext(),
								"İşaretlilerinize Eklendi.", Toast.LENGTH_LONG)
								.show();
						try {
							KayitGetir().close();
						} finally {
							KITAPLAR.close();
						}

					} catch (Exception e) {
					}
				}

			}
		});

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

		ImageButton anasayfa = (ImageButton) findViewById(R.id.anasayfa);
		anasayfa.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the menu by its action string and finishes, so this screen does not stay
				// on the back stack.
				KONUIC.this
						.startActivity(new Intent(
								"com.pelladex.hikaye_kitabi.risalemenu"));
				KONUIC.this.finish();

			}
		});
	}

	/**
	 * Steps back one row and wraps from first to last: with 3 rows, soruid 0 becomes 3 and then 2.
	 * With a single row it stays at 0.
	 */
	protected void oncekivecize() {
		try {
			if (soruid == 0) {
				soruid = toplamsorusayisi;
			}
			soruid = soruid - 1;
			vecizeyazdir();
		} catch (Exception e) {
		}

	}

	/**
	 * Steps forward one row and wraps from last to first: with 3 rows, soruid 2 becomes -1 and
	 * then 0.
	 */
	protected void sonrakivecize() {
		try {
			if (soruid == (toplamsorusayisi - 1)) {
				soruid = -1;
			}
			soruid = soruid + 1;
			vecizeyazdir();
		} catch (Exception e) {
		}

	}

	/**
	 * Redraws the text, header, counter and mark icon for the current soruid; both paging methods
	 * call it after changing the index.
	 */
	protected void vecizeyazdir() {
		TextView vecizetext = (TextView) findViewById(R.id.vecizetext);

		vecizetext.setText(KITAP_ARRAY.get(soruid).get("KONU_IC").toString());

		TEXT_BASLIK.setText(KITAP_ADI_GEL);

		TextView sozsayisigetir = (TextView) findViewById(R.id.sozsayisi);
		int kacincisozrakam = soruid + 1;
		String kacincisoz = String.valueOf(kacincisozrakam);
		String toplamsoz = String.valueOf(toplamsorusayisi);
		sozsayisigetir.setText(kacincisoz + " / " + toplamsoz);

		favorikontrolet();

	}

	/**
	 * Chooses the icon from KISARETLI of the current row: "1" shows favori2, any other value shows
	 * favori1.
	 */
	private void favorikontrolet() {
		try {
			String favorikontrol = KITAP_ARRAY.get(soruid).get("KISARETLI")
					.toString();

			ImageButton favoributon = (ImageButton) findViewById(R.id.favori);
			if (favorikontrol.equals("1")) {
				favoributon.setImageResource(R.drawable.favori2);
			} else {
				favoributon.setImageResource(R.drawable.favori1);
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Coordinates of the last ACTION_DOWN, compared on ACTION_UP to detect a swipe.
	 */
	float x, y;
	float upx, upy;

	public boolean onTouchEvent(MotionEvent touchevent) {
		switch (touchevent.getAction()) {
		case MotionEvent.ACTION_DOWN:
			x = touchevent.getX();
			y = touchevent.getY();
			break;
		case MotionEvent.ACTION_UP:
			upx = touchevent.getX();
			upy = touchevent.getY();
			// Only x is compared. Lifting left of the press start goes forward, lifting right goes
			// back, and equal x does nothing. A difference of one pixel is enough.
			if (upx < x) {
				sonrakivecize();
			}
			if (upx > x) {
				oncekivecize();
			}
			break;
		}
		return super.onTouchEvent(touchevent);
	}

	/**
	 * Returns the clipboard's current text, or "" when there is none, using the clipboard API that
	 * matches the platform level.
	 */
	@SuppressLint("NewApi")
	public String getText() {
		String text;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			CharSequence clipText = clipboard.getText();
			text = clipText == null ? "" : clipText.toString();
		} else {
			ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			CharSequence clipText = clipboard.getText();
			text = clipText == null ? "" : clipText.toString();
		}
		return text;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.yazi, menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		// Grows the text by 2 px and saves the size, truncated to int, to every ayarlar row, since
		// the where clause is null. For example, 30.0 becomes 32.0 and "32" is saved, which the
		// next onCreate applies.
		case R.id.yazi_buyut:

			vecizetext.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					vecizetext.getTextSize() + 2);

			ContentValues cv = new ContentValues();
			cv.put("yazi_size", String.valueOf((int) vecizetext.getTextSize()));

			SQLiteDatabase db = KITAPLAR.getWritableDatabase();
			db.update("ayarlar", cv, null, null);
			KITAPLAR.close();

			return true;
		// Shrinks the text by 2 px and saves it the same way as the grow item.
		case R.id.yazi_kucult:

			vecizetext.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					vecizetext.getTextSize() - 2);

			ContentValues kucult = new ContentValues();
			kucult.put("yazi_size",
					String.valueOf((int) vecizetext.getTextSize()));

			SQLiteDatabase kucultdb = KITAPLAR.getWritableDatabase();
			kucultdb.update("ayarlar", kucult, null, null);
			KITAPLAR.close();

			return true;
		// This item shares the same way as the share button.
		case R.id.yazi_paylas:

			Intent shareIntent = new Intent(
					android.content.Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
					"Dini Hikayeler");

			String shareMessage;
			if (getText().equals("") || getText() == null) {

				shareMessage = vecizetext.getText().toString();
			} else {
				shareMessage = getText();
			}

			shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,
					shareMessage);
			startActivity(Intent.createChooser(shareIntent,
					"ornekfirma SOSYAL AĞ"));

			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

}
