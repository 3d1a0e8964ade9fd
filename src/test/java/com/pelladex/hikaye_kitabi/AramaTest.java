/*
 * Robolectric tests for the ARAMA search screen, reached through the
 * "android.intent.action.vecizearama" action after the menu has copied the database. Each test
 * opens the screen with arama() and answers its word prompt with sor. It then checks the shown
 * quote, the counter and the book title against the database copy, which deger reads. The tests
 * cover wrap-around paging, marking a favourite, empty and unmatched words, asking again with the
 * search button, cancelling, and closing the prompt with back.
 */
package com.pelladex.hikaye_kitabi;

import static com.pelladex.hikaye_kitabi.Uygulama.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AramaTest {

	/**
	 * menu() runs first so that the database copy exists before ARAMA queries it.
	 */
	static ARAMA arama() {
		menu();
		return (ARAMA) ac(new Intent("android.intent.action.vecizearama"));
	}

	/** Answers the latest prompt with a word, or cancels it when the word is null. */
	static void sor(String kelime) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The title check makes sure the latest dialog is the search prompt and not a dialog left
		// over from an earlier step.
		assertEquals("Aranacak kelimeyi yazınız ", shadowOf(dialog).getTitle().toString());
		if (kelime == null) {
			// The negative button is the cancel path, and iptalMenuyeDoner expects it to send the
			// reader back to risalemenu.
			dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		} else {
			((EditText) shadowOf(dialog).getView()).setText(kelime);
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		}
		// Idling the main looper runs whatever the button click posted, so the caller's assertions
		// see the updated screen.
		idle();
	}

	/** Checks that the screen shows match k of n with its book, and returns k. */
	static int gosterilen(ARAMA ekran, int n) {
		String vecize = metin(ekran, R.id.vecizetext);
		// Every match for "sab" must contain it in any case, because gosterilen is only used after
		// searching that word.
		assertTrue(vecize.toLowerCase().contains("sab"));
		// The book is looked up by exact quote text, so the shown text must equal a row's vecize
		// column exactly.
		assertEquals(deger("SELECT KITAP FROM vecizeler WHERE vecize=?", vecize), metin(ekran, R.id.TEXTBASLIK));
		// The counter reads "k / n": "2 / 3" splits into ["2", "3"], the helper checks 3 and
		// returns 2.
		String[] sayac = metin(ekran, R.id.sozsayisi).split(" / ");
		assertEquals(String.valueOf(n), sayac[1]);
		return Integer.parseInt(sayac[0]);
	}

	@Test
	public void kelimeninEslesmeleriniGosterirVeGezer() {
		ARAMA ekran = arama();
		sor("sab");
		// "sab" has three matches in the bundled data, and the starting k is not fixed, so the
		// later checks are relative to k.
		int k = gosterilen(ekran, 3);

		ekran.findViewById(R.id.sonraki).performClick();
		// Forward wraps past the last match: k=3 gives 1, and k=1 gives 2.
		assertEquals(k % 3 + 1, gosterilen(ekran, 3));
		ekran.findViewById(R.id.onceki).performClick();
		ekran.findViewById(R.id.onceki).performClick();
		// One forward step and two back steps net one step back: k=1 goes 2, 1, then wraps to 3,
		// which is (1+1)%3+1.
		assertEquals((k + 1) % 3 + 1, gosterilen(ekran, 3));

		ekran.findViewById(R.id.favori).performClick();
		// The favori button sets the favori column to 1 on the row whose text is shown.
		assertEquals("1", deger("SELECT favori FROM vecizeler WHERE vecize=?", metin(ekran, R.id.vecizetext)));
		assertEquals("İşaretlilerinize Eklendi.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void bosVeBulunamayanKelimeYenidenSorar() {
		ARAMA ekran = arama();
		sor("");
		assertEquals("Lütfen aranacak vecizeyi giriniz..", ShadowToast.getTextOfLatestToast());
		// The empty word makes the screen start a new ARAMA, and the cast checks this, so the
		// prompt that follows belongs to yeni.
		ARAMA yeni = (ARAMA) sonraki(ekran);

		sor("zzz");
		assertEquals("Vecizelerde aradığınız kelime bulunamadı..", ShadowToast.getTextOfLatestToast());
		// An unmatched word finishes the screen and starts another ARAMA.
		assertTrue(yeni.isFinishing());
		assertTrue(sonraki(yeni) instanceof ARAMA);
	}

	@Test
	public void aramaButonuYenidenSorar() {
		ARAMA ekran = arama();
		sor("sab");
		// The searcvecize button asks again on the same screen, and the new word's results replace
		// the old ones in place.
		ekran.findViewById(R.id.searcvecize).performClick();
		sor("ilim");
		// "ilim" has exactly one match, and it is in this book.
		assertEquals("1 / 1", metin(ekran, R.id.sozsayisi));
		assertEquals("Resulullah'ın Hayatından", metin(ekran, R.id.TEXTBASLIK));

		ekran.findViewById(R.id.searcvecize).performClick();
		sor("zzz");
		assertEquals("Vecizelerde aradığınız kelime bulunamadı..", ShadowToast.getTextOfLatestToast());
		assertTrue(sonraki(ekran) instanceof ARAMA);
		ekran.findViewById(R.id.searcvecize).performClick();
		sor("");
		assertEquals("Lütfen aranacak vecizeyi giriniz..", ShadowToast.getTextOfLatestToast());
		// Through the search button, an empty word also finishes the screen and starts a new
		// ARAMA.
		assertTrue(ekran.isFinishing());
		assertTrue(sonraki(ekran) instanceof ARAMA);
	}

	@Test
	public void iptalMenuyeDoner() {
		ARAMA ekran = arama();
		sor(null);
		assertTrue(ekran.isFinishing());
		// Cancelling finishes the screen and starts risalemenu.
		assertTrue(sonraki(ekran) instanceof risalemenu);
	}

	@Test
	public void geriIleKapananSorudanSonraFavoriBirSeyYapmaz() {
		ARAMA ekran = arama();
		// Back closes the prompt without any answer, and after that the test expects favori to
		// show no toast.
		ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
		ekran.findViewById(R.id.favori).performClick();
		assertNull(ShadowToast.getLatestToast());
	}
}
