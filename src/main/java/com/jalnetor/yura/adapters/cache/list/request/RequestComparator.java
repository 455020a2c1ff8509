/*
 * Orders load requests by timestamp through an inverted long comparison.
 */
package com.jalnetor.yura.adapters.cache.list.request;

import com.jalnetor.commons.utils.CompareUtils;

import java.util.Comparator;

public class RequestComparator implements Comparator {

    public int compareTimestamps(LoadRequest<?, ?> a, LoadRequest<?, ?> b) {
        return CompareUtils.compareLongsInverted(a.getTimestamp(), b.getTimestamp());
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareTimestamps((LoadRequest<?, ?>) lhs, (LoadRequest<?, ?>) rhs);
    }
}
