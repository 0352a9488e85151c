/*
 * Declares the callback the rate dialog reports to, with the outcomes it can report.
 */
package com.fennolor.sweet.candy.snappy.photo.customlibs.rateme;

import android.os.Parcelable;

/**
 * Told the outcome of the rate dialog and the stars given. Parcelable, so that the dialog keeps it
 * in its arguments.
 */
public interface OnRatingListener extends Parcelable {
    /**
     * The rating is read from the star bar at the moment of reporting, also for outcomes where no
     * star was chosen.
     */
    void onRating(RatingAction action, float rating);

    enum RatingAction {
        HIGH_RATING_WENT_TO_GOOGLE_PLAY,
        LOW_RATING_GAVE_FEEDBACK,
        LOW_RATING_REFUSED_TO_GIVE_FEEDBACK,
        SHARED_APP,
        DISMISSED_WITH_BACK_OR_CLICK,
        DISMISSED_WITH_CROSS
    }
}
