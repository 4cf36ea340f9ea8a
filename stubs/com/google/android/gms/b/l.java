/*
 * Stand-in for the analytics service's tracker, which no served package holds
 * under this name: it keeps its tracking id and sends nothing.
 */
package com.google.android.gms.b;

public class l {

    final String trackingId;

    l(String trackingId) {
        this.trackingId = trackingId;
    }
}
