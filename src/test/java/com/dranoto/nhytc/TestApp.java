/*
 * Hosts App under Robolectric, switching SoLoader to test mode before the inherited onCreate runs.
 */
package com.dranoto.nhytc;

import com.dranoto.nhytc.application.App;
import com.facebook.soloader.SoLoader;

/**
 * The app as Robolectric hosts it: Robolectric gives no native library folder, so SoLoader is put
 * in test mode before the app starts Fresco.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
