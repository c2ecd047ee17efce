/*
 * Wraps the one private preferences file that holds the app's settings. instance builds a new
 * wrapper on each call, but every wrapper reads and writes the same file.
 */
package com.dranoto.nhytc.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings, in one preferences file.
 */
public class SharedPrefUtil {

    private static final String NAME = "nhytc_config";
    private final SharedPreferences mPreferences;

    private SharedPrefUtil(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static SharedPrefUtil instance(Context context) {
        return new SharedPrefUtil(context);
    }

    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply saves in the background, so the new value can be read at once but may not be on
        // disk yet.
        mPreferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }
}
