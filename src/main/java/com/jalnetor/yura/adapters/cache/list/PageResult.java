/*
 * A bus event that carries one loaded page of labeled items, a flag saying whether more pages can
 * still be fetched, and the id of the feed they came from.
 */
package com.jalnetor.yura.adapters.cache.list;

import com.jalnetor.yura.adapters.loadcallbacks.Labeled;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.events.types.BusEvent;

import java.util.List;

public class PageResult<T extends Labeled> extends BusEvent {

    public final List<T> items;
    public final boolean hasMore;
    public final String feedId;

    /**
     * The users list is stored as items.
     */
    public PageResult(String feedId, List<T> users, boolean hasMore) {
        this.items = users;
        this.hasMore = hasMore;
        this.feedId = feedId;
    }

    @Override
    public String toString() {
        return String.format("%s. Items: %s. isMoreStillAvailable: %b. Fid: %s", super.toString(), CoreUtils.sizeText(items), hasMore, feedId);
    }
}
