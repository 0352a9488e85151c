/*
 * Sets a crop in BaseActivity before building EditActivity, then checks that the image view shows
 * that very bitmap and that the sticker grid follows the tapped category, using the two categories
 * in the test assets.
 */
package com.fennolor.sweet.candy.snappy.photo;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.fennolor.sweet.candy.snappy.photo.activity.BaseActivity;
import com.fennolor.sweet.candy.snappy.photo.activity.EditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {

    private static List<Object> stickerTags(GridView grid) {
        // Idling lets the grid create its child views; tags are read from those children, so only
        // stickers laid out on screen are listed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<Object> tags = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            tags.add(grid.getChildAt(i).findViewById(R.id.ivSticker).getTag());
        }
        return tags;
    }

    @Test
    public void showsTheCropAndFillsTheGridFromTheTappedCategory() {
        Bitmap crop = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        // Must come before buildActivity, since onCreate reads the crop once.
        BaseActivity.setFinalCropedImage(crop);
        EditActivity activity = Robolectric.buildActivity(EditActivity.class).setup().get();
        // assertSame checks for the same Bitmap object, not equal pixels.
        assertSame(crop, ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_edit)).getDrawable()).getBitmap());

        RecyclerView strip = activity.findViewById(R.id.rv_stickers_menu);
        GridView grid = activity.findViewById(R.id.gv_stickers);
        assertEquals(2, strip.getAdapter().getItemCount());
        // Position 0 is loaded on creation, so the first category's files appear without a tap;
        // the tags are the file names in order.
        assertEquals(Arrays.<Object>asList("pink.png", "red.png"), stickerTags(grid));

        // Tapping row 1 reloads the same grid adapter with the second category's folder.
        strip.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(Arrays.<Object>asList("blue.png", "yellow.png"), stickerTags(grid));
        View second = strip.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_bg);
        assertEquals(activity.getResources().getColor(R.color.Stickers_Background), ((ColorDrawable) second.getBackground()).getColor());
    }
}
