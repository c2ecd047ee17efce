package com.show.api;

/**
 * Stand-in for the news/jokes API client's string helper (stubs/).
 */
public class StringUtils {

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
