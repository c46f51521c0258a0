// Stand-in for the Google Mobile Ads SDK, which is not to be had here.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A full-screen ad that never loads: there is no ad server, so each load is reported as failed to
 * the listener that is set when the main looper next runs.
 */
public class InterstitialAd {
	/** The SDK's "no fill" error code: the server had no ad to give. */
	private static final int ERROR_NO_FILL = 3;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private AdListener adListener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (adListener != null) {
					adListener.onAdFailedToLoad(ERROR_NO_FILL);
				}
			}
		});
	}

	/**
	 * Always false here. The SDK returns true once an ad has loaded.
	 */
	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
