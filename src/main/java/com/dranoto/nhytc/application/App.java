package com.dranoto.nhytc.application;

import android.app.Application;
import android.util.DisplayMetrics;

import cn.bmob.v3.Bmob;

import com.dranoto.nhytc.util.HytcConst;

/**
 * Starts the backend and keeps the screen size that popups and dialogs are sized by.
 */
public class App extends Application {

    public static int SCREEN_W;
    public static int SCREEN_H;

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        SCREEN_W = metrics.widthPixels;
        SCREEN_H = metrics.heightPixels;
        Bmob.initialize(this, HytcConst.BmobId);
    }
}
