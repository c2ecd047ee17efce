/*
 * Application class. On start it stores itself for getInstance, records the screen size in pixels,
 * and initialises Bmob with HytcConst.BmobId, Fresco and RongIM. It runs before any activity, so
 * other code can rely on these being ready.
 */
package com.dranoto.nhytc.application;

import android.app.Application;
import android.util.DisplayMetrics;

import cn.bmob.v3.Bmob;

import com.dranoto.nhytc.util.HytcConst;
import com.facebook.drawee.backends.pipeline.Fresco;

import io.rong.imkit.RongIM;

/**
 * Starts the backend, the image pipeline and the chat, and keeps the screen size that popups are
 * sized by.
 */
public class App extends Application {

    public static int SCREEN_W;
    public static int SCREEN_H;

    private static App instance;

    /**
     * Returns null before onCreate has run.
     */
    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Captured once at launch and not updated, for example on rotation.
        SCREEN_W = metrics.widthPixels;
        SCREEN_H = metrics.heightPixels;
        Bmob.initialize(this, HytcConst.BmobId);
        Fresco.initialize(this);
        RongIM.init(this);
    }
}
