package com.lidroid.xutils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Stand-in for the xUtils image loader (stubs/): display hands the picture on to Picasso.
 */
public class BitmapUtils {

    private final Context mContext;

    public BitmapUtils(Context context) {
        mContext = context;
    }

    public void display(ImageView view, String uri) {
        Picasso.with(mContext).load(TextUtils.isEmpty(uri) ? null : uri).into(view);
    }
}
