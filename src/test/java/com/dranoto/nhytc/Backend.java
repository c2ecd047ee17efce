/*
 * Test helper that signs up users and saves rows, then runs the main looper so their callbacks
 * have finished before each call returns.
 */
package com.dranoto.nhytc;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import com.dranoto.nhytc.domain.User;

import java.time.Duration;

/**
 * Test helper: signs users in and saves rows through the backend replacement, running its
 * answers on the main looper.
 */
public final class Backend {

    private Backend() {
    }

    public static void idle() {
        // Runs every task already queued on the main looper without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the clock move on, so the next row is created a second later. */
    public static void aSecondLater() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    public static User signIn(String name) {
        User user = new User();
        user.setUsername(name);
        // Any sign-up error is ignored, so the user object is returned even when sign-up fails.
        user.signUp(new SaveListener<BmobUser>() {
            @Override
            public void done(BmobUser result, BmobException e) {
            }
        });
        idle();
        return user;
    }

    public static <T extends BmobObject> T save(T row) {
        // Any save error is ignored, and the row is returned as it was given.
        row.save(new SaveListener<String>() {
            @Override
            public void done(String objectId, BmobException e) {
            }
        });
        idle();
        return row;
    }
}
