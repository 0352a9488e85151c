/*
 * Drives CropActivity with generated photos: photo writes a blank PNG of a given size, crop opens
 * the cropper on its path, row taps a ratio in the bottom strip, and save presses save and reads
 * the crop back from BaseActivity. The tests check the crop shape for fixed and free ratios, the
 * row highlight, closing, and a photo that fails to load.
 */
package com.fennolor.sweet.candy.snappy.photo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fennolor.sweet.candy.snappy.photo.activity.BaseActivity;
import com.fennolor.sweet.candy.snappy.photo.activity.CropActivity;
import com.fennolor.sweet.candy.snappy.photo.activity.EditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {

    static String photo(int width, int height) throws Exception {
        // Every call overwrites the same cache file, so each test uses only the last photo it
        // wrote.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG ignores the quality value and keeps the exact width and height.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static CropActivity crop(String imageuri) {
        // A plain file path goes into imageuri, the extra that MainActivity fills with a content
        // URI string.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class).putExtra("imageuri", imageuri);
        return Robolectric.buildActivity(CropActivity.class, intent).setup().get();
    }

    private static View row(CropActivity activity, int position) {
        RecyclerView strip = activity.findViewById(R.id.BottomMenuRecycleView);
        // Idling lets the RecyclerView lay out its rows; without it
        // findViewHolderForAdapterPosition returns null and reading itemView throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return strip.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Bitmap save(CropActivity activity) {
        activity.findViewById(R.id.saveBtn).performClick();
        // The crop is read from the static holder, so a value left by an earlier test could show
        // if save did not set a new one.
        return BaseActivity.getFinalCropedImage();
    }

    @Test
    public void savesTheCropAtTheTappedRatioAndOpensTheEditor() throws Exception {
        CropActivity activity = crop(photo(400, 300));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_cropper_layout).getVisibility());
        // Twelve rows, one per MenuLoad ratio entry.
        assertEquals(12, ((RecyclerView) activity.findViewById(R.id.BottomMenuRecycleView)).getAdapter().getItemCount());

        // Position 1 is the 1:1 entry, id 2 in MenuLoad's list.
        row(activity, 1).performClick();
        Bitmap cropped = save(activity);

        // The third argument is a tolerance: a 299 by 300 crop would pass.
        assertEquals(cropped.getWidth(), cropped.getHeight(), 1);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), started.getComponent().getClassName());
        // Saving both starts the editor and finishes the cropper.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void freeRatioUnfixesTheCropBox() throws Exception {
        CropActivity activity = crop(photo(400, 200));
        // 1:1 then free: the saved crop keeps the photo's 2:1 shape, which a box still fixed at
        // 1:1 could not give; 0.05 lets a 400 by 196 crop pass.
        row(activity, 1).performClick();
        row(activity, 0).performClick();
        Bitmap cropped = save(activity);
        assertEquals(2.0, cropped.getWidth() / (double) cropped.getHeight(), 0.05);
    }

    @Test
    public void highlightMovesToTheTappedRow() throws Exception {
        CropActivity activity = crop(photo(400, 300));
        row(activity, 2).performClick();
        row(activity, 3).performClick();
        int white = activity.getResources().getColor(R.color.white);
        // The earlier row goes back to white while the tapped row turns black_02, so the mark
        // moves rather than piling up.
        assertEquals(white, ((ColorDrawable) row(activity, 2).findViewById(R.id.iv_bg).getBackground()).getColor());
        assertEquals(activity.getResources().getColor(R.color.black_02),
                ((ColorDrawable) row(activity, 3).findViewById(R.id.iv_bg).getBackground()).getColor());
    }

    @Test
    public void closeClosesTheScreen() throws Exception {
        CropActivity activity = crop(photo(400, 300));
        activity.findViewById(R.id.closeBtn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPhotoThatDoesNotLoadLeavesTheCropperHiddenAndSaveCloses() {
        CropActivity activity = crop("/no/such/photo.png");
        // Not visible covers both INVISIBLE and GONE.
        assertFalse(activity.findViewById(R.id.rl_cropper_layout).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.saveBtn).performClick();
        assertTrue(activity.isFinishing());
        // Save on an unloaded photo finishes without starting the editor.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
