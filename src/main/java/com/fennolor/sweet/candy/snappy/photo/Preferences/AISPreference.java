/*
 * Keeps a folder under the app's external files directory, turns bitmaps into PNG bytes and back,
 * and deletes stored .txt entries. The context and folder are static, so every instance shares
 * them. getInstance points both at the latest context on each call and creates the folder if it is
 * absent. remove and clear then act on whichever folder was set last.
 */
package com.fennolor.sweet.candy.snappy.photo.Preferences;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class AISPreference {
    static File prefFile;
    private static Context context;
    static AISPreference aisPreference;
    public AISPreference(Context context) {
        AISPreference.context = context;
        prefFile = new File(AISPreference.context.getExternalFilesDir(null), "aisPreferece");
        prefFile.mkdirs();
    }

    /**
     * Creates the single shared instance only once, but every call still refreshes the context and
     * folder.
     */
    public static AISPreference getInstance(Context c) {
        context = c;
        if (aisPreference == null) {
            aisPreference = new AISPreference(context);
        }
        prefFile = new File(AISPreference.context.getExternalFilesDir(null), "aisPreferece");
        prefFile.mkdirs();
        return aisPreference;
    }

    /**
     * PNG is lossless, so the quality value of 100 does not change the bytes produced.
     */
    public byte[] serializeBitmap(Bitmap bitmap){
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    public Bitmap deserializeBitmap(byte[] bytes) {
        if (bytes != null) {
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        return null;
    }

    /**
     * Each name maps to name plus ".txt" inside the folder, and names with no such file are
     * skipped.
     */
    public void remove(String... strings){
        for (String string : strings) {
            File file = new File(prefFile,string+".txt");
            if(file.exists()){
                file.delete();
            }
        }
    }

    public void clear() {
        File[] files = prefFile.listFiles();
        for (File file : files) {
            file.delete();
        }
    }
}
