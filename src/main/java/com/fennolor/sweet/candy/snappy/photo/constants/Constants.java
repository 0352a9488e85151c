/*
 * Holds two shared, mutable display option sets, each built with the library's simple defaults;
 * changing either affects every user of it.
 */
package com.fennolor.sweet.candy.snappy.photo.constants;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class Constants {
    // Used by CropActivity's loadImageSync.
    public static DisplayImageOptions options = DisplayImageOptions.createSimple();
    // Used by the sticker adapters' displayImage.
    public static DisplayImageOptions optionsadapter = DisplayImageOptions.createSimple();
}
