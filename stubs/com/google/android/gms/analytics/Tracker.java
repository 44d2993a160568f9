/*
 * Stand-in for a Google Analytics tracker: send queues a hit, with the current screen name, in
 * its GoogleAnalytics.
 */
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class Tracker {

	private final GoogleAnalytics analytics;
	private final String trackingId;
	private String screenName;

	Tracker(GoogleAnalytics analytics, String trackingId) {
		this.analytics = analytics;
		this.trackingId = trackingId;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void send(Map<String, String> params) {
		Map<String, String> hit = new LinkedHashMap<>(params);
		hit.put("tid", trackingId);
		hit.put("cd", screenName);
		// Hits wait here until dispatchLocalHits; the library also dispatches them on its own.
		analytics.queuedHits.add(hit);
	}
}
