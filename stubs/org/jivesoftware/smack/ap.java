/*
 * Stand-in for org.jivesoftware.smack.ap (the XMPP library's Android set-up, obfuscated): a(context) readies
 * the XMPP library. Smack 4.4 needs no Android context: the first use of SmackConfiguration runs
 * Smack's own initialisation (SmackInitialization: its providers and initializers) once.
 */
package org.jivesoftware.smack;

import android.content.Context;

public final class ap {
    public static void a(Context context) {
        SmackConfiguration.getVersion();
    }
}
