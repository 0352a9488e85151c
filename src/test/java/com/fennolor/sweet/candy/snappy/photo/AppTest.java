/*
 * Runs three Robolectric checks: the launcher's pick-to-crop hand-off, the bitmap and file
 * handling of AISPreference, and the finishing effect of CameraSc.cameraAllowed.
 */
package com.fennolor.sweet.candy.snappy.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.fennolor.sweet.candy.snappy.photo.Preferences.AISPreference;
import com.fennolor.sweet.candy.snappy.photo.Preferences.CameraSc;
import com.fennolor.sweet.candy.snappy.photo.activity.CropActivity;
import com.fennolor.sweet.candy.snappy.photo.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void launcherOpensThePickedPhotoInTheCropper() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.btnPick).performClick();
        // The click only records a start for result; the shadow returns that intent so the test
        // can answer it.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("image/*", pick.getType());

        Uri photo = Uri.parse("content://media/external/images/media/7");
        // receiveResult feeds the answer back through onActivityResult with the request code the
        // picker was started with.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(photo.toString(), crop.getStringExtra("imageuri"));
    }

    @Test
    public void preferencesKeepBitmapsAndFiles() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AISPreference preference = AISPreference.getInstance(activity);
        // All four pixels are fully opaque, so alpha premultiplication cannot alter them and an
        // exact compare of the round trip holds.
        Bitmap bitmap = Bitmap.createBitmap(new int[]{0xFFFF0000, 0xFF00FF00, 0xFF0000FF, 0xFFFFFFFF}, 2, 2, Bitmap.Config.ARGB_8888);
        Bitmap back = preference.deserializeBitmap(preference.serializeBitmap(bitmap));
        int[] pixels = new int[4];
        back.getPixels(pixels, 0, 2, 0, 0, 2, 2);
        assertArrayEquals(new int[]{0xFFFF0000, 0xFF00FF00, 0xFF0000FF, 0xFFFFFFFF}, pixels);

        // createNewFile below needs this folder to exist, so the test relies on AISPreference
        // having created it.
        File folder = new File(activity.getExternalFilesDir(null), "aisPreferece");
        assertTrue(new File(folder, "a.txt").createNewFile());
        assertTrue(new File(folder, "b.txt").createNewFile());
        // A name with no file, missing, is passed alongside a real one; the test expects a.txt
        // deleted, b.txt kept and no failure on the absent file.
        preference.remove("a", "missing");
        assertFalse(new File(folder, "a.txt").exists());
        assertTrue(new File(folder, "b.txt").exists());
        preference.clear();
        // clear must empty the folder but leave it in place, since list on a missing folder
        // returns null.
        assertEquals(0, folder.list().length);
    }

    @Test
    public void packageCheckFinishesTheActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A plain Activity is used; the test expects cameraAllowed to finish it under the test
        // run.
        CameraSc.cameraAllowed(activity);
        assertTrue(activity.isFinishing());
    }
}
