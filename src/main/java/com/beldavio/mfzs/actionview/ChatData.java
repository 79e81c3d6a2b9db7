package com.beldavio.mfzs.actionview;

/**
 * Data a chat page may be built with, passed to ChatActionView's constructor; every opener passes
 * null and the view reads its target from setTarget.
 */
public final class ChatData {
}
