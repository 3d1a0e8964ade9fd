/*
 * Shows the stories marked in the KITAPKONU table (KISARETLI = 1) one at a time, with a "position
 * / total" counter. KayitGetir copies the marked rows into KITAP_ARRAY and counts them in
 * toplamsorusayisi, and soruid holds the zero-based index of the row on screen. Buttons and
 * horizontal swipes move soruid around the list with wrap-around, and vecizeyazdir draws the row
 * at that index. The favourite button clears the mark in the database and reloads the list. The
 * text size is read from the ayarlar table at start and written back when the menu changes it. An
 * ad banner is added only when a network connection is up.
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
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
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
import java.util.Random;

public class favorivecizem extends Activity {
	private Veritabani KITAPLAR;
	TextView vecizetext, TEXT_BASLIK, TEXT_konu;
	/**
	 * Each map holds one marked row as strings under "id", "KISARETLI", "KONU_IC" (story text) and
	 * "KONU_ADI" (title). The list is rebuilt on every KayitGetir call.
	 */
	ArrayList<HashMap<String, Object>> KITAP_ARRAY = new ArrayList<HashMap<String, Object>>();
	ArrayList<HashMap<String, Object>> AYAR_ARRAY = new ArrayList<HashMap<String, Object>>();
	int toplamsorusayisi = 0, soruid, soruidsibul;
	/**
	 * Records whether the banner was added and loaded in onCreate.
	 */
	Boolean adviewkontrol;

	// dokunma hareketinin baslangic ve bitis koordinatlari
	float x, y, upx, upy;

	/**
	 * True only when there is an active network that is both available and connected.
	 */
	boolean internetBaglantisiVarMi() {
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		return (conMgr.getActiveNetworkInfo() != null
				&& conMgr.getActiveNetworkInfo().isAvailable() && conMgr
				.getActiveNetworkInfo().isConnected());
	}

	// reklam view tanimlamasi
	private AdView myAdView;

	/**
	 * Releases the banner's child views and the banner itself before the activity is torn down.
	 */
	@Override
	public void onDestroy() {
		if (myAdView != null) {
			myAdView.removeAllViews();
			myAdView.destroy();
		}
		super.onDestroy();
	}

	/**
	 * The count is added to for every row and never reset here, so each caller must set
	 * toplamsorusayisi to 0 first: it starts at 0 in onCreate, and the unmark handler zeroes it
	 * before reloading. The cursor is returned for the caller to close. The maps hold copied
	 * strings, so they stay valid after the close.
	 */
	private Cursor KayitGetir() {
		Cursor cursor = KITAPLAR.getReadableDatabase().rawQuery(
				"SELECT * FROM KITAPKONU WHERE KISARETLI = 1", null);
		soruid = 0;

		KITAP_ARRAY.removeAll(KITAP_ARRAY);
		KITAP_ARRAY = new ArrayList<HashMap<String, Object>>();

		while (cursor.moveToNext()) {

			HashMap<String, Object> map = new HashMap<String, Object>();
			toplamsorusayisi++;
			map.put("id", cursor.getString(cursor.getColumnIndex("ID")));
			map.put("KISARETLI", cursor.getString(cursor
					.getColumnIndex("KISARETLI")));
			map.put("KONU_IC",
					cursor.getString(cursor.getColumnIndex("KONUIC")));

			map.put("KONU_ADI",
					cursor.getString(cursor.getColumnIndex("KONUADI")));

			KITAP_ARRAY.add(map);

		}

		return cursor;
	}

	/**
	 * Copies every ayarlar row into AYAR_ARRAY. Only the first row's yazi_size is used afterwards.
	 */
	private Cursor YAZI_SIZE() {
		Cursor cursor = KITAPLAR.getReadableDatabase().rawQuery(
				"SELECT * FROM ayarlar", null);

		AYAR_ARRAY.removeAll(AYAR_ARRAY);
		AYAR_ARRAY = new ArrayList<HashMap<String, Object>>();

		while (cursor.moveToNext()) {

			HashMap<String, Object> map = new HashMap<String, Object>();

			map.put("yazi_size", cursor.getString(cursor
					.getColumnIndex("yazi_size")));

			AYAR_ARRAY.add(map);

		}

		return cursor;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The window feature must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.favorivecizem);

		LinearLayout rootView = (LinearLayout) findViewById(R.id.reklam);

		myAdView = new AdView(this, AdSize.BANNER,
				"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		// Offline, the banner container is hidden with GONE so it takes no layout space.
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

		KITAPLAR = new Veritabani(this);
		try {
			// Each cursor is closed, and the helper is then closed in finally even if loading
			// throws. The next getReadableDatabase call reopens it.
			KayitGetir().close();

		} finally {
			KITAPLAR.close();
		}

		try {
			YAZI_SIZE().close();

		} finally {
			KITAPLAR.close();
		}

		vecizetext = (TextView) findViewById(R.id.vecizetext);
		// Both title fields are bound to the same Konu view, and the title is written through
		// TEXT_BASLIK.
		TEXT_BASLIK = (TextView) this.findViewById(R.id.Konu);
		TEXT_konu = (TextView) this.findViewById(R.id.Konu);

		// The stored size is in pixels. An empty ayarlar table or a non-numeric value throws here.
		vecizetext.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(AYAR_ARRAY.get(0)
				.get("yazi_size").toString()));

		// On a long press the selected text is copied to the clipboard and redrawn in bold italic.
		// Returning false leaves the event unconsumed, so the default long-press handling still
		// runs.
		vecizetext.setOnLongClickListener(new OnLongClickListener() {
			@SuppressWarnings("deprecation")
			@SuppressLint("NewApi")
			@TargetApi(Build.VERSION_CODES.HONEYCOMB)
			@Override
			public boolean onLongClick(View v) {

				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
					vecizetext.setTextIsSelectable(true);

					// A selection may run backwards, and with none both offsets are -1.
					int startSelection = Math.max(0, Math.min(vecizetext.getSelectionStart(), vecizetext.getSelectionEnd()));

					// For example, a selection dragged from 12 back to 5 gives start 5 and end 12.
					// With no selection both values come out as 0, and an empty string is copied.
					int endSelection = Math.max(0, Math.max(vecizetext.getSelectionStart(), vecizetext.getSelectionEnd()));

					String selectedText = vecizetext.getText().toString()
							.substring(startSelection, endSelection);

					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {

						ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
						android.content.ClipData clip = android.content.ClipData
								.newPlainText("simple text", selectedText);
						clipboard.setPrimaryClip(clip);
						Log.d("kopyalanan", selectedText);

					}

					else {

						android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
						Log.d("kopyalanan", selectedText);
						clipboard.setText(selectedText);

					}

					// The builder starts from the plain string, so styling from an earlier long
					// press is dropped and only the current selection is styled.
					SpannableStringBuilder sb = new SpannableStringBuilder(
							vecizetext.getText().toString());

					// Span to make text bold
					final StyleSpan bss = new StyleSpan(android.graphics.Typeface.BOLD);
					// Span to make text italic
					final StyleSpan iss = new StyleSpan(
							android.graphics.Typeface.ITALIC);
					sb.setSpan(iss, startSelection, endSelection,
							Spannable.SPAN_INCLUSIVE_INCLUSIVE);
					sb.setSpan(bss, startSelection, endSelection,
							Spannable.SPAN_INCLUSIVE_INCLUSIVE);

					vecizetext.setText(sb);

				}

				return false;
			}
		});

		// With no marked rows only a dialog is shown, and its button ends the whole process.
		if (toplamsorusayisi == 0) {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			alertDialog.setTitle("İşaretlilerinize henüz hikaye kaydedilmedi! ");
			alertDialog.setPositiveButton("Tamam",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {

							System.exit(0);
							favorivecizem.this.finish();
						}
					});
			alertDialog.show();

		} else {
			// Otherwise the first row is shown, with the counter reading "1 / N".
			soruid = 0;
			vecizetext.setText(KITAP_ARRAY.get(soruid).get("KONU_IC")
					.toString());

			TEXT_BASLIK
					.setText(KITAP_ARRAY.get(soruid).get("KONU_ADI").toString());
			TextView sozsayisigetir = (TextView) this
					.findViewById(R.id.sozsayisi);

			String kacincisoz = String.valueOf(soruid + 1);
			String toplamsoz = String.valueOf(toplamsorusayisi);
			sozsayisigetir.setText(kacincisoz + " / " + toplamsoz);

		}

		final ImageButton paylas = (ImageButton) this
				.findViewById(R.id.paylas);
		// Shares the clipboard text when it is non-empty, else the displayed story. getText turns
		// an empty clipboard into "", so that case falls through to the story.
		paylas.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent shareIntent = new Intent(
						android.content.Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
						"Dini Hikayeler");
				String shareMessage;
				if (!favorivecizem.this.getText().equals("")
						&& favorivecizem.this.getText() != null) {
					shareMessage = favorivecizem.this.getText();
				} else {

					shareMessage = vecizetext.getText().toString();
				}

				shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,
						shareMessage);
				startActivity(Intent.createChooser(shareIntent,
						"ORNEKSOFT SOSYAL AĞ"));

			}

		});
		final ImageButton isaretle = (ImageButton) this
				.findViewById(R.id.favori);
		isaretle.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ImageButton favoributon = (ImageButton) findViewById(R.id.favori);
				// With nothing marked there is nothing to unmark.
				if (toplamsorusayisi == 0) {
					return;
				}

				// Unmarking the only marked row leaves the list empty, so instead of reloading, a
				// dialog opens the risalemenu action and closes this screen.
				if (toplamsorusayisi == 1) {

					ContentValues cv = new ContentValues();

					cv.put("KISARETLI", "0");

					SQLiteDatabase db = KITAPLAR.getWritableDatabase();
					// The row id is joined straight into the where clause.
					db.update("KITAPKONU", cv,
							"id ="
									+ KITAP_ARRAY.get(soruid).get("id")
											.toString(), null);

					AlertDialog.Builder alertDialog = new AlertDialog.Builder(
							favorivecizem.this);
					alertDialog.setTitle("İşaretlilerde vecize kalmadı. ");
					alertDialog.setPositiveButton("Tamam",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									startActivity(new Intent(
											"com.pelladex.hikaye_kitabi.risalemenu"));
									favorivecizem.this.finish();
								}
							});
					alertDialog.show();

				} else {

					// With several rows marked, the current one is unmarked, the list is reloaded
					// from the database and a random remaining row is shown.
					ContentValues cv = new ContentValues();

					cv.put("KISARETLI", "0");

					SQLiteDatabase db = KITAPLAR.getWritableDatabase();
					db.update("KITAPKONU", cv,
							"id ="
									+ KITAP_ARRAY.get(soruid).get("id")
											.toString(), null);

					Toast.makeText(
							favorivecizem.this.getBaseContext(),
							"İşaretlilerinizden çıkarıldı..", Toast.LENGTH_LONG)
							.show();

					favoributon.setImageResource(R.drawable.favori2);

					// Needed because KayitGetir adds to the count; without it the old total would
					// be counted again.
					toplamsorusayisi = 0;
					soruid = 0;
					try {
						KayitGetir().close();

					} finally {
						KITAPLAR.close();
					}
					Random myRandom = new Random();
					// Picks an index from 0 to count-1. For example, with 3 rows left, nextInt(3)
					// returns 0, 1 or 2, and the counter shows 1/3 to 3/3.
					int myNum = myRandom.nextInt(toplamsorusayisi);
					soruid = myNum;

					vecizetext.setText(KITAP_ARRAY.get(soruid).get("KONU_IC")
							.toString());
					TEXT_BASLIK.setText(KITAP_ARRAY.get(soruid).get("KONU_ADI")
							.toString());
					TextView sozsayisigetir = (TextView) findViewById(R.id.sozsayisi);
					int kacincisozrakam = soruid + 1;
					String kacincisoz = String.valueOf(kacincisozrakam);
					String toplamsoz = String.valueOf(toplamsorusayisi);
					sozsayisigetir.setText(kacincisoz + " / " + toplamsoz);

				}

			}

		});

		final ImageButton sonrakivecize = (ImageButton) findViewById(R.id.sonraki);
		sonrakivecize.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sonrakivecize();

			}

		});
		final ImageButton oncekivecize = (ImageButton) findViewById(R.id.onceki);
		oncekivecize.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				oncekivecize();

			}

		});

		ImageButton anasayfa = (ImageButton) findViewById(R.id.anasayfa);
		anasayfa.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				System.exit(0);
				favorivecizem.this.finish();
			}
		});
	}

	/**
	 * Throws if soruid is outside the list; both navigation methods catch that.
	 */
	protected void vecizeyazdir() {
		vecizetext.setText(KITAP_ARRAY.get(soruid).get("KONU_IC").toString());
		TEXT_BASLIK.setText(KITAP_ARRAY.get(soruid).get("KONU_ADI").toString());
		TextView sozsayisigetir = (TextView) findViewById(R.id.sozsayisi);

		int kacincisozrakam = soruid + 1;

		String kacincisoz = String.valueOf(kacincisozrakam);
		String toplamsoz = String.valueOf(toplamsorusayisi);
		sozsayisigetir.setText(kacincisoz + " / " + toplamsoz);
		favorikontrolet();
	}

	/**
	 * Shows favori2 when the row's KISARETLI is "1", otherwise favori1. Any exception leaves the
	 * icon unchanged.
	 */
	private void favorikontrolet() {
		String favorikontrol = null;
		try {
			favorikontrol = KITAP_ARRAY.get(soruid).get("KISARETLI")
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
	 * Only the x coordinates of the press and release are compared. Ending to the left of the
	 * start moves to the next story, ending to the right moves to the previous one, and equal x
	 * does nothing. The event is still passed to the superclass.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN: {
			x = event.getX();
			y = event.getY();
			break;
		}

		case MotionEvent.ACTION_UP: {
			upx = event.getX();
			upy = event.getY();
			if (upx < x) {

				sonrakivecize();
			}

			if (upx > x) {

				oncekivecize();

			}

			break;
		}

		}
		return super.onTouchEvent(event);

	}

	/**
	 * Wraps from the first row to the last. For example, with 4 rows and soruid 0, soruid becomes
	 * 4 and then 3, shown as "4 / 4". Errors such as an empty list are swallowed.
	 */
	private void oncekivecize() {
		try {
			if (soruid == 0) {
				soruid = toplamsorusayisi;
			}
			soruid--;
			vecizeyazdir();
		} catch (Exception e) {

		}
	}

	/**
	 * Wraps from the last row to the first. For example, with 4 rows and soruid 3, soruid is set
	 * to -1 and then 0, shown as "1 / 4".
	 */
	private void sonrakivecize() {
		try {
			if (soruid == toplamsorusayisi - 1) {
				soruid = -1;
			}
			soruid++;
			vecizeyazdir();
		} catch (Exception e) {

		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.yazi, menu);
		return true;

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean eventConsumed = true;

		switch (item.getItemId()) {

		// Grows the text by 2 px. The truncated size is then written to every ayarlar row (the
		// where clause is null), which onCreate reads on the next start. For example, 30.0 becomes
		// 32.0 and is stored as "32".
		case R.id.yazi_buyut:
			vecizetext.setTextSize(TypedValue.COMPLEX_UNIT_PX, vecizetext.getTextSize() + 2);

			ContentValues cv = new ContentValues();

			cv.put("yazi_size", String.valueOf((int) vecizetext.getTextSize()));

			SQLiteDatabase db = KITAPLAR.getWritableDatabase();
			db.update("ayarlar", cv, null, null);
			KITAPLAR.close();

			break;

		case R.id.yazi_kucult:
			// Shrinks the text by 2 px and stores it the same way as the enlarge option.
			vecizetext.setTextSize(TypedValue.COMPLEX_UNIT_PX, vecizetext.getTextSize() - 2);

			ContentValues cv1 = new ContentValues();

			cv1.put("yazi_size", String.valueOf((int) vecizetext.getTextSize()));

			SQLiteDatabase db1 = KITAPLAR.getWritableDatabase();
			db1.update("ayarlar", cv1, null, null);
			KITAPLAR.close();

			break;
		// Same sharing logic as the share button, but without the clear-when-task-reset flag.
		case R.id.yazi_paylas:

			Intent shareIntent = new Intent(
					android.content.Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
					"Dini Hikayeler");
			String shareMessage;
			if (!this.getText().equals("")
					&& this.getText() != null) {
				shareMessage = this.getText();
			} else {

				shareMessage = vecizetext.getText().toString();
			}

			shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,
					shareMessage);
			startActivity(Intent.createChooser(shareIntent,
					"ORNEKSOFT SOSYAL AĞ"));
			break;

		default:
			eventConsumed = super.onOptionsItemSelected(item);

		}

		return eventConsumed;

	}

	/**
	 * Reads the plain clipboard text through whichever clipboard manager fits the API level. A
	 * null clipboard value becomes "", so this method never returns null.
	 */
	@SuppressLint("NewApi")
	public String getText() {

		String text;

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {

			android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			// bos panoda bos metin dondurulur
			CharSequence panoMetni = clipboard.getText();
			text = panoMetni != null ? panoMetni.toString() : "";

		}

		else {
			ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

			CharSequence panoMetni = clipboard.getText();
			text = panoMetni != null ? panoMetni.toString() : "";
		}

		return text;
	}

}
