package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

/**
 * Stand-in for the backend SDK's answer to a request (stubs/); e is null on success.
 */
public abstract class DeleteBatchListener {
    public abstract void done(String[] failed, BmobException e);
}
