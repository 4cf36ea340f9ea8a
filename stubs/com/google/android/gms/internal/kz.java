/*
 * Stand-in for the analytics service's internal error reporter, which no
 * served package holds under this name: it writes the error to the log.
 */
package com.google.android.gms.internal;

import android.util.Log;

final class kz {

    static void a(Exception exception) {
        Log.e("GAv4", "Background task failed", exception);
    }
}
