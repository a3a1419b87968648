package com.brarenia.girlfriend.photo.editor;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own preferences; EditActivity keeps the cropped photo's URI here.
 */
public class PreferenceUtil {
    private static final String NAME = "photo_editor";

    public static SharedPreferences getData(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor putData(Context context) {
        return getData(context).edit();
    }
}
