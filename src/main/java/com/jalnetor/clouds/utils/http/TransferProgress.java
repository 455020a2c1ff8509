/*
 * Holds the state of one transfer: a tag used in logs and listener calls, an optional progress
 * listener, an optional break flag for cancellation, and the HTTP request to abort. The setters
 * return this, so calls can be chained. CounterFileInputStream polls isCancelled and calls abort
 * and onProgress. The counted writers check isAborted before they start.
 */
package com.jalnetor.clouds.utils.http;

import com.jalnetor.pub.clouds.interfaces.OnProgressListener;
import com.jalnetor.pub.commons.flags.BreakFlag;

import my.apache.http.client.methods.HttpRequestBase;

public class TransferProgress {

    public Object tag;
    private OnProgressListener listener;
    private BreakFlag breakFlag;
    private HttpRequestBase request;

    /**
     * Logs with the word "Uploaded" for every transfer, then forwards the tag and counts to the
     * listener, if there is one.
     */
    public void onProgress(long performedUnits, long totalUnits) {
        HttpRequests.log("Uploaded (%s): %d / %d", tag, performedUnits, totalUnits);
        if (listener != null) {
            listener.onProgress(tag, performedUnits, totalUnits);
        }
    }

    public TransferProgress setListener(OnProgressListener listener) {
        this.listener = listener;
        return this;
    }

    public TransferProgress setBreakFlag(BreakFlag breakFlag) {
        this.breakFlag = breakFlag;
        return this;
    }

    public TransferProgress setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public TransferProgress setRequest(HttpRequestBase request) {
        this.request = request;
        return this;
    }

    public boolean isCancelled() {
        // Without a break flag the transfer is never treated as cancelled.
        return breakFlag != null && breakFlag.isBreak();
    }

    public void abort() {
        HttpRequests.log("Upload aborted: %s", tag);
        request.abort();
    }

    public boolean isAborted() {
        return request.isAborted();
    }

}
