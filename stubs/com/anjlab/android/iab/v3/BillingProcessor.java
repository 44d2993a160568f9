/*
 * Stand-in for the Google Play billing client, which cannot be had here. Nothing is bought
 * through it: every product answers unpaid unless a test itself marks it purchased.
 */
package com.anjlab.android.iab.v3;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class BillingProcessor {

	private final Set<String> purchased = new HashSet<>();

	public BillingProcessor(Context context, String licenseKey) {
	}

	/**
	 * True only after markPurchasedForTest; the library checks purchases it has cached from Google
	 * Play.
	 */
	public boolean isPurchased(String productId) {
		return purchased.contains(productId);
	}

	/** For tests only: no app code calls this. */
	public void markPurchasedForTest(String productId) {
		purchased.add(productId);
	}
}
