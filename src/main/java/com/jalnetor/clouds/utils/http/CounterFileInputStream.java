/*
 * File input stream that adds up the bytes it returns and, after each outermost read, reports the
 * running total against the file length to a TransferProgress. Before reporting, it checks the
 * progress's cancel flag. When the flag is set, it aborts the request instead of reporting.
 */
package com.jalnetor.clouds.utils.http;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class CounterFileInputStream extends FileInputStream {

    private TransferProgress progress;
    private long bytesRead = 0;
    /**
     * Read once from file.length() when the stream is opened.
     */
    private final long totalSize;
    /**
     * Depth of nested read calls. If one FileInputStream read method calls another overridden
     * read, the inner call sees depth 1 after its decrement and skips reporting. Only the outer
     * call, back at 0, counts the bytes, so nothing is counted twice.
     */
    private int readDepth = 0;

    public CounterFileInputStream(File file, TransferProgress progress) throws FileNotFoundException {
        super(file);
        this.progress = progress;
        totalSize = file.length();
    }

    @Override
    public int read(byte[] buf) throws IOException {
        int n;
        readDepth++;
        n = super.read(buf);
        readDepth--;
        reportBytes(n);
        return n;
    }

    @Override
    public int read(byte[] buf, int off, int len) throws IOException {
        int n;
        readDepth++;
        n = super.read(buf, off, len);
        readDepth--;
        reportBytes(n);
        return n;
    }

    @Override
    public int read() throws IOException {
        int n;
        readDepth++;
        n = super.read();
        readDepth--;
        reportBytes(1);
        return n;
    }

    private void reportBytes(int n) throws IOException {
        if (readDepth > 0) {
            return; // Intermediate step of read calls each other.
        }
        if (progress.isCancelled()) {
            progress.abort();
            return;
        }
        // End of stream adds nothing and sends no progress event.
        if (n == -1) {
            return;
        }
        bytesRead += n;
        progress.onProgress(bytesRead, totalSize);
    }

}
