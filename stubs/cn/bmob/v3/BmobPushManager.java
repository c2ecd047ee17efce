package cn.bmob.v3;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the backend's push service (stubs/): no device receives pushes here, so it keeps
 * what it was asked to deliver, as "userId: message".
 */
public class BmobPushManager {

    public static final List<String> SENT = new ArrayList<>();

    public void pushMessage(String userId, String message) {
        SENT.add(userId + ": " + message);
    }
}
