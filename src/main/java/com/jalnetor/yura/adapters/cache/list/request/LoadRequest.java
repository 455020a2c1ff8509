/*
 * A request to turn one input item at a list position into a result. It is tagged with a version,
 * an ordering timestamp, a ready flag and a cancel flag. The static deliver methods hand a
 * listener a copy rather than the request itself. The volatile cancel flag lets one thread cancel
 * while another is loading.
 */
package com.jalnetor.yura.adapters.cache.list.request;

import com.jalnetor.commons.Ids;
import com.jalnetor.yura.adapters.loadcallbacks.BatchListener;
import com.jalnetor.yura.adapters.loadcallbacks.ResultListener;
import com.jalnetor.yura.commons.helpers.CoreUtils;

public class LoadRequest<Tinp, Tout> {

    private int timestamp;
    public int position, version;
    public Tinp item;
    public Tout result;
    /**
     * volatile so a cancel made on one thread is seen by a worker that checks isCancelled.
     */
    private volatile boolean cancelled;
    public boolean ready;

    public LoadRequest() {
        cancelled = false;
        ready = false;
        // Each new request takes a fresh id from Ids as its timestamp.
        timestamp = Ids.nextId();
    }

    /**
     * Copies every field, the timestamp and cancel flag included, so the copy orders and cancels
     * like the source.
     */
    public LoadRequest(LoadRequest<Tinp, Tout> r) {
        cancelled = false;
        ready = false;
        position = r.position;
        item = r.item;
        result = r.result;
        version = r.version;
        timestamp = r.timestamp;
        cancelled = r.cancelled;
        ready = r.ready;
    }

    public static <Tinp, Tout> void deliver(LoadRequest<Tinp, Tout> item, BatchListener<Tinp, Tout> listener) {
        LoadRequest<Tinp, Tout> t2 = new LoadRequest<>(item);
        // The copy is passed on with ready cleared, while the source's ready flag is left
        // unchanged.
        t2.ready = false;
        // The single copy is wrapped in a list because the batch listener takes lists.
        listener.deliverBatch(CoreUtils.asListCopy(t2));
    }

    public static <Tinp, Tout> void deliver(LoadRequest<Tinp, Tout> item, ResultListener<Tinp, Tout> listener) {
        LoadRequest<Tinp, Tout> t2 = new LoadRequest<>(item);
        t2.ready = false;
        listener.deliver(t2);
    }

    protected LoadRequest(int timestamp) {
        cancelled = false;
        ready = false;
        this.timestamp = timestamp;
    }

    public int getTimestamp() {
        return timestamp;
    }

    protected void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public String toString() {
        return String.format("Pos: %d. Item: %s. Result: %s. Ver: %d. Timestamp: %d. IsReady: %b. Cancelled: %b", position, item, result, version, timestamp, ready, cancelled);
    }
}
