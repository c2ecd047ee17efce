/*
 * Formats a backend timestamp as a relative label and falls back to the raw string when it cannot
 * be parsed.
 */
package com.dranoto.nhytc.tool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Turns a backend time ("yyyy-MM-dd HH:mm:ss") into a label for lists: 刚刚, N分钟前, N小时前,
 * N天前 within a week, else the date.
 */
public class ShowTimeTools {

    public static String getShowTime(String createdAt) {
        long time;
        try {
            time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(createdAt).getTime();
        } catch (ParseException e) {
            return createdAt;
        }
        // Counts whole minutes, rounded down. For example, 90 minutes gives 1小时前, 3 days gives
        // 3天前, and a time in the future counts as 刚刚.
        long minutes = (System.currentTimeMillis() - time) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        } else if (minutes < 7 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        // A post a week or more old shows the first ten characters, which are the yyyy-MM-dd date.
        return createdAt.substring(0, 10);
    }
}
