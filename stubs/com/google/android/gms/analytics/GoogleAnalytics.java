/*
 * Stand-in for Google Analytics, which cannot be had here. Trackers queue their hits here, and
 * dispatchLocalHits hands each queued hit on to the log instead of a server.
 */
package com.google.android.gms.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoogleAnalytics {

	private static GoogleAnalytics instance;

	final List<Map<String, String>> queuedHits = new ArrayList<>();

	private GoogleAnalytics() {
	}

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	public Tracker newTracker(String trackingId) {
		return new Tracker(this, trackingId);
	}

	public void dispatchLocalHits() {
		for (Map<String, String> hit : queuedHits) {
			Log.i("GoogleAnalytics", "Dispatched hit " + hit);
		}
		queuedHits.clear();
	}
}
