/*
 * Throttles clicks by checking whether more than a caller-given number of milliseconds has passed
 * since the previous call.
 */
package com.dranoto.nhytc.tool;

public class ControlOnclick {
    private Long millis;

    public ControlOnclick() {
        millis = System.currentTimeMillis();
    }
    //避免多次点击
    public Boolean isCanClick(Long milli) {
        Boolean isCan;
        // Both branches reset the timestamp, so with a 500 ms limit, taps 300 ms apart keep being
        // rejected.
        if ((System.currentTimeMillis() - millis) > milli) {
            millis = System.currentTimeMillis();
            isCan = true;
        } else {
            millis = System.currentTimeMillis();
            isCan = false;
        }
        return isCan;
    }
}
