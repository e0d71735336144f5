/*
 * Shows a string resource as a plain scrolling text screen, and lends that screen builder to the
 * other text-only activities.
 */
package com.prilazo.idrsgd;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

public class InfoActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showText(this, R.string.info_text);
	}

	/**
	 * Shows a string resource as the activity's whole screen, scrolling when it is long.
	 */
	public static TextView showText(Activity activity, int text) {
		ScrollView scroll = new ScrollView(activity);
		TextView textView = new TextView(activity);
		textView.setTextColor(Color.WHITE);
		textView.setTextSize(18);
		textView.setPadding(40, 40, 40, 40);
		textView.setText(text);
		scroll.addView(textView);
		activity.setContentView(scroll);
		// Returned so a caller can change the shown text further, for example by turning its web
		// addresses into links.
		return textView;
	}
}
