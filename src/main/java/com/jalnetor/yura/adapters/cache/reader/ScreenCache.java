/*
 * Tracks, by list position, the converted results shown on screen and the load requests still in
 * flight. Evicting a position cancels its request and passes any result to the eviction block. A
 * result is stored only if its request was not cancelled. reset evicts everything. onItemRemoved
 * shifts the stored positions after a deletion and cancels all pending requests.
 */
package com.jalnetor.yura.adapters.cache.reader;

import android.annotation.SuppressLint;

import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.yura.adapters.cache.list.request.LoadRequest;
import com.jalnetor.yura.commons.entity.DiagnosticTags;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.util.HashMap;
import java.util.Set;

@SuppressLint("UseSparseArrays")
public class ScreenCache<Tinp, Tout> {

    private HashMap<Integer, Tout> items;
    private HashMap<Integer, LoadRequest<Tinp, Tout>> pending;
    private BatchBlock<Tout> evictionListener;

    public ScreenCache(BatchBlock<Tout> evictionListener) {
        items = new HashMap();
        pending = new HashMap();
        this.evictionListener = evictionListener;
    }

    public Tout getItem(int pos) {
        return items.get(pos);
    }

    public boolean hasPending(int pos) {
        return pending.containsKey(pos);
    }

    public void addPending(int pos, LoadRequest<Tinp, Tout> req) {
        pending.put(pos, req);
    }

    public void evict(int pos) {
        cancelPending(pos);
        Tout result = items.remove(pos);
        // Positions with no stored result, or with no eviction block, only lose their pending
        // request.
        if (result == null || evictionListener == null) {
            return;
        }
        DiagnosticTags.me("XLoader", "onViewGoesOffScreen: %d", pos);
        evictionListener.process(result);
    }

    public boolean cancelPending(int pos) {
        LoadRequest<Tinp, Tout> req = pending.remove(pos);
        if (req == null) {
            return false;
        }
        req.cancel();
        return true;
    }

    public void onLoaded(LoadRequest<Tinp, Tout> req) {
        // A cancelled request's result is dropped, and its pending entry is left to whoever
        // cancelled it.
        if (req.isCancelled()) {
            return;
        }
        items.put(req.position, req.result);
        pending.remove(req.position);
    }

    public void reset() {
        DiagnosticTags.me("XLoader", "ScreenCache onDataSetChanged. Queued: %d. ScreenCache: %d", pending.size(), items.size());
        // Every position that is pending or stored is evicted, so each pending request is
        // cancelled and each result goes to the eviction block.
        for (Integer pos : CoreUtils.mergeToSet(CoreUtils.mergeMaps(pending).keySet(), items.keySet())) {
            evict(pos);
        }
        pending = new HashMap();
        items = new HashMap();
    }

    public void onItemRemoved(int deleted) {
        // Works on a copy, so removing the deleted key does not touch items until it is replaced.
        HashMap<Integer, Tout> _slowscreen = new HashMap(items);
        HashMap<Integer, Tout> newitems = new HashMap();
        Set<Integer> keys = _slowscreen.keySet();
        keys.remove(Integer.valueOf(deleted));
        // Positions after the removed one shift back by one
        for (Integer ix : keys) {
            Tout xtem = _slowscreen.get(ix);
            if (ix < deleted) {
                newitems.put(ix, xtem);
            } else {
                newitems.put(ix - 1, xtem);
            }
        }
        // In-flight requests carry pre-shift positions, so all of them are cancelled rather than
        // remapped.
        for (LoadRequest<Tinp, Tout> req : pending.values()) {
            req.cancel();
        }
        pending = new HashMap();
        items = newitems;
    }
}
