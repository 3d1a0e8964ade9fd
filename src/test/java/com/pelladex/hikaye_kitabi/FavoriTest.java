/*
 * Robolectric tests for favorivecizem, the screen listing marked topics. isaretliler marks topics
 * by opening each one in KONUIC and clicking favori, then opens the list from the menu's ISARETLI
 * button. The KISARETLI column of KITAPKONU in the database copy carries the marks between the two
 * screens. The tests cover the empty-list dialog, paging by buttons and by swipes with
 * wrap-around, and unmarking until the list is empty and the menu returns.
 */
package com.pelladex.hikaye_kitabi;

import static com.pelladex.hikaye_kitabi.Uygulama.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavoriTest {

	/** Marks the given topics with the reader's favori button, then opens İşaretliler from the menu. */
	static favorivecizem isaretliler(String... konular) {
		// The menu copies the database, and its ISARETLI click later supplies the started intent
		// that sonraki follows.
		risalemenu menu = menu();
		for (String konu : konular) {
			// Each KONUIC screen stays open, and only its favori click matters, because it sets
			// KISARETLI for that topic.
			ac(konu(konu))
					.findViewById(R.id.favori).performClick();
		}
		menu.findViewById(R.id.ISARETLI).performClick();
		return (favorivecizem) sonraki(menu);
	}

	/**
	 * This simulates a horizontal swipe at y=100 with only a DOWN and an UP event 50 ms apart, and
	 * no MOVE events in between.
	 */
	static void kaydir(favorivecizem ekran, float baslangic, float bitis) {
		long an = SystemClock.uptimeMillis();
		// MotionEvent.obtain takes downTime, eventTime, action, x, y and metaState, in that order.
		ekran.onTouchEvent(MotionEvent.obtain(an, an, MotionEvent.ACTION_DOWN, baslangic, 100, 0));
		ekran.onTouchEvent(MotionEvent.obtain(an, an + 50, MotionEvent.ACTION_UP, bitis, 100, 0));
	}

	@Test
	public void isaretliYokkenSoyler() {
		favorivecizem ekran = isaretliler();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("İşaretlilerinize henüz hikaye kaydedilmedi! ", shadowOf(dialog).getTitle().toString());

		dialog.onBackPressed();
		// After the empty-list dialog is closed with back, favori must do nothing visible.
		ekran.findViewById(R.id.favori).performClick();
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void isaretlileriTekTekGosterirVeBasaSonaSarar() {
		// With topics 4, 12 and 17 marked, the list opens on topic 4 and ends on "Hendek Günü".
		favorivecizem ekran = isaretliler("4", "12", "17");
		assertEquals("1 / 3", metin(ekran, R.id.sozsayisi));
		assertEquals("Hurma Ağacı", metin(ekran, R.id.Konu));
		assertEquals(deger("SELECT KONUIC FROM KITAPKONU WHERE ID=4"),
				metin(ekran, R.id.vecizetext));

		ekran.findViewById(R.id.sonraki).performClick();
		assertEquals("2 / 3", metin(ekran, R.id.sozsayisi));
		ekran.findViewById(R.id.onceki).performClick();
		// Two back steps from 2 go to 1 and then wrap to 3.
		ekran.findViewById(R.id.onceki).performClick();
		assertEquals("3 / 3", metin(ekran, R.id.sozsayisi));
		assertEquals("Hendek Günü", metin(ekran, R.id.Konu));
		// A right-to-left swipe (200 to 100) moves forward and wraps 3 to 1, left-to-right moves
		// back from 1 to 3, and a zero-length swipe changes nothing.
		kaydir(ekran, 200, 100);
		assertEquals("1 / 3", metin(ekran, R.id.sozsayisi));
		kaydir(ekran, 100, 200);
		assertEquals("3 / 3", metin(ekran, R.id.sozsayisi));
		kaydir(ekran, 100, 100);
		assertEquals("3 / 3", metin(ekran, R.id.sozsayisi));
	}

	@Test
	public void isaretKaldirmaKonuyuCikarirSonuncudaMenuyeDoner() {
		favorivecizem ekran = isaretliler("4", "12");
		// Unmarking the shown topic clears its KISARETLI, drops it from the list and shows the
		// remaining topic as 1 / 1.
		ekran.findViewById(R.id.favori).performClick();
		assertEquals("0", deger("SELECT KISARETLI FROM KITAPKONU WHERE ID=4"));
		assertEquals("İşaretlilerinizden çıkarıldı..", ShadowToast.getTextOfLatestToast());
		assertEquals("1 / 1", metin(ekran, R.id.sozsayisi));
		assertEquals("Kazan Doğurdu", metin(ekran, R.id.Konu));

		ekran.findViewById(R.id.favori).performClick();
		assertEquals("0", deger("SELECT KISARETLI FROM KITAPKONU WHERE ID=12"));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Unmarking the last topic shows this dialog, and its positive button finishes the screen
		// and starts risalemenu.
		assertEquals("İşaretlilerde vecize kalmadı. ", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(sonraki(ekran) instanceof risalemenu);
		assertTrue(ekran.isFinishing());
		// The screen returns through the menu, not by moving the task to the back.
		assertFalse(shadowOf(ekran).isTaskMovedToBack());
	}
}
