/*
 * Application subclass that lazily builds one analytics tracker per TrackerType and keeps it in a
 * map, so each caller asking for the same type gets the same Tracker.
 */
package com.brinodor.showhtmllite;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * Application class that creates and caches the analytics trackers.
 *
 */
public class ShowHtmlLite extends Application {

	HashMap<TrackerType, Tracker> trackers = new HashMap<TrackerType, Tracker>();

	/**
	 * Synchronized so the check-then-put on the map is atomic and two threads cannot build two
	 * trackers for one type.
	 */
	public synchronized Tracker getTracker(TrackerType trackerId) {
		if (!trackers.containsKey(trackerId)) {

			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			Tracker t = null;
			if (trackerId == TrackerType.APP_TRACKER)
			  t = analytics.newTracker(R.xml.app_tracker);
			else
			    t = analytics.newTracker("UA-00000000-0");
			trackers.put(trackerId,  t);

		}
		return trackers.get(trackerId);
	}

}
