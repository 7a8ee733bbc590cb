// Stand-in for the NCS Java API.
package com.ralnetra.maapi;

import java.io.*;
import java.net.Socket;

public class Maapi {
    private final Socket socket;
    private int trans;

    public Maapi(Socket socket) { this.socket = socket; }
    public Socket getSocket() { return socket; }
    public int startTrans() { return ++trans; }

    /**
     * Returns a String here; NCS Maapi returns a ConfValue.
     */
    public String getElem(int th, String path) throws IOException {
        new PrintWriter(socket.getOutputStream(), true).println("get " + path);
        return new BufferedReader(new InputStreamReader(socket.getInputStream())).readLine();
    }
}
