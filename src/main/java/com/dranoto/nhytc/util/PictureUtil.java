/*
 * Picks a writable folder for picture files and builds timestamped jpg names inside it. The app's
 * external files directory comes first; if that is null, a named folder under the external storage
 * root is used instead. Folders are created on demand. When creation fails, the result is null
 * rather than an exception.
 */
package com.dranoto.nhytc.util;

import android.os.Environment;

import com.dranoto.nhytc.application.App;

import java.io.File;

import org.apache.commons.io.FileUtils;

/**
 * 得到头像文件.
 */
public class PictureUtil {
    private static final String SHOW_FOLDER_NAME = "sglHytc";
    private static final String MEDIA_FOLDER_NAME = "Media";

    public static File getAvatorPath() {
        // The name comes from the millisecond clock: a clock of 1234 gives img_1234.jpg. Two calls
        // in the same millisecond produce the same name.
        String fileName = "img_" + System.currentTimeMillis() + ".jpg";
        // If getMediaDirectory returns null, File(null, name) is just the bare relative file name.
        return new File(PictureUtil.getMediaDirectory(), fileName);
    }

    public static File getMediaDirectory() {
        File file = null;
        try {
            // createFolder wraps any failure in a RuntimeException, and it is caught here so
            // callers receive null.
            file = PictureUtil.createFolder(PictureUtil.getApplicationStorageDirectory(), MEDIA_FOLDER_NAME);
        } catch (RuntimeException ignored) {
        }
        return file;
    }

    private static File createFolder(File parentDir, String folderName) {
        try {
            File f = new File(parentDir, folderName);
            if (!f.exists()) {
                PictureUtil.forceMkdir(f);
            }

            return f;
        } catch (Throwable e) {
            throw new RuntimeException("Unable to setup system folder", e);
        }
    }

    public static File getApplicationStorageDirectory() {
        // getExternalFilesDir(null) returns null when external storage is unavailable, and that
        // case selects the fallback.
        File externalStorageDirectory = PictureUtil.getSDDataStorageDirectory();
        File result;
        if (externalStorageDirectory != null) {
            result = externalStorageDirectory;
        } else {
            result = PictureUtil.getSDRootStorageDirectory();
        }

        return result;
    }

    public static void forceMkdir(File directory) throws Exception {
        // FileUtils.forceMkdir also creates missing parents. It throws IOException if a file
        // blocks the path or creation fails.
        FileUtils.forceMkdir(directory);
    }

    public static File getSDDataStorageDirectory() {
        return App.getInstance().getExternalFilesDir(null);
    }

    public static File getSDRootStorageDirectory() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        File externalStorageDirectory = new File(path);

        File result = null;
        try {
            result = PictureUtil.createFolder(externalStorageDirectory, SHOW_FOLDER_NAME);
        } catch (RuntimeException ignored) {

        }

        return result;
    }
}
