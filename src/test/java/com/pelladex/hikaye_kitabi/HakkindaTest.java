/*
 * Opens the hakkinda screen directly and checks that its reklam container holds an AdView as its
 * first child, and that paylas shares the app's message.
 */
package com.pelladex.hikaye_kitabi;

import static com.pelladex.hikaye_kitabi.Uygulama.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.LinearLayout;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HakkindaTest {

	@Test
	public void acilirVeUygulamaMesajiniPaylasir() {
		hakkinda ekran = (hakkinda) ac(new Intent(context(), hakkinda.class));
		assertTrue(((LinearLayout) ekran.findViewById(R.id.reklam)).getChildAt(0) instanceof AdView);

		ekran.findViewById(R.id.paylas).performClick();
		// Sharing goes through the same chooser and ACTION_SEND intent that KonuIcTest.paylasilan
		// unpacks.
		assertTrue(KonuIcTest.paylasilan(ekran).startsWith("Evet bazan bir tek kelime"));
	}
}
