/*
 * Drives ControlOnclick with real sleeps against a 300 ms interval: the interval starts at
 * creation, a click inside it is refused, and only a longer quiet gap lets one through.
 */
package com.dranoto.nhytc.tool;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ControlOnclickTest {

    @Test
    public void aClickWithinTheIntervalIsRefusedAndOneAfterItPasses() throws InterruptedException {
        ControlOnclick control = new ControlOnclick();
        Thread.sleep(180);
        assertFalse(control.isCanClick(300L));
        Thread.sleep(180);
        // 360 ms since creation, but the refused click restarted the interval.
        assertFalse(control.isCanClick(300L));
        Thread.sleep(420);
        assertTrue(control.isCanClick(300L));
    }
}
