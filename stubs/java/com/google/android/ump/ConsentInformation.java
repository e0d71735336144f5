// Stand-in for the User Messaging Platform's consent information: it answers as a region where no
// consent form is needed, so the update succeeds and ads may be requested.
package com.google.android.ump;

import android.app.Activity;

public class ConsentInformation {
	public interface OnConsentInfoUpdateSuccessListener {
		void onConsentInfoUpdateSuccess();
	}

	public interface OnConsentInfoUpdateFailureListener {
		void onConsentInfoUpdateFailure(FormError formError);
	}

	public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
			OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
		success.onConsentInfoUpdateSuccess();
	}

	public boolean canRequestAds() {
		return true;
	}
}
