// Stand-in for the ad service's listener, which no registry here serves. Callers override what
// they need.
package com.google.android.gms.ads;

public class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
