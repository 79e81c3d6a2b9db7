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
    /** Where the server started here keeps its data; a JVM-wide property, as each Robolectric sandbox loads this class anew. */
    private static final String DIR = "mfzs.prosody.dir";

    private ChatServer() {
    }

    public static synchronized void start() throws Exception {
        if (listening()) {
            return;
        }
        File dir = Files.createTempDirectory("mfzs-prosody").toFile();
        System.setProperty(DIR, dir.getPath());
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

    /**
     * Forgets the chat accounts (of a server started here), for a test after ApiServer.reset(),
     * which hands out the same user ids again with new chat passwords.
     */
    public static void reset() {
        if (System.getProperty(DIR) != null) {
            deleteAll(new File(System.getProperty(DIR), "data/localhost/accounts"));
        }
    }

    private static void deleteAll(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        file.delete();
    }

    private static boolean listening() {
        try (Socket s = new Socket("127.0.0.1", PORT)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
