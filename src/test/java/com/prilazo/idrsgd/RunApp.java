/*
 * Unlike MainActivityTest, it starts no local server, sets no answer and asserts nothing. The
 * fetches use whatever the currencyws property holds at run time, and the printed rows and saved
 * image are for checking by eye.
 */
package com.prilazo.idrsgd;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.FileOutputStream;

/**
 * Starts the app in Robolectric, waits for both rate fetches, prints the two amount rows and the
 * stored rates, and saves the screen as target/screen.png. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
	@Test
	public void run() throws Exception {
		// Inline AsyncTasks make both rate fetches finish during setup.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Idling runs posted main-thread work, such as the overlay removal MyApplication posts,
		// before the screen is read.
		shadowOf(activity.getMainLooper()).idle();
		ViewGroup master = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// Rows 6 and 7 are the two amounts, each printed with its label two children later, e.g.
		// "0 S$".
		for (int row = 6; row < 8; row++)
			System.out.println(((TextView) master.getChildAt(row)).getText() + "" + ((TextView) master.getChildAt(row + 2)).getText());
		SharedPreferences settings = activity.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
		// A 0 or null printed here means no fetch stored that value.
		System.out.println("guardat=" + settings.getFloat("guardat", 0) + " realtime=" + settings.getFloat("realtime", 0) + " last5=" + settings.getString("last5", null));
		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		// Native graphics mode makes this draw real pixels, and setup has already given the decor
		// view its size; the file stream fails if target does not exist.
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
