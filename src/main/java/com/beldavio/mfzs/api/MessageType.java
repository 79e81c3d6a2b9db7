package com.beldavio.mfzs.api;

/**
 * The input modes of a topic or reply composer; Close hides the input.
 */
public enum MessageType {
    Text, Voice, Image, Close
}
