/*
 * Stand-in for the Google Analytics hit builders: a screen-view hit's parameters.
 */
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class HitBuilders {

	public static class AppViewBuilder {

		public Map<String, String> build() {
			Map<String, String> hit = new LinkedHashMap<>();
			// The library stores this under "&t", not "t".
			hit.put("t", "screenview");
			return hit;
		}
	}
}
