/*
 * Stand-in for the analytics service com.beldavio.analytics.SessionAgent: no analytics service is
 * rebuilt; each session's start and end (with its length) is only written to the log.
 */
package com.beldavio.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class SessionAgent {
    private static final String TAG = "SessionAgent";
    private static final SessionAgent INSTANCE = new SessionAgent();

    /** Start times of the open sessions, by name and app package. */
    private final Map<String, Long> started = new HashMap<String, Long>();

    public static SessionAgent getInstance() {
        return INSTANCE;
    }

    public synchronized void startSession(String name, String pkg) {
        started.put(name + "/" + pkg, System.currentTimeMillis());
        Log.i(TAG, "start " + name + " " + pkg);
    }

    public synchronized void endSession(String name, String pkg) {
        Long start = started.remove(name + "/" + pkg);
        Log.i(TAG, "end " + name + " " + pkg + (start == null ? "" : " after " + (System.currentTimeMillis() - start) + " ms"));
    }
}
