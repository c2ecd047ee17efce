package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the chat SDK (stubs/): the chat service can't be had here. Once started, a private
 * chat is the conversation screen's intent, as the SDK sends it.
 */
public class RongIM {

    private static RongIM sInstance;

    public static void init(Context context) {
        sInstance = new RongIM();
    }

    public static RongIM getInstance() {
        return sInstance;
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath("private")
                .appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build();
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
