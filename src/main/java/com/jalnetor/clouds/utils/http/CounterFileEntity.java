/*
 * Whole-file HTTP entity that works like CounterFileBody. writeCounted streams the file through a
 * CounterFileInputStream in 4096-byte blocks, so every read reports progress. It returns without
 * writing anything when the progress's request has already been aborted.
 */
package com.jalnetor.clouds.utils.http;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import my.apache.http.entity.ContentType;
import my.apache.http.entity.FileEntity;

public class CounterFileEntity extends FileEntity {

    private TransferProgress progress;

    public CounterFileEntity(File file, ContentType contentType, TransferProgress progress) {
        super(file, contentType);
        this.progress = progress;
    }

    public CounterFileEntity(File file, TransferProgress progress) {
        super(file);
        this.progress = progress;
    }

    public InputStream openCountedStream() throws IOException {
        log("CounterFileEntity (%s) - getInputStream", progress.tag);
        // file is FileEntity's field, set by the super constructor.
        return new CounterFileInputStream(file, progress);
    }

    public void writeCounted(OutputStream outstream) throws IOException {
        // Here the null check comes before the abort check, so a null stream throws even when the
        // transfer has been aborted.
        if (outstream == null) {
            throw new IllegalArgumentException("Output stream may not be null");
        }
        if (progress.isAborted()) {
            return;
        }
        InputStream in = openCountedStream();
        try {
            byte[] tmp = new byte[4096];
            int l;
            while ((l = in.read(tmp)) != -1) {
                outstream.write(tmp, 0, l);
            }
            outstream.flush();
        } finally {
            in.close();
        }
    }

    private void log(String s, Object... args) {
        HttpRequests.log(s, args);
    }

}
