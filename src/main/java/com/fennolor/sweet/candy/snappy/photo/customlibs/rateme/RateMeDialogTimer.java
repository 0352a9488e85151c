/*
 * Keeps four values in one private preferences file; shouldShowRateDialog both counts a use and
 * decides, while RateMeDialog writes the opt-out and rated flags.
 */
package com.fennolor.sweet.candy.snappy.photo.customlibs.rateme;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Decides when the rate dialog may show, from the first use, the use count, the opt-out and the
 * rated flag kept in SharedPreferences.
 */
public class RateMeDialogTimer {
    private static final String PREFS = "rate_me";
    private static final String FIRST_USE = "first_use";
    private static final String USES = "uses";
    private static final String OPT_OUT = "opt_out";
    private static final String RATED = "rated";
    /**
     * One day in milliseconds, as a long, so days * DAY is computed in long arithmetic.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Counts this call as one use; true once the days have passed since the first use and the uses
     * are counted, unless the user opted out.
     */
    public static boolean shouldShowRateDialog(Context context, int days, int uses) {
        SharedPreferences prefs = prefs(context);
        long now = System.currentTimeMillis();
        // The first call stores now as the first use; later calls keep that stored time.
        long firstUse = prefs.getLong(FIRST_USE, now);
        int count = prefs.getInt(USES, 0) + 1;
        prefs.edit().putLong(FIRST_USE, firstUse).putInt(USES, count).apply();
        // Example with days 3 and uses 5: the fifth call, made four days after the first, returns
        // true, unless opt-out is set.
        return !prefs.getBoolean(OPT_OUT, false) && count >= uses && now - firstUse >= days * DAY;
    }

    public static boolean wasRated(Context context) {
        return prefs(context).getBoolean(RATED, false);
    }

    static void setRated(Context context) {
        prefs(context).edit().putBoolean(RATED, true).apply();
    }

    public static void setOptOut(Context context, boolean optOut) {
        prefs(context).edit().putBoolean(OPT_OUT, optOut).apply();
    }
}
