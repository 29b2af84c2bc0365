/*
 * Writes the display's size and density to logcat under the tag DisplayUtil. Both public methods
 * fill a fresh DisplayMetrics and share one log format.
 */
package com.zennono.vehicledispatchterminal.utils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;

public class DisplayUtil {
    private static final String TAG = "DisplayUtil";

    public static void getScreenRelatedInformation(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        log("screen", metrics);
    }

    public static void getRealScreenRelatedInformation(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics covers the whole display, including the system bars, whereas getMetrics
        // above excludes the area taken by system decorations.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        log("real screen", metrics);
    }

    private static void log(String what, DisplayMetrics metrics) {
        // Logs, e.g., real screen: 1080x1920 px, density 3.0, 480 dpi.
        Log.i(TAG, what + ": " + metrics.widthPixels + "x" + metrics.heightPixels + " px, density "
                + metrics.density + ", " + metrics.densityDpi + " dpi");
    }
}
