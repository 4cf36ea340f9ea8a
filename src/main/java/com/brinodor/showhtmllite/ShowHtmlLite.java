package com.brinodor.showhtmllite;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.b.c;
import com.google.android.gms.b.l;

import java.util.HashMap;

/**
 * Application class that creates and caches the analytics trackers.
 *
 */
public class ShowHtmlLite extends Application {

	HashMap<TrackerType, l> trackers = new HashMap<TrackerType, l>();

	public synchronized l getTracker(TrackerType trackerId) {
		if (!trackers.containsKey(trackerId)) {

			c analytics = c.a((Context) this);
			l t = null;
			if (trackerId == TrackerType.APP_TRACKER)
			  t = analytics.a(R.xml.app_tracker);
			else
			    t = analytics.a("UA-00000000-0");
			trackers.put(trackerId,  t);

		}
		return trackers.get(trackerId);
	}

}
