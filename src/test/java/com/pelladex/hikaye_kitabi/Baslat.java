package com.pelladex.hikaye_kitabi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app in Robolectric the way a phone's launcher does and saves the first screen as a PNG.
 * It is the app's start, not a test: run it with mvn test -Dtest=Baslat (see README.md).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Baslat {

	@Test
	public void baslat() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity menu = Robolectric.buildActivity(risalemenu.class, launcher).setup().get();

		View ekran = menu.getWindow().getDecorView();
		Bitmap resim = Bitmap.createBitmap(ekran.getWidth(), ekran.getHeight(), Bitmap.Config.ARGB_8888);
		ekran.draw(new Canvas(resim));
		File dosya = new File("target/risalemenu.png").getAbsoluteFile();
		try (FileOutputStream cikti = new FileOutputStream(dosya)) {
			resim.compress(Bitmap.CompressFormat.PNG, 100, cikti);
		}
		System.out.println("Ekran görüntüsü: " + dosya);
	}
}
