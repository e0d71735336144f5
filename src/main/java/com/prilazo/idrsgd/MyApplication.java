package com.prilazo.idrsgd;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

public class MyApplication extends Application {
	private MainActivity mainActivity;

	/**
	 * Keeps the activity and removes its loading overlay once its launch is done: the post runs
	 * after onCreate has laid the overlay.
	 */
	public void setMainActivityInApplication(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
		new Handler(Looper.getMainLooper()).post(mainActivity::dismissLoaderLayout);
	}
}
