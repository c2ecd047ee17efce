/*
 * Loads an image address into a Fresco view, passing a null Uri for a null or empty address
 * instead of parsing it.
 */
package com.dranoto.nhytc.util;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Shows a picture by its address in a Fresco view; with none, the view keeps its placeholder.
 */
public class FrescoUtils {

    public static void setImage(SimpleDraweeView view, String url) {
        view.setImageURI(TextUtils.isEmpty(url) ? null : Uri.parse(url));
    }
}
