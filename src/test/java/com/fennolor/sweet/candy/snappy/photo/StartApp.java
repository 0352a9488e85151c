/*
 * Plays the launcher's pick flow with a fake gallery: clicks the button, serves the file from
 * -Dphoto behind a content URI, answers the pick, then builds CropActivity from the intent the
 * launcher started. screenshot idles the main looper, draws the window's decor view into a bitmap
 * and writes it as a PNG.
 */
package com.fennolor.sweet.candy.snappy.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.fennolor.sweet.candy.snappy.photo.activity.CropActivity;
import com.fennolor.sweet.candy.snappy.photo.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command, not a test: runs the app on Robolectric with the photo named by -Dphoto,
 * playing the host's part (launcher, gallery answer), and writes a PNG of each screen under target/.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private static void screenshot(Activity activity, String name) throws IOException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View decor = activity.getWindow().getDecorView();
        // Sized to the decor view's laid-out size after idling.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory and the target folder must already exist,
        // or the stream cannot be opened.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote target/" + name + ".png");
    }

    @Test
    public void start() throws IOException {
        // With no photo property, getProperty returns null and the File constructor throws
        // NullPointerException.
        final File photo = new File(System.getProperty("photo"));
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        screenshot(launcher, "launcher");

        launcher.findViewById(R.id.btnPick).performClick();
        Intent pick = shadowOf(launcher).getNextStartedActivityForResult().intent;
        Uri uri = Uri.parse("content://gallery/photos/1");
        // Registers the file behind the fake URI so that reads of it through the content resolver
        // get the photo; each read opens a new stream, and the checked exception is rethrown
        // unchecked because the supplier cannot throw it.
        shadowOf(launcher.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(photo);
            } catch (FileNotFoundException e) {
                throw new UncheckedIOException(e);
            }
        });
        shadowOf(launcher).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));

        Intent crop = shadowOf(launcher).getNextStartedActivity();
        // Robolectric only records the start, so the cropper is built from that recorded intent,
        // keeping its imageuri extra.
        screenshot(Robolectric.buildActivity(CropActivity.class, crop).setup().get(), "crop");
    }
}
