package com.beldavio.mfzs.utils;

import java.io.IOException;

/**
 * Stand-in for the root (su) shell, which is a device matter: openRootShell starts a plain sh
 * instead, so the commands written to it run without root, e.g. on files a test made.
 */
public final class RootChecker {

    /** A shell reading commands from its input; null when none can be started. */
    public static Process openRootShell() {
        try {
            return Runtime.getRuntime().exec("sh");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
