// Stand-in for the Google Mobile Ads SDK's AdView: the app names the type only, no banner is shown.
package com.google.android.gms.ads;

public class AdView {
}
