/*
 * Checks HaManager against the NcsMain server: init must throw before the server runs, the node is
 * read-only in slave mode, and after each sent type the flag is true only for 7 and 4.
 */
package com.ralnetra.utils;

import static org.junit.Assert.*;

import com.ralnetra.ncs.NcsMain;

import org.junit.Test;

public class HaManagerTest {

    @Test
    public void followsHaMode() throws Exception {
        // getNcsPort reads this property on every call, so both HaManager and the server use this
        // port.
        System.setProperty("ncs.port", "4577");
        HaManager haManager = new HaManager();
        try {
            haManager.init();
            fail();
        } catch (RuntimeException e) {}
        NcsMain ncs = NcsMain.getInstance();
        ncs.serve("slave");
        haManager.init();
        assertTrue(HaManager.nodeIsReadOnly());
        Thread run = new Thread(haManager);
        run.start();
        for (int type : new int[] {5, 1, 7, 6, 4}) {
            // send reaches only sockets already subscribed, so each send waits for the listener
            // thread first.
            Thread.sleep(200);
            ncs.send(type);
            Thread.sleep(200);
            assertEquals("type " + type, type == 7 || type == 4, HaManager.nodeIsReadOnly());
        }
        haManager.finish();
        run.join(2000);
        assertFalse(run.isAlive());
    }
}
