/*
 * Shows the rows of the vecizeler table one at a time, with the KITAP value as a title and an "n /
 * total" counter. onCreate loads every row into vecize_array through KayitGetir and the saved text
 * size through YAZI_SIZE, then treats soruid as the index of the shown row. Buttons and horizontal
 * swipes call sonrakivecize or oncekivecize, which wrap around, redraw through vecizeyazdir and
 * store the position in the vecizekal column so the next launch resumes there. The favourite
 * button flips the favori column and reloads the list, and the menu resizes the text, saves the
 * size to ayarlar or shares text.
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
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class vecizeler extends Activity {
	private Veritabani risalenur;
	String vecizekal, UzunIslemSonucu, senaryo;
	int toplamsorusayisi, soruid;
	TextView vecizetext, TEXT_BASLIK, TEXT_konu;
	ArrayList<HashMap<String, Object>> vecize_array = new ArrayList<HashMap<String, Object>>();
	ArrayList<HashMap<String, Object>> AYAR_ARRAY = new ArrayList<HashMap<String, Object>>();

	/**
	 * Reads every vecizeler row into a map and counts the rows in toplamsorusayisi. If several
	 * rows hold vecizekal "1", the last one sets soruid. If none does, soruid keeps its previous
	 * value, 0 on a fresh activity. For example, with three rows and the flag on the second, the
	 * count is 2 when it is seen, so soruid becomes 1. The returned cursor is already past the
	 * last row and is only closed by callers.
	 */
	private Cursor KayitGetir() {

		toplamsorusayisi = 0;
		Cursor cursor = risalenur.getReadableDatabase().rawQuery(
				"SELECT * FROM vecizeler", null);
		vecize_array.removeAll(vecize_array);
		vecize_array = new ArrayList<HashMap<String, Object>>();
		while (cursor.moveToNext()) {

			HashMap<String, Object> map = new HashMap<String, Object>();
			toplamsorusayisi++;
			map.put("id", cursor.getString(cursor.getColumnIndex("id")));
			map.put("favori", cursor.getString(cursor.getColumnIndex("favori")));
			map.put("vecize", cursor.getString(cursor.getColumnIndex("vecize")));
			map.put("KITAP", cursor.getString(cursor.getColumnIndex("KITAP")));
			vecizekal = cursor.getString(cursor.getColumnIndex("vecizekal"));
			vecize_array.add(map);
			// resume at the quote that was last shown
			if (vecizekal.equals("1")) {
				soruid = toplamsorusayisi - 1;

			}
		}
		return cursor;
	}

	/**
	 * Loads the yazi_size column of every ayarlar row into AYAR_ARRAY in the same way, and returns
	 * a spent cursor for the caller to close.
	 */
	private Cursor YAZI_SIZE() {
		Cursor cursor = risalenur.getReadableDatabase().rawQuery(
				"SELECT * FROM ayarlar", null);
		AYAR_ARRAY.removeAll(AYAR_ARRAY);
		AYAR_ARRAY = new ArrayList<HashMap<String, Object>>();
		while (cursor.moveToNext()) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("yazi_size",
					cursor.getString(cursor.getColumnIndex("yazi_size")));
			AYAR_ARRAY.add(map);
		}

		return cursor;
	}

	@Override
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.hikaye_icerigi);

		// On API levels above GINGERBREAD_MR1, the permit-all thread policy means the database
		// reads and writes this activity runs on the UI thread are not flagged by StrictMode.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		risalenur = new Veritabani(vecizeler.this);
		// The finally block closes the helper even when the query throws, after the cursor itself
		// has been closed.
		try {
			this.KayitGetir().close();
		} finally {
			risalenur.close();
		}
		try {
			this.YAZI_SIZE().close();
		} finally {
			risalenur.close();
		}

		vecizetext = (TextView) findViewById(R.id.vecizetext);
		TEXT_BASLIK = (TextView) findViewById(R.id.TEXTBASLIK);

		TEXT_konu = (TextView) findViewById(R.id.Konu);
		// The size is in pixels. Only the first ayarlar row's size is used, and an empty ayarlar table
		// makes get(0) throw.
		vecizetext.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt(AYAR_ARRAY.get(0).get("yazi_size").toString()));
		TextView sozsayisigetir = (TextView) findViewById(R.id.sozsayisi);
		// The counter is 1-based: soruid 0 out of 12 rows shows "1 / 12".
		int kacincisozrakam = soruid + 1;
		String kacincisoz = String.valueOf(kacincisozrakam);
		String toplamsoz = String.valueOf(toplamsorusayisi);

		sozsayisigetir.setText(kacincisoz + " / " + toplamsoz);

		vecizetext.setText(vecize_array.get(soruid).get("vecize").toString());
		TEXT_BASLIK.setText(vecize_array.get(soruid).get("KITAP").toString());

		vecizetext.setTextIsSelectable(true);
		// A long press copies the selected text to the clipboard and then redraws the quote with
		// that range in bold italic. Returning false leaves the long click unconsumed.
		vecizetext.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			@SuppressLint("NewApi")
			@TargetApi(Build.VERSION_CODES.HONEYCOMB)
			public boolean onLongClick(View view) {
				// A selection may run backwards, and with none both offsets are -1.
				int startSelection1 = Math.max(0, Math.min(vecizetext.getSelectionStart(), vecizetext.getSelectionEnd()));
				int endSelection1 = Math.max(0, Math.max(vecizetext.getSelectionStart(), vecizetext.getSelectionEnd()));
				// With no selection both clamped offsets are 0, so an empty string is copied.
				String selectedText = vecizetext.getText().toString()
						.substring(startSelection1, endSelection1);

				// ClipData exists from HONEYCOMB on. Older devices use the text-only
				// android.text.ClipboardManager.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

					ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

					ClipData clip = ClipData.newPlainText("simple text",
							selectedText);
					clipboard.setPrimaryClip(clip);
					Log.d("kopyalanan", selectedText);
				} else {

					android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
					Log.d("kopyalanan", selectedText);
					clipboard.setText(selectedText);
				}
				// The builder starts from the plain string, so spans from an earlier long press
				// are dropped and only the current selection is styled.
				SpannableStringBuilder sb = new SpannableStringBuilder(
						vecizetext.getText().toString());
				StyleSpan bss = new StyleSpan(android.graphics.Typeface.BOLD); // Span to make text bold
				StyleSpan iss = new StyleSpan(
						android.graphics.Typeface.ITALIC); // Span to make text italic
				// make the selected text italic and bold
				sb.setSpan(iss, startSelection1, endSelection1,
						Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				sb.setSpan(bss, startSelection1, endSelection1,
						Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				vecizetext.setText(sb);
				return false;
			}
		});

		vecizetext.setText(vecize_array.get(soruid).get("vecize").toString());
		TEXT_BASLIK.setText(vecize_array.get(soruid).get("KITAP").toString());

		String favorikontrol = vecize_array.get(soruid).get("favori")
				.toString();
		ImageButton favoributon = (ImageButton) findViewById(R.id.favori);

		// A favori value of "1" shows the favori2 icon, and any other value shows favori1.
		if (favorikontrol.equals("1")) {
			favoributon.setImageResource(R.drawable.favori2);
		} else {
			favoributon.setImageResource(R.drawable.favori1);
		}

		ImageButton paylas = (ImageButton) findViewById(R.id.paylas);
		// Sends whatever vecizetext currently shows as plain text through a chooser.
		paylas.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent shareIntent = new Intent(
						Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				shareIntent.putExtra(Intent.EXTRA_SUBJECT,
						"Risale-i Nur'dan Vecizeler");
				String shareMessage = vecizetext.getText().toString();

				shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
				startActivity(Intent.createChooser(shareIntent,
						"DEMO STUDIO SOSYAL AĞ"));
			}
		});
		// Looks up the same view as favoributon above, because both use the R.id.favori id.
		ImageButton isaretle = (ImageButton) findViewById(R.id.favori);

		isaretle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				ImageButton favoributon = (ImageButton) findViewById(R.id.favori);

				// Writes the opposite favori value for the current row's id, updates the icon and
				// shows a toast. It then reloads the list so the in-memory favori matches the
				// table. The reload also sets soruid again from the stored vecizekal row. An
				// exception in either branch is caught and nothing else happens.
				if (vecize_array.get(soruid).get("favori").toString()
						.equals("1")) {
					try {
						ContentValues cv = new ContentValues();
						cv.put("favori", "0");
						SQLiteDatabase db = risalenur.getWritableDatabase();
						db.update(
								"vecizeler",
								cv,
								"id="
										+ vecize_array.get(soruid).get("id")
												.toString(), null);
						favoributon.setImageResource(R.drawable.favori1);
						Toast.makeText(getBaseContext(),
								"İşaretlilerden çıkarıldı.",
								Toast.LENGTH_LONG).show();

						try {
							KayitGetir().close();
						} finally {
							risalenur.close();
						}

					} catch (Exception s) {

					}

				} else {

					try {
						ContentValues cv = new ContentValues();
						cv.put("favori", "1");
						SQLiteDatabase db = risalenur.getWritableDatabase();
						db.update(
								"vecizeler",
								cv,
								"id="
										+ vecize_array.get(soruid).get("id")
												.toString(), null);

						favoributon.setImageResource(R.drawable.favori2);
						Toast.makeText(getBaseContext(),
								"İşaretlilere Eklendi.", Toast.LENGTH_LONG)
								.show();

						try {
							KayitGetir().close();
						} finally {
							risalenur.close();
						}

					} catch (Exception s) {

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
				// Starts the activity registered for this custom action string, then finishes this
				// one so it leaves the back stack.
				Intent i = new Intent("android.intent.action.risalemenu");
				startActivity(i);
				finish();
			}

		});
	}

	/**
	 * Steps back with wrap-around. With 5 rows, soruid 0 becomes 5 and then 4. After redrawing, it
	 * clears vecizekal on every row before flagging the new row, so exactly one row marks the
	 * resume point. Any exception is caught and ignored.
	 */
	protected void oncekivecize() {
		try {
			if (soruid == 0) {
				soruid = toplamsorusayisi;

			}
			soruid = soruid - 1;

			vecizeyazdir();
			ContentValues cv = new ContentValues();
			cv.put("vecizekal", "0");
			SQLiteDatabase db = risalenur.getWritableDatabase();
			db.update("vecizeler", cv, null, null);

			ContentValues cv1 = new ContentValues();
			cv1.put("vecizekal", "1");
			SQLiteDatabase db1 = risalenur.getWritableDatabase();
			db1.update("vecizeler", cv1,
					"id=" + vecize_array.get(soruid).get("id").toString(), null);
		} catch (Exception s) {

		}
	}

	/**
	 * Steps forward with wrap-around. With 5 rows, soruid 4 becomes -1 and then 0. The two
	 * vecizekal writes follow the same clear-then-set order as in oncekivecize.
	 */
	protected void sonrakivecize() {
		try {
			if (soruid == toplamsorusayisi - 1) {
				soruid = -1;

			}

			soruid = soruid + 1;

			vecizeyazdir();
			ContentValues cv = new ContentValues();
			cv.put("vecizekal", "0");
			SQLiteDatabase db = risalenur.getWritableDatabase();
			db.update("vecizeler", cv, null, null);

			ContentValues cv2 = new ContentValues();
			cv2.put("vecizekal", "1");
			SQLiteDatabase db2 = risalenur.getWritableDatabase();
			db2.update("vecizeler", cv2,
					"id=" + vecize_array.get(soruid).get("id").toString(), null);
		} catch (Exception x) {

		}
	}

	/**
	 * Redraws the quote text, title, counter and favourite icon from soruid. It must run after
	 * soruid changes and before the vecizekal writes that use the same index.
	 */
	protected void vecizeyazdir() {
		TextView vecizetext = (TextView) findViewById(R.id.vecizetext);
		vecizetext.setText(vecize_array.get(soruid).get("vecize").toString());
		TEXT_BASLIK.setText(vecize_array.get(soruid).get("KITAP").toString());

		TextView sozsayisigetir = (TextView) findViewById(R.id.sozsayisi);
		int kacincisozrakam = soruid + 1;
		String kacincisoz = String.valueOf(kacincisozrakam);
		String toplamsoz = String.valueOf(toplamsorusayisi);

		sozsayisigetir.setText(kacincisoz + " / " + toplamsoz);
		favorikontrolet();

	}

	/**
	 * Sets the favourite icon from the favori value of the current row. Any exception, such as an
	 * index out of range, leaves the icon unchanged.
	 */
	private void favorikontrolet() {
		try {
			String favorikontrol = vecize_array.get(soruid).get("favori")
					.toString();
			ImageButton favoributon = (ImageButton) findViewById(R.id.favori);

			if (favorikontrol.equals("1")) {
				favoributon.setImageResource(R.drawable.favori2);
			} else {
				favoributon.setImageResource(R.drawable.favori1);
			}
		} catch (Exception ex) {
		}

	}

	/**
	 * The ACTION_DOWN position, compared against the ACTION_UP position to detect a swipe.
	 */
	float x;
	float y;

	/**
	 * The ACTION_UP position. Only upx is compared, so the y values play no part in the swipe.
	 */
	float upx;
	float upy;

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			x = event.getX();
			y = event.getY();

			break;

		case MotionEvent.ACTION_UP:

			upx = event.getX();
			upy = event.getY();

			// swiping left shows the next quote, swiping right the previous one
			if (upx < x) {
				sonrakivecize();
			}
			if (upx > x) {
				oncekivecize();

			}

			break;

		}

		// The event is always passed on to the superclass after the swipe handling.
		return super.onTouchEvent(event);
	}

	@SuppressLint("NewApi")
	public String getText() {
		String text = "";
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {

			android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			CharSequence clipText = clipboard.getText();
			text = clipText == null ? "" : clipText.toString();

		} else {

			ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			CharSequence clipText = clipboard.getText();
			text = clipText == null ? "" : clipText.toString();
		}

		return text;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.yazi, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.yazi_buyut:

			// Grows the text by 2 pixels and saves the new size truncated to an int, for example
			// 40.0 becomes 42. The update has no where clause, so it writes every ayarlar row. The
			// helper is closed right after.
			vecizetext.setTextSize(TypedValue.COMPLEX_UNIT_PX, vecizetext.getTextSize() + 2);
			ContentValues cv = new ContentValues();
			cv.put("yazi_size", String.valueOf((int) vecizetext.getTextSize()));
			SQLiteDatabase db = risalenur.getWritableDatabase();
			db.update("ayarlar", cv, null, null);
			risalenur.close();

			return true;
		case R.id.yazi_kucult:
			// Shrinks the text by 2 pixels and saves it the same way. No lower bound is checked
			// here.
			vecizetext.setTextSize(TypedValue.COMPLEX_UNIT_PX, vecizetext.getTextSize() - 2);
			ContentValues cvs = new ContentValues();
			cvs.put("yazi_size", String.valueOf((int) vecizetext.getTextSize()));
			SQLiteDatabase dbs = risalenur.getWritableDatabase();
			dbs.update("ayarlar", cvs, null, null);
			risalenur.close();
			return true;
		case R.id.yazi_paylas:
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");

			shareIntent.putExtra(Intent.EXTRA_SUBJECT,
					"Risale-i Nur'dan Vecizeler");

			// share the copied text if there is any, otherwise the whole quote
			String shareMessage;
			// getText reads the clipboard again on each call, so the comparison and the shared
			// text each see its contents at that moment.
			if (getText().equals("") || getText() == null) {
				shareMessage = vecizetext.getText().toString();
			} else {
				shareMessage = getText();
			}

			shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
			startActivity(Intent.createChooser(shareIntent,
					"DEMO STUDIO SOSYAL AĞ"));
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

}
