/*
 * Robolectric tests for KONU, the topic list of the book that the menu's kuran button opens. They
 * check the order of the list rows and that clicking a row opens KONUIC with that topic. They also
 * check that the ad container is filled when a network is present and hidden when none is.
 */
package com.pelladex.hikaye_kitabi;

import static com.pelladex.hikaye_kitabi.Uygulama.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KonuTest {

	/** Opens the first book from the menu's kuran button. */
	static KONU kitap() {
		risalemenu menu = menu();
		menu.findViewById(R.id.kuran).performClick();
		return (KONU) sonraki(menu);
	}

	/**
	 * A null convertView makes the adapter build a fresh row, which the test can read or click
	 * without the ListView laying it out.
	 */
	static View satir(KONU konu, int sira) {
		ListView liste = (ListView) konu.findViewById(R.id.konulist);
		return liste.getAdapter().getView(sira, null, liste);
	}

	@Test
	public void kitabinKonulariKsiraSirasiylaListelenir() {
		KONU konu = kitap();
		ListAdapter adapter = ((ListView) konu.findViewById(R.id.konulist)).getAdapter();

		// Book 1 has exactly three topics, listed in this order.
		assertEquals(3, adapter.getCount());
		String[] beklenen = { "Kuyudaki Çocuk", "Gemideki Kuşlar", "Balığın İçinde" };
		for (int i = 0; i < beklenen.length; i++) {
			assertEquals(beklenen[i], ((TextView) satir(konu, i).findViewById(R.id.tv)).getText().toString());
		}
	}

	@Test
	public void konuSatiriOkuyucuyuAcar() {
		KONU konu = kitap();
		// The click goes to the row view that the adapter returned, so the row's own click must
		// start the reader.
		satir(konu, 1).performClick();
		Activity okuyucu = sonraki(konu);

		assertTrue(okuyucu instanceof KONUIC);
		assertEquals("Gemideki Kuşlar", metin(okuyucu, R.id.Konu));
		// The second row is topic ID 1.
		assertEquals(deger("SELECT KONUIC FROM KITAPKONU WHERE ID=1"),
				metin(okuyucu, R.id.vecizetext));
		assertEquals("Kur'an'dan Hikayeler", metin(okuyucu, R.id.TEXTBASLIK));
		// The reader shows a single topic, so its counter reads 1 / 1.
		assertEquals("1 / 1", metin(okuyucu, R.id.sozsayisi));
	}

	@Test
	public void reklamAgVarkenEklenirYokkenGizlenir() {
		LinearLayout reklam = (LinearLayout) kitap().findViewById(R.id.reklam);
		assertEquals(View.VISIBLE, reklam.getVisibility());
		assertTrue(reklam.getChildAt(0) instanceof AdView);

		// With no active network, a freshly built menu and KONU hide the container and add no
		// AdView.
		shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		reklam = (LinearLayout) kitap().findViewById(R.id.reklam);
		assertEquals(View.GONE, reklam.getVisibility());
		assertEquals(0, reklam.getChildCount());
	}
}
