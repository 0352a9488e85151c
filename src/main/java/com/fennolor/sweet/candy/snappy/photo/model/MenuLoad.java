/*
 * Turns parallel drawable and string tables into the list of entries for the crop ratio strip,
 * resolving titles through the given context.
 */
package com.fennolor.sweet.candy.snappy.photo.model;

import android.content.Context;

import com.fennolor.sweet.candy.snappy.photo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the menu lists. The crop list's ids 1 to 12 are the cases of CropActivity's ratio switch.
 */
public class MenuLoad {
    private Context context;

    public MenuLoad(Context context) {
        this.context = context;
    }

    public List<BottomMenuModel> getBottomMenuCropList() {
        // The two arrays are parallel: entry i of each describes the same ratio, and titles must
        // be at least as long as images, since the loop runs over images.
        int[] images = {R.drawable.ic_ratio_free, R.drawable.ic_ratio_1_1, R.drawable.ic_ratio_2_1,
                R.drawable.ic_ratio_3_2, R.drawable.ic_ratio_2_3, R.drawable.ic_ratio_4_3,
                R.drawable.ic_ratio_5_4, R.drawable.ic_ratio_4_5, R.drawable.ic_ratio_7_5,
                R.drawable.ic_ratio_5_7, R.drawable.ic_ratio_16_9, R.drawable.ic_ratio_9_16};
        int[] titles = {R.string.ratio_free, R.string.ratio_1_1, R.string.ratio_2_1,
                R.string.ratio_3_2, R.string.ratio_2_3, R.string.ratio_4_3,
                R.string.ratio_5_4, R.string.ratio_4_5, R.string.ratio_7_5,
                R.string.ratio_5_7, R.string.ratio_16_9, R.string.ratio_9_16};
        List<BottomMenuModel> list = new ArrayList<>();
        for (int i = 0; i < images.length; i++) {
            // Ids start at 1, so the free ratio at index 0 gets id 1 and 9:16 at index 11 gets id
            // 12.
            list.add(new BottomMenuModel(i + 1, images[i], context.getString(titles[i])));
        }
        return list;
    }
}
