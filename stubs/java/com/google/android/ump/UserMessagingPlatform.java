// Stand-in for the User Messaging Platform: no consent form is required or shown, so each form
// call reports dismissal with no error.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public class UserMessagingPlatform {
	public static ConsentInformation getConsentInformation(Context context) {
		return new ConsentInformation();
	}

	public static void loadAndShowConsentFormIfRequired(Activity activity,
			ConsentForm.OnConsentFormDismissedListener listener) {
		listener.onConsentFormDismissed(null);
	}

	public static void showPrivacyOptionsForm(Activity activity,
			ConsentForm.OnConsentFormDismissedListener listener) {
		listener.onConsentFormDismissed(null);
	}
}
