/*
 * Shows the privacy policy string as a scrolling text screen through InfoActivity.showText.
 */
package com.prilazo.idrsgd;

import android.app.Activity;
import android.os.Bundle;

public class PolicyActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		InfoActivity.showText(this, R.string.policy_text);
	}
}
