/*
 * Sends a text push to the given user id through the backend's push manager, using a new manager
 * for each call.
 */
package com.dranoto.nhytc.tool;

import cn.bmob.v3.BmobPushManager;

/**
 * Sends a notice to the devices of one user.
 */
public class PushDataUtil {

    public static void pushData(String userId, String content) {
        new BmobPushManager().pushMessage(userId, content);
    }
}
