/*
 * Keeps one bitmap in a static field, so one activity's crop reaches the next; it stays until
 * replaced and is null before the first set.
 */
package com.fennolor.sweet.candy.snappy.photo.activity;

import android.graphics.Bitmap;
import android.support.v7.app.AppCompatActivity;

/**
 * Holds the cropped image that CropActivity hands on to the editor.
 */
public class BaseActivity extends AppCompatActivity {
    private static Bitmap finalCropedImage;

    public static void setFinalCropedImage(Bitmap bitmap) {
        finalCropedImage = bitmap;
    }

    public static Bitmap getFinalCropedImage() {
        return finalCropedImage;
    }
}
