package com.beldavio.mfzs.api;

/**
 * Told how many bytes of an upload have been written so far.
 */
public interface ProgressListener {
    void onProgress(long sent);
}
