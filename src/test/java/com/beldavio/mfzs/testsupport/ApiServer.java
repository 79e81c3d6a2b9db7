package com.beldavio.mfzs.testsupport;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Starts the API server stand-in (stubs/server/api_server.py) on the port the app's api_base_url
 * setting names, once per test JVM, and resets its state between tests.
 */
public final class ApiServer {
    public static final int PORT = 18808;
    /** The server's console: a line for each request it answered. */
    public static final File LOG = new File(System.getProperty("java.io.tmpdir"), "mfzs-api-server.log");
    private static Process process;

    private ApiServer() {
    }

    public static synchronized void start() throws Exception {
        if (listening()) {
            return;
        }
        process = new ProcessBuilder("python3", "stubs/server/api_server.py", "--port", String.valueOf(PORT))
                .redirectErrorStream(true).redirectOutput(LOG).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        for (int i = 0; i < 100 && !listening(); i++) {
            Thread.sleep(100);
        }
        if (!listening()) {
            throw new IllegalStateException("API server did not start, see " + LOG);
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

    /** One module call to the server as the user with token (another device; none: signed out). */
    public static String call(String token, String... params) throws Exception {
        StringBuilder body = new StringBuilder(token != null ? "token=" + token : "uuid=test");
        for (int i = 0; i < params.length; i += 2) {
            body.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + PORT + "/api").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The text of the page at url. */
    public static String page(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static boolean listening() {
        try (Socket s = new Socket("localhost", PORT)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
