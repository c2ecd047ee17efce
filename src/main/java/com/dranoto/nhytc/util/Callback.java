package com.dranoto.nhytc.util;

public interface Callback {
    void onBefore();

    /**
     * The returned value is passed on to onAfter as its result.
     */
    boolean onRun();

    /**
     * @param result {@link #onRun()} 的执行结果。
     */
    void onAfter(boolean result);
}
