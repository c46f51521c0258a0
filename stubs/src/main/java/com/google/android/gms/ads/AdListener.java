// Stand-in for the Google Mobile Ads SDK, which is not to be had here.
package com.google.android.gms.ads;

/** Told what became of an ad request; both calls do nothing unless overridden. */
public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
