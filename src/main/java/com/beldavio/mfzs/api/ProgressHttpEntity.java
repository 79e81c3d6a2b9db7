package com.beldavio.mfzs.api;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.entity.mime.MultipartEntity;

/**
 * A multipart/form-data body that tells its listener how many bytes it has written as it is sent.
 */
public class ProgressHttpEntity extends MultipartEntity {
    private final ProgressListener listener;

    public ProgressHttpEntity(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        super.writeTo(listener == null ? out : new CountingOutputStream(out, listener));
    }
}
