/*
 * Shows the more-apps text with InfoActivity's layout, then turns any web addresses in it into
 * tappable links.
 */
package com.prilazo.idrsgd;

import android.app.Activity;
import android.os.Bundle;
import android.text.util.Linkify;

public class MoreAppsActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Linkify.addLinks(InfoActivity.showText(this, R.string.more_apps_text), Linkify.WEB_URLS);
	}
}
