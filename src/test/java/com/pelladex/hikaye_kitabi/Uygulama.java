package com.pelladex.hikaye_kitabi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helper: starts screens as the app starts them and reads the app's database copy. */
class Uygulama {

	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** The launcher's start: risalemenu, which copies the bundled database. */
	static risalemenu menu() {
		Intent launcher = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
		return (risalemenu) ac(launcher);
	}

	/** Starts the activity that an intent reaches, explicit or through the manifest's intent filters. */
	static Activity ac(Intent intent) {
		try {
			String sinif = intent.getComponent() != null ? intent.getComponent().getClassName()
					: context().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
			Activity activity = Robolectric.buildActivity(Class.forName(sinif).asSubclass(Activity.class), intent)
					.setup().get();
			idle();
			return activity;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Starts the screen that an activity started last. */
	static Activity sonraki(Activity activity) {
		return ac(shadowOf(activity).getNextStartedActivity());
	}

	/** The intent that KONU sends for a topic: KONUIC with the book name and the topic's ID. */
	static Intent konu(String id) {
		return new Intent(context(), KONUIC.class).putExtra("konugit", "Nasreddin Hoca").putExtra("KONU_ID", id);
	}

	static String metin(Activity ekran, int id) {
		return ((TextView) ekran.findViewById(id)).getText().toString();
	}

	static ClipboardManager pano() {
		return (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** First column of the first row of a query on the app's copy of KITAPLAR. */
	static String deger(String sql, String... args) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(context().getDatabasePath(Veritabani.DB_ADI).getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		try (Cursor c = db.rawQuery(sql, args)) {
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			db.close();
		}
	}
}
