// Stand-in for the NCS Java API.
package com.ralnetra.notif;

import java.io.*;
import java.net.Socket;
import java.util.EnumSet;

public class Notif {
    private final BufferedReader in;

    public Notif(Socket socket, EnumSet<NotificationType> types) throws IOException {
        new PrintWriter(socket.getOutputStream(), true).println("subscribe " + types);
        in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
    }

    /**
     * Only HaNotification here; NCS Notif returns any subscribed type.
     */
    public Notification read() throws IOException {
        return new HaNotification(Integer.parseInt(in.readLine()));
    }
}
