package com.beldavio.mfzs.api;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Passes the bytes on and reports the running total to the listener after each write.
 */
final class CountingOutputStream extends FilterOutputStream {
    final ProgressListener listener;
    long sent;

    CountingOutputStream(OutputStream out, ProgressListener listener) {
        super(out);
        this.listener = listener;
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        out.write(b, off, len);
        sent += len;
        listener.onProgress(sent);
    }

    @Override
    public void write(int b) throws IOException {
        out.write(b);
        sent++;
        listener.onProgress(sent);
    }
}
