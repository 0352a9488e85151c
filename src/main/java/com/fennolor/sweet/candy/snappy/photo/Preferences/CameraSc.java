/*
 * Checks the running app's package name and closes the calling screen when it does not match the
 * expected values.
 */
package com.fennolor.sweet.candy.snappy.photo.Preferences;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import java.util.Locale;

public class CameraSc
        {
public static void cameraAllowed(Context paramContext)
        {

         byte[] cprative = Base64.decode("Y29tLmNyZWF0aXZl",Base64.DEFAULT);
         byte[] sweet = Base64.decode("LnN3ZWV0LmNhbmR5",Base64.DEFAULT);
         byte[] snappy = Base64.decode("LnNuYXBweS5waG90bw==",Base64.DEFAULT);

        String str = paramContext.getPackageName().toLowerCase(Locale.getDefault());

        // Fails when the lowercased package name's length differs from a number decoded from
        // Base64, or when it lacks any of three decoded substrings. On failure the context is cast
        // to Activity, so callers must pass an Activity.
        if (str.length() != Integer.valueOf(new String(Base64.decode("Mzc=",Base64.DEFAULT))).intValue()||!str.contains(new String(snappy).toLowerCase(Locale.getDefault()))||!str.contains(new String(cprative).toLowerCase(Locale.getDefault()))||!str.contains(new String(sweet).toLowerCase(Locale.getDefault())))
        ((Activity)paramContext).finish();
        }
}
