/*
 * Shows the rate dialog through CalledClass on a plain activity and checks the refused-feedback
 * path, the store path, and the use and day threshold that RateUs waits for.
 */
package com.fennolor.sweet.candy.snappy.photo;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RatingBar;

import com.fennolor.sweet.candy.snappy.photo.activity.SaveActivity;
import com.fennolor.sweet.candy.snappy.photo.app.CalledClass;
import com.fennolor.sweet.candy.snappy.photo.customlibs.rateme.RateMeDialogTimer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RateMeTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private DialogFragment dialog() {
        // The dialog is added by a fragment transaction; executing pending ones makes it findable
        // at once under the tag custom-dialog.
        activity.getFragmentManager().executePendingTransactions();
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag("custom-dialog");
    }

    private View rated(float stars) {
        CalledClass.showRateMe(activity);
        View view = dialog().getView();
        ((RatingBar) view.findViewById(R.id.rate_stars)).setRating(stars);
        // Setting the stars fires the bar's change listener, which shows OK even if it was hidden,
        // so this click reaches the rating branches.
        view.findViewById(R.id.rate_ok).performClick();
        return view;
    }

    @Test
    public void showRateMeShowsTheDialog() {
        CalledClass.showRateMe(activity);
        assertTrue(dialog().getDialog().isShowing());
    }

    @Test
    public void refusedFeedbackReachesTheListener() {
        SaveActivity.rate_type = 0;
        // Two stars is below 4, so OK opens the feedback panel and no then reports
        // LOW_RATING_REFUSED_TO_GIVE_FEEDBACK.
        rated(2).findViewById(R.id.rate_feedback_no).performClick();
        assertEquals(-1, SaveActivity.rate_type);
        // report writes opt-out true before calling the listener, so this false is the value left
        // after the listener ran; the default true makes a missing key fail too.
        assertFalse(activity.getSharedPreferences("rate_me", 0).getBoolean("opt_out", true));
    }

    @Test
    public void highRatingOpensTheStorePage() {
        rated(5);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link ends with this package's name.
        assertTrue(store.getData().toString().endsWith(activity.getPackageName()));
        assertTrue(RateMeDialogTimer.wasRated(activity));
    }

    @Test
    public void rateUsWaitsForTheTimer() {
        // Fresh preferences: this call stores now as first use and counts 1, so nothing shows.
        CalledClass.RateUs(activity);
        assertNull(dialog());
        SharedPreferences prefs = activity.getSharedPreferences("rate_me", 0);
        // Backdating the first use four days and setting 5 uses makes the next call count 6.
        prefs.edit().putLong("first_use", System.currentTimeMillis() - 4 * 24 * 3600 * 1000L).putInt("uses", 5).apply();
        CalledClass.RateUs(activity);
        assertTrue(dialog().getDialog().isShowing());
    }
}
