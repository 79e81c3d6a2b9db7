package com.beldavio.mfzs.testsupport;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;

/**
 * Starts the API server stand-in (stubs/server/api_server.py) on the port the app's api_base_url
 * setting names, once per test JVM, and resets its state between tests.
 */
public final class ApiServer {
    public static final int PORT = 18808;
    private static Process process;

    private ApiServer() {
    }

    public static synchronized void start() throws Exception {
        if (listening()) {
            return;
        }
        process = new ProcessBuilder("python3", "stubs/server/api_server.py", "--port", String.valueOf(PORT))
                .redirectErrorStream(true)
                .redirectOutput(new File(System.getProperty("java.io.tmpdir"), "mfzs-api-server.log")).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        for (int i = 0; i < 100 && !listening(); i++) {
            Thread.sleep(100);
        }
        if (!listening()) {
            throw new IllegalStateException("API server did not start, see mfzs-api-server.log in the temp dir");
        }
    }

    /**
     * Puts the server back to its start data, and drops the app's API client singleton, which
     * would otherwise keep the application of an earlier test.
     */
    public static void reset() throws Exception {
        java.lang.reflect.Field instance = Class.forName("com.beldavio.mfzs.api.ApiClient").getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + PORT + "/reset").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().close();
        if (c.getResponseCode() != 200) {
            throw new IllegalStateException("reset failed: " + c.getResponseCode());
        }
        c.disconnect();
    }

    private static boolean listening() {
        try (Socket s = new Socket("localhost", PORT)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
