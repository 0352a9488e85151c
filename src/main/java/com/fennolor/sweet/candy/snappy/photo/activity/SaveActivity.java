/*
 * Adds only a static field, shared across the process, to BaseActivity.
 */
package com.fennolor.sweet.candy.snappy.photo.activity;

public class SaveActivity extends BaseActivity {
    // Set to -1 by the rate dialog's listener in CalledClass.
    public static int rate_type = 0;
}
