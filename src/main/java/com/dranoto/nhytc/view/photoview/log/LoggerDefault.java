/*
 * Sends messages to the Android log at error level.
 */
package com.dranoto.nhytc.view.photoview.log;

import android.util.Log;

/**
 * Writes to the Android log.
 */
public class LoggerDefault {

    public int e(String tag, String msg) {
        return Log.e(tag, msg);
    }
}
