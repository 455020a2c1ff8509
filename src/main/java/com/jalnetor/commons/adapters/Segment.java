/*
 * One part of the composite list: either a single fixed view or a child adapter, depending on
 * which constructor built it.
 */
package com.jalnetor.commons.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;

class Segment {
    public View view;
    /**
     * Flat position of this segment's first item. SegmentList.segmentAt sets it just before
     * itemAt, itemIdAt or viewAt runs, and those methods subtract it to get the adapter's own
     * position.
     */
    public int offset;
    public Adapter adapter;

    public Segment(View view) {
        this.view = view;
    }

    public int viewTypeAt(int position) {
        return view != null ? 0 : adapter.getItemViewType(position);
    }

    public int viewTypeCount() {
        return view != null ? 1 : adapter.getViewTypeCount();
    }

    public Segment(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    public int itemCount() {
        return view != null ? 1 : adapter.getCount();
    }

    public Object itemAt(int position) {
        // A fixed view has no data item, so it yields a null item and an id of -1.
        return view != null ? null : adapter.getItem(position - offset);
    }

    public long itemIdAt(int position) {
        return view != null ? -1 : adapter.getItemId(position - offset);
    }

    public View viewAt(int position, View convertView, ViewGroup parent) {
        return view != null ? view : adapter.getView(position - offset, convertView, parent);
    }

}
