/*
 * Tracks whether the local node may accept commits, and exposes that through two static queries.
 * init first reads the current HA mode in a MAAPI read transaction, then opens a socket to the NCS
 * host and port and subscribes to HA info notifications. run loops over those notifications and
 * updates the shared static flag until finish clears doRun and closes the socket. init must run
 * before run, because run reads from the notification stream that init creates.
 */
package com.ralnetra.utils;

import com.ralnetra.maapi.Maapi;
import com.ralnetra.navu.NavuContainer;
import com.ralnetra.navu.NavuContext;
import com.ralnetra.ncs.ApplicationComponent;
import com.ralnetra.ncs.NcsMain;
import com.ralnetra.notif.HaNotification;
import com.ralnetra.notif.Notif;
import com.ralnetra.notif.Notification;
import com.ralnetra.notif.NotificationType;

import java.net.Socket;
import java.util.EnumSet;

import org.apache.log4j.Logger;

public class HaManager implements ApplicationComponent {

    private static final Logger LOGGER = Logger.getLogger(HaManager.class.getName());
    /**
     * Volatile so that a call to finish on another thread stops the loop at its next check.
     */
    private volatile boolean doRun = false;
    private static Notif notif;
    private Socket sock;
    /**
     * Static, so every instance and both static queries share one flag. It starts true, so a
     * failed initial read leaves the node read-write.
     */
    private static Boolean commitEnable = true;

    public static Boolean nodeIsReadOnly() { return (! commitEnable);}
    public static  Boolean nodeIsReadWrite() { return commitEnable;}

    public void init() {
        try {
            // The current mode is read before subscribing, so the flag is correct even if no HA
            // event ever arrives.
            readCurrentHaState();
            NcsMain ncsMain =  NcsMain.getInstance();
            sock = new Socket( ncsMain.getNcsHost(), ncsMain.getNcsPort() );
            notif = new Notif( sock, EnumSet.of( NotificationType.NOTIF_HA_INFO ) );
        }
        catch( Exception e ) {
            // Any failure is rethrown unchecked, so the component fails to start instead of
            // running without a stream.
            throw new RuntimeException( "HaManager:init() Failed to initialize", e );
        }
    }

    public void run() {
        doRun = true;
        if (doRun) {

            try {
                while (doRun) {
                    // Blocks until the next notification arrives; notifications that are not HA
                    // notifications are skipped.
                    Notification n = notif.read();

                    if ( n instanceof HaNotification ) {
                        HaNotification han = ( HaNotification )n;
                        String event = han.toString();
                        if(LOGGER.isDebugEnabled()) {
                            LOGGER.debug("HaManager:run() Application HA Manager: " + event);
                        }

                        switch (han.getHAInfoType()) {
                            // HA info types that make the local node read-only
                            case 4:
                            case 7:
                                // commitEnable is tested before it is cleared, so this message is
                                // logged only on the change from read-write.
                                if ( commitEnable && LOGGER.isDebugEnabled()) {
                                    LOGGER.debug("HaManager:run() Application HA Manager: local node is now read-only" + event);
                                }

                                commitEnable = false;
                                break;
                            // HA info types that make the local node read-write again
                            case 5:
                            case 6:
                                commitEnable = true;
                                break;
                        }
                    }
                }
            }
            catch ( Exception e ) {
                // After finish, the closed socket makes read throw; that expected exception is not
                // logged.
                if (doRun) LOGGER.error( "HaManager:run() Exception: ", e);
            }
        }
    }

    public void finish() {
        doRun = false;
        // Closing the socket ends a blocked read; any error from close is ignored.
        try { sock.close(); } catch (Exception e) { }
    }

    private void  readCurrentHaState() {

        Maapi maapi = null;

        try {
            maapi = ConnectionManager.getNewMaapi();
            int th = ConnectionManager.openMaapiRead(maapi);
            NavuContext ctx = new NavuContext(maapi, th);
            String haState = new NavuContainer(ctx).container("http://tail-f.com/yang/ncs-monitoring").container("ncs-state").container("ha").leaf("mode").valueAsString();
            // Only the value "slave" makes the node read-only; null or any other mode leaves the
            // flag as it is.
            if (haState != null && haState.equals("slave")) {
                commitEnable = false;
                if (LOGGER.isDebugEnabled())
                    LOGGER.debug("HaManager:readCurrentHaState() Node is currently read-only");
            } else {
                if (LOGGER.isDebugEnabled())
                    LOGGER.debug("HaManager:readCurrentHaState() Node is currently read-write");
            }
        } catch (Exception e) {
            LOGGER.error("HaManager:readCurrentHaState() Failed to read ha state", e);
        }
        finally {
            // In finally, so the MAAPI connection is released whether the read succeeds or fails.
            ConnectionManager.closeMaapiSock(maapi, LOGGER);
        }
    }
}
