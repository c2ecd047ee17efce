package cn.bmob.v3.datatype;

import android.os.Handler;
import android.os.Looper;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.DeleteBatchListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the backend's file store (stubs/): nothing uploads here, so it keeps the names it
 * was asked to delete.
 */
public class BmobFile {

    public static final List<String> DELETED = new ArrayList<>();

    /**
     * Answers success for any name; the Bmob SDK deletes the files on its server.
     */
    public static void deleteBatch(String[] names, final DeleteBatchListener listener) {
        DELETED.addAll(Arrays.asList(names));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.done(null, (BmobException) null);
            }
        });
    }
}
