package com.beldavio.mfzs.testsupport;

import java.io.File;
import java.net.Socket;
import java.nio.file.Files;

/**
 * Starts the chat server (Debian's prosody with xmpp/prosody.cfg.lua) on 127.0.0.1:5222, once per
 * test JVM, with its data in a fresh temp folder; it stops with the JVM.
 */
public final class ChatServer {
    public static final int PORT = 5222;

    private ChatServer() {
    }

    public static synchronized void start() throws Exception {
        if (listening()) {
            return;
        }
        File dir = Files.createTempDirectory("mfzs-prosody").toFile();
        new File(dir, "data").mkdirs();
        ProcessBuilder builder = new ProcessBuilder("prosody", "-F", "--config", "xmpp/prosody.cfg.lua")
                .redirectErrorStream(true).redirectOutput(new File(dir, "console.log"));
        builder.environment().put("PROSODY_DIR", dir.getAbsolutePath());
        Process process = builder.start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        for (int i = 0; i < 100 && !listening(); i++) {
            Thread.sleep(100);
        }
        if (!listening()) {
            throw new IllegalStateException("prosody did not start, see " + dir + "/console.log");
        }
    }

    private static boolean listening() {
        try (Socket s = new Socket("127.0.0.1", PORT)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
