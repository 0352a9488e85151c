/*
 * Checks the three showInterstitial forms against a plain Robolectric activity: an Intent is
 * started as given, a Class starts that component, and an Activity argument is finished.
 */
package com.fennolor.sweet.candy.snappy.photo;

import android.app.Activity;
import android.content.Intent;

import com.fennolor.sweet.candy.snappy.photo.activity.EditActivity;
import com.fennolor.sweet.candy.snappy.photo.app.Ads;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void eachFormStartsItsTargetOrFinishesTheActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Ads ads = new Ads(activity);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        ads.showInterstitial(intent);
        // Intent does not override equals, so this passes only if the very same Intent object was
        // started.
        assertEquals(intent, shadowOf(activity).getNextStartedActivity());

        ads.showInterstitial(EditActivity.class);
        assertEquals(EditActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        ads.showInterstitial(activity);
        assertTrue(activity.isFinishing());
    }
}
