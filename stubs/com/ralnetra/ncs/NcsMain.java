// Stand-in for NCS and its Java VM.
package com.ralnetra.ncs;

import java.io.*;
import java.net.*;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.log4j.BasicConfigurator;

public class NcsMain {
    private static final NcsMain INSTANCE = new NcsMain();
    private final List<PrintWriter> subscribers = new CopyOnWriteArrayList<>();

    public static NcsMain getInstance() { return INSTANCE; }
    public String getNcsHost() { return System.getProperty("ncs.host", "localhost"); }
    public int getNcsPort() { return Integer.getInteger("ncs.port", 4569); }

    public void serve(String haMode) throws IOException {
        ServerSocket server = new ServerSocket(getNcsPort());
        new Thread(() -> {
            try {
                while (true) {
                    Socket socket = server.accept();
                    PrintWriter out = new PrintWriter(socket.getOutputStream(), true);
                    String line = new BufferedReader(new InputStreamReader(socket.getInputStream())).readLine();
                    if ("get /ncs-state/ha/mode".equals(line)) out.println(haMode);
                    else if (line != null && line.startsWith("subscribe ")) subscribers.add(out);
                }
            } catch (IOException e) {}
        }).start();
    }

    public void send(int haInfoType) {
        for (PrintWriter out : subscribers) out.println(haInfoType);
    }

    public static void main(String[] args) throws Exception {
        BasicConfigurator.configure();
        NcsMain ncs = getInstance();
        ncs.serve(args.length > 1 ? args[1] : "none");
        ApplicationComponent component = (ApplicationComponent) Class.forName(args[0]).getDeclaredConstructor().newInstance();
        component.init();
        new Thread(component).start();
        Scanner in = new Scanner(System.in);
        while (in.hasNext()) {
            if (in.hasNextInt()) ncs.send(in.nextInt());
            else in.next();
        }
        component.finish();
        System.exit(0);
    }
}
