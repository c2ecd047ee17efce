/*
 * Keeps one lazily created BitmapUtils for every caller, so they all share its cache.
 */
package com.dranoto.nhytc.tool;

import android.content.Context;

import com.lidroid.xutils.BitmapUtils;

/**
 * One image loader for the whole app.
 */
public class BitmapHelper {

    private static BitmapUtils sBitmapUtils;

    public static BitmapUtils getBitmapUtils(Context context) {
        if (sBitmapUtils == null) {
            // The application context lets the shared loader outlive any one screen without
            // holding on to it.
            sBitmapUtils = new BitmapUtils(context.getApplicationContext());
        }
        return sBitmapUtils;
    }
}
