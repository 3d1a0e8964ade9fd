/*
 * Robolectric tests for the screens that show a text, mostly KONUIC. They cover the favori toggle
 * with its icon and toasts, and a text size that is stored in ayarlar and applied on every reading
 * screen. They also cover a share action that sends the clipboard text when there is one and the
 * shown text otherwise, and long-press copying of a selection with bold and italic styling.
 * okumaEkranlari builds the four reading screens, so the share and selection tests run the same
 * checks on each of them.
 */
package com.pelladex.hikaye_kitabi;

import static com.pelladex.hikaye_kitabi.Uygulama.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KonuIcTest {

	/** Opens topic 12 the way KONU does, after the menu has copied the database. */
	static KONUIC okuyucu() {
		// The menu copies the database first, so KONUIC can read topic 12.
		menu();
		return (KONUIC) ac(konu("12"));
	}

	/** The four screens that show a text: the reader, the quotes, a search for "sab" and the marked topic 12. */
	static Activity[] okumaEkranlari() {
		// favorivecizem shows topic 12 because it is the only marked topic.
		favorivecizem favori = FavoriTest.isaretliler("12");
		ARAMA arama = (ARAMA) ac(new Intent("android.intent.action.vecizearama"));
		// sor answers the latest dialog, so it runs straight after ARAMA opens and before any
		// other screen is built.
		AramaTest.sor("sab");
		return new Activity[] { okuyucu(), ac(new Intent(context(), vecizeler.class)), arama, favori };
	}

	static int resim(Activity activity) {
		// getCreatedFromResId gives the drawable resource the icon was made from, so it can be
		// compared with R.drawable IDs.
		return shadowOf(((ImageButton) activity.findViewById(R.id.favori)).getDrawable()).getCreatedFromResId();
	}

	static String paylasilan(Activity activity) {
		// The share is expected as a chooser that wraps an ACTION_SEND intent, and the text
		// travels in EXTRA_TEXT.
		Intent secici = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, secici.getAction());
		Intent gonder = secici.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, gonder.getAction());
		return gonder.getStringExtra(Intent.EXTRA_TEXT);
	}

	@Test
	public void favoriKonuyuIsaretlerVeKaldirir() {
		KONUIC okuyucu = okuyucu();
		// An unmarked topic shows favori1 and a marked one shows favori2.
		assertEquals(R.drawable.favori1, resim(okuyucu));

		okuyucu.findViewById(R.id.favori).performClick();
		assertEquals("1", deger("SELECT KISARETLI FROM KITAPKONU WHERE ID=12"));
		assertEquals(R.drawable.favori2, resim(okuyucu));
		assertEquals("İşaretlilerinize Eklendi.", ShadowToast.getTextOfLatestToast());

		okuyucu.findViewById(R.id.favori).performClick();
		assertEquals("0", deger("SELECT KISARETLI FROM KITAPKONU WHERE ID=12"));
		assertEquals(R.drawable.favori1, resim(okuyucu));
		assertEquals("İşaretlilerinizden çıkarıldı.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void yaziBoyutuSaklanirVeHerOkumaEkraniOnunlaAcilir() {
		Activity ekran = okuyucu();
		Intent[] sonrakiler = { new Intent(context(), vecizeler.class), new Intent("android.intent.action.vecizearama"),
				new Intent("com.pelladex.hikaye_kitabi.favorivecizem"), konu("13") };
		// Each round clicks bigger twice and smaller once, and expects a net gain of 2, so
		// yazi_size goes 32, 34, 36, 38 from 30.
		int boyut = 30;
		for (Intent sonraki : sonrakiler) {
			shadowOf(ekran).clickMenuItem(R.id.yazi_buyut);
			shadowOf(ekran).clickMenuItem(R.id.yazi_buyut);
			shadowOf(ekran).clickMenuItem(R.id.yazi_kucult);
			boyut += 2;
			assertEquals(String.valueOf(boyut), deger("SELECT yazi_size FROM ayarlar"));

			// ekran is reassigned, so the next round's menu clicks act on the screen just opened,
			// and each of the five screens' size menus is exercised.
			ekran = ac(sonraki);
			// The text size in pixels must equal the stored number exactly.
			assertEquals(boyut, ((TextView) ekran.findViewById(R.id.vecizetext)).getTextSize(), 0);
		}
	}

	@Test
	public void paylasKopyalananMetniYoksaGosterileniGonderir() {
		Activity[] ekranlar = okumaEkranlari();
		for (Activity ekran : ekranlar) {
			String gosterilen = metin(ekran, R.id.vecizetext);
			ekran.findViewById(R.id.paylas).performClick();
			assertEquals(gosterilen, paylasilan(ekran));

			TextView metin = (TextView) ekran.findViewById(R.id.vecizetext);
			float boyut = metin.getTextSize();
			// A clipboard text takes priority over the shown text, and the yazi_paylas menu item
			// must leave the text size unchanged.
			pano().setPrimaryClip(ClipData.newPlainText("", "kazan"));
			shadowOf(ekran).clickMenuItem(R.id.yazi_paylas);
			assertEquals("kazan", paylasilan(ekran));
			assertEquals(boyut, metin.getTextSize(), 0);
			// Clearing the clip lets the next screen's first share fall back to its shown text.
			pano().clearPrimaryClip();
		}
		pano().setPrimaryClip(ClipData.newPlainText("", "kazan"));
		// After the loop, the reader's paylas button also sends the clipboard text.
		ekranlar[0].findViewById(R.id.paylas).performClick();
		assertEquals("kazan", paylasilan(ekranlar[0]));
	}

	@Test
	public void uzunBasmaSecileniKopyalarVeKalinEgikGosterir() {
		Activity[] ekranlar = okumaEkranlari();
		for (Activity ekran : ekranlar) {
			TextView metin = (TextView) ekran.findViewById(R.id.vecizetext);
			// The first long press comes before any selection, and secilen is taken from
			// characters 4 to 9 before any span is added.
			metin.performLongClick();
			String secilen = metin.getText().toString().substring(4, 9);
			// a selection made forwards, then one made backwards
			for (int[] secim : new int[][] { { 4, 9 }, { 9, 4 } }) {
				// A backwards selection (9, 4) must copy the same text and style the same range as
				// a forwards one.
				Selection.setSelection((Spannable) metin.getText(), secim[0], secim[1]);
				metin.performLongClick();

				assertEquals(secilen, pano().getPrimaryClip().getItemAt(0).getText().toString());
				Spanned stil = (Spanned) metin.getText();
				StyleSpan[] spanlar = stil.getSpans(4, 9, StyleSpan.class);
				assertEquals(2, spanlar.length);
				// Two StyleSpans cover 4 to 9, with styles BOLD (1) and ITALIC (2); comparing
				// their sum, 3, does not depend on their order.
				assertEquals(Typeface.BOLD + Typeface.ITALIC, spanlar[0].getStyle() + spanlar[1].getStyle());
				assertEquals(4, stil.getSpanStart(spanlar[0]));
				assertEquals(9, stil.getSpanEnd(spanlar[0]));
			}
		}
	}
}
