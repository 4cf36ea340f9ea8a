/*
 * Stand-in for the analytics service's entry point, which no served package
 * holds under this name: it only makes trackers, and sends nothing.
 */
package com.google.android.gms.b;

import android.content.Context;
import android.content.res.XmlResourceParser;

public class c {

    private final Context context;

    private c(Context context) {
        this.context = context;
    }

    public static c a(Context context) {
        return new c(context.getApplicationContext());
    }

    /** Makes a tracker from a tracker configuration XML resource (its ga_trackingId string). */
    public l a(int configResId) {
        XmlResourceParser parser = context.getResources().getXml(configResId);
        try {
            for (int event = parser.getEventType(); event != XmlResourceParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlResourceParser.START_TAG && "ga_trackingId".equals(parser.getAttributeValue(null, "name")))
                    return a(parser.nextText().trim());
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Unreadable tracker configuration", e);
        } finally {
            parser.close();
        }
        throw new IllegalArgumentException("Tracker configuration has no ga_trackingId");
    }

    public l a(String trackingId) {
        return new l(trackingId);
    }
}
