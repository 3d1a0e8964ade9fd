/*
 * Robolectric tests for risalemenu, the launcher screen. They check that it copies the bundled
 * KITAPLAR database and shows the eight book buttons, and that each button opens KONU with its
 * book's ID and name. They also check that the manifest's actions reach their screens, that
 * anasayfa returns to the menu from other screens, and that back on the menu goes to the phone's
 * home screen.
 */
package com.pelladex.hikaye_kitabi;

import static com.pelladex.hikaye_kitabi.Uygulama.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/** The buttons in the order of the book rows that they open. */
	static final int[] KITAP_BUTONLARI = { R.id.kuran, R.id.RESULHIKAYE, R.id.NURLUHATIRALAR, R.id.MESNEVIDENSECME,
			R.id.MENAKIB1, R.id.HOCANASREDDIN, R.id.MENAKIB2, R.id.ASHABIIKRAM };

	@Test
	public void baslangicVeritabaniniKopyalarVeButonlariGosterir() {
		risalemenu menu = menu();

		// The database file sits in the app's database folder after the menu starts.
		assertTrue(context().getDatabasePath("KITAPLAR").exists());
		assertEquals("8", deger("SELECT COUNT(*) FROM KITAPLAR"));
		for (int id : KITAP_BUTONLARI) {
			assertEquals(View.VISIBLE, ((ImageButton) menu.findViewById(id)).getVisibility());
		}
		assertNotNull(menu.findViewById(R.id.ISARETLI));
	}

	@Test
	public void herKitapButonuKendiKitabiniAcar() {
		risalemenu menu = menu();
		for (int i = 0; i < KITAP_BUTONLARI.length; i++) {
			menu.findViewById(KITAP_BUTONLARI[i]).performClick();
			// getNextStartedActivity takes the intent off the queue, so each pass sees only the
			// intent from its own click.
			Intent intent = shadowOf(menu).getNextStartedActivity();

			assertEquals(KONU.class.getName(), intent.getComponent().getClassName());
			// The ID is the button's position plus one: kuran at 0 sends "1", and ASHABIIKRAM at 7
			// sends "8".
			assertEquals(String.valueOf(i + 1), intent.getStringExtra(risalemenu.KITAP_ID));
			assertEquals(deger("SELECT KITAP FROM KITAPLAR WHERE ID=?", String.valueOf(i + 1)),
					intent.getStringExtra(risalemenu.KITAP_ADI));
		}
	}

	@Test
	public void eylemlerEkranlarinaUlasir() {
		String[][] eylemler = { { "android.intent.action.risalemenu", "risalemenu" },
				{ "com.pelladex.hikaye_kitabi.risalemenu", "risalemenu" },
				{ "com.pelladex.hikaye_kitabi.favorivecizem", "favorivecizem" },
				{ "android.intent.action.vecizearama", "ARAMA" } };
		for (String[] eylem : eylemler) {
			// Resolution goes through the manifest's intent filters, and both action spellings
			// reach risalemenu.
			assertEquals(getClass().getPackage().getName() + "." + eylem[1], context().getPackageManager()
					.resolveActivity(new Intent(eylem[0]), 0).activityInfo.name);
		}
	}

	@Test
	public void anasayfaHerEkrandanMenuyeDoner() {
		Activity menu = menu();
		Intent[] ekranlar = { konu("12"),
				new Intent(context(), vecizeler.class), new Intent("android.intent.action.vecizearama"),
				new Intent(context(), hakkinda.class) };
		for (Intent ekran : ekranlar) {
			Activity activity = ac(ekran);
			// anasayfa must finish the current screen and lead to a risalemenu.
			activity.findViewById(R.id.anasayfa).performClick();

			assertTrue(activity.isFinishing());
			assertTrue(sonraki(menu) instanceof risalemenu);
		}
	}

	@Test
	public void geriTelefonunAnaEkraninaGider() {
		risalemenu menu = menu();
		// Back on the menu starts the home intent and leaves the menu unfinished.
		menu.onBackPressed();

		Intent intent = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, intent.getAction());
		assertTrue(intent.hasCategory(Intent.CATEGORY_HOME));
		assertFalse(menu.isFinishing());
	}
}
