/*
 * Checks that PictureUtil.getAvatorPath gives a file in a "Media" folder under the app's external
 * files directory. The folder must exist as a directory. The file name must be "img_" plus a
 * millisecond timestamp taken during the call, plus ".jpg".
 */
package com.dranoto.nhytc.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dranoto.nhytc.application.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PictureUtilTest {

    @Test
    public void theAvatarGoesIntoMediaUnderTheAppsExternalFiles() {
        long before = System.currentTimeMillis();
        File avatar = PictureUtil.getAvatorPath();

        assertEquals(new File(App.getInstance().getExternalFilesDir(null), "Media"), avatar.getParentFile());
        assertTrue(avatar.getParentFile().isDirectory());
        String name = avatar.getName();
        assertTrue(name, name.matches("img_\\d+\\.jpg"));
        // Drops the 4-character "img_" prefix and the 4-character ".jpg" suffix. For example,
        // "img_123.jpg" leaves "123", which must lie between the times read before and after the
        // call.
        long millis = Long.parseLong(name.substring(4, name.length() - 4));
        assertTrue(millis >= before && millis <= System.currentTimeMillis());
    }
}
