/*
 * Multipart file part that can stream its file through a CounterFileInputStream, so that upload
 * progress reaches a TransferProgress. writeCounted copies the file to the output in 4096-byte
 * blocks and does nothing if the transfer's request is already aborted. openCountedStream returns
 * the counting stream itself. The progress-taking constructors pass file, name, MIME type and
 * charset on to FileBody and store the progress. The variant without a MIME type uses
 * "application/octet-stream".
 */
package com.jalnetor.clouds.utils.http;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import my.apache.http.client.methods.HttpRequestBase;
import my.apache.http.entity.mime.content.FileBody;

@SuppressWarnings("deprecation")
public class CounterFileBody extends FileBody {

    /**
     * Used without a null check by writeCounted and openCountedStream.
     */
    private TransferProgress progress;

    public CounterFileBody(HttpRequestBase request, File file, TransferProgress progress) {
        super(file);
        this.progress = progress;
    }

    public CounterFileBody(HttpRequestBase request, File file, String filename, TransferProgress progress) {
        this(request, file, filename, "application/octet-stream", progress);
    }

    public CounterFileBody(HttpRequestBase request, File file, String filename, String mimeType,
                           TransferProgress progress) {
        this(request, file, filename, mimeType, null, progress);
    }

    public CounterFileBody(HttpRequestBase request, File file, String filename, String mimeType, String charset,
                           TransferProgress progress) {
        super(file, filename, mimeType, charset);
        this.progress = progress;
    }

    public CounterFileBody(File file, String filename, String mimeType, String charset) {
        super(file, filename, mimeType, charset);
        throw new RuntimeException();
    }

    public CounterFileBody(File file, String filename) {
        super(file, filename);
        throw new RuntimeException();
    }

    public void writeCounted(OutputStream out) throws IOException {
        // The abort check comes before the null check on out, so an aborted transfer returns
        // quietly even when given a null stream.
        if (progress.isAborted()) {
            return;
        }
        log("CounterFileBody (%s) - writeTo %s", progress.tag, out);
        if (out == null) {
            throw new IllegalArgumentException("Output stream may not be null");
        }
        // Each read from this stream adds to the progress count and can abort the request when
        // cancellation has been flagged.
        InputStream in = openCountedStream();
        try {
            byte[] tmp = new byte[4096];
            int l;
            while ((l = in.read(tmp)) != -1) {
                out.write(tmp, 0, l);
            }
            out.flush();
        } finally {
            // Closed in finally, so the file handle is released even when a write fails. The
            // output stream is flushed but left open for the caller.
            in.close();
        }
    }

    public InputStream openCountedStream() throws IOException {
        log("CounterFileBody (%s) - getInputStream", progress.tag);
        return new CounterFileInputStream(getFile(), progress);
    }

    private void log(String s, Object... args) {
        HttpRequests.log(s, args);
    }

}
