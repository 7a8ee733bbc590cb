/*
 * Builds Maapi sessions on a new socket to the host and port NcsMain reports, starts a transaction
 * on one, and closes a session's socket, logging instead of throwing if the close fails.
 */
package com.ralnetra.utils;

import com.ralnetra.maapi.Maapi;
import com.ralnetra.ncs.NcsMain;

import java.net.Socket;

import org.apache.log4j.Logger;

public class ConnectionManager {

    public static Maapi getNewMaapi() throws Exception {
        NcsMain ncsMain = NcsMain.getInstance();
        return new Maapi( new Socket( ncsMain.getNcsHost(), ncsMain.getNcsPort() ) );
    }

    public static int openMaapiRead(Maapi maapi) throws Exception { return maapi.startTrans(); }

    public static void closeMaapiSock(Maapi maapi, Logger logger) {
        try {
            // Null is skipped, so a session that never opened can still be passed here.
            if (maapi != null) maapi.getSocket().close();
        } catch (Exception e) {
            logger.error("ConnectionManager:closeMaapiSock() Failed to close socket", e);
        }
    }
}
