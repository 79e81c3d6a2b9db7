package com.beldavio.mfzs.utils;

/** Unread chat messages: how many, from how many senders, for the push notification's text. */
public final class CountResult {
    public int senderCount;
    public int messageCount;
    /** The text for a single sender, with %d for the message count; null to use the plain text. */
    public String singleSenderFormat;
}
