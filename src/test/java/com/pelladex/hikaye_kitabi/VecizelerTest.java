/*
 * Robolectric tests for the vecizeler quote pager over six quotes. It opens at the quote whose
 * vecizekal flag is set and pages with wrap-around. It moves that flag to each quote it shows, so
 * a new screen opens where the last one stopped. favori toggles the quote's favori column and its
 * icon.
 */
package com.pelladex.hikaye_kitabi;

import static com.pelladex.hikaye_kitabi.Uygulama.*;
import static org.junit.Assert.*;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VecizelerTest {

	/**
	 * Does not call menu(), so each test calls menu() first to get the database copy.
	 */
	static vecizeler vecizeler() {
		return (vecizeler) ac(new Intent(context(), vecizeler.class));
	}

	@Test
	public void sonGosterilendenAcilirVeIleriGeriIsaretiSaklar() {
		menu();
		vecizeler ekran = vecizeler();
		// The bundled data flags quote 3, so the screen opens at 3 / 6.
		assertEquals("3 / 6", metin(ekran, R.id.sozsayisi));
		assertEquals(deger("SELECT vecize FROM vecizeler WHERE id=3"), metin(ekran, R.id.vecizetext));
		assertEquals("Evliya Menkıbeleri 1", metin(ekran, R.id.TEXTBASLIK));

		ekran.findViewById(R.id.sonraki).performClick();
		assertEquals("4 / 6", metin(ekran, R.id.sozsayisi));
		// group_concat returning only "4" shows that the flag moved: quote 4 is set and quote 3 is
		// cleared.
		assertEquals("4", deger("SELECT group_concat(id) FROM vecizeler WHERE vecizekal=1"));
		// A newly opened vecizeler starts at the flagged quote 4.
		assertEquals("4 / 6", metin(vecizeler(), R.id.sozsayisi));

		for (int i = 0; i < 4; i++) {
			ekran.findViewById(R.id.onceki).performClick();
		}
		// Four back steps from 4 go 3, 2, 1 and then wrap to 6.
		assertEquals("6 / 6", metin(ekran, R.id.sozsayisi));
		assertEquals("6", deger("SELECT group_concat(id) FROM vecizeler WHERE vecizekal=1"));
		ekran.findViewById(R.id.sonraki).performClick();
		// Forward from 6 wraps to 1, and the flag follows.
		assertEquals("1 / 6", metin(ekran, R.id.sozsayisi));
		assertEquals("1", deger("SELECT group_concat(id) FROM vecizeler WHERE vecizekal=1"));
	}

	@Test
	public void favoriVecizeyiIsaretlerVeKaldirir() {
		menu();
		vecizeler ekran = vecizeler();
		ekran.findViewById(R.id.favori).performClick();
		assertEquals("1", deger("SELECT favori FROM vecizeler WHERE id=3"));
		assertEquals("İşaretlilere Eklendi.", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.favori2, KonuIcTest.resim(ekran));

		ekran.findViewById(R.id.favori).performClick();
		assertEquals("0", deger("SELECT favori FROM vecizeler WHERE id=3"));
		assertEquals("İşaretlilerden çıkarıldı.", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.favori1, KonuIcTest.resim(ekran));
	}
}
