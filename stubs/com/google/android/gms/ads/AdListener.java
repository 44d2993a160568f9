/*
 * Stand-in for the Google Mobile Ads listener that AdView calls.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}
}
