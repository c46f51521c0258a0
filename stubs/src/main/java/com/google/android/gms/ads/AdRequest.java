// Stand-in for the Google Mobile Ads SDK, which is not to be had here.
package com.google.android.gms.ads;

/** An ad request; with no ad server it carries nothing. */
public class AdRequest {
	private AdRequest() {
	}

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
