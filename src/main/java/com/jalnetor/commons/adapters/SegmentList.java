/*
 * Keeps segments in insertion order and resolves a flat position by walking them and summing their
 * item counts. Nothing is cached, so each lookup is linear in the number of segments and sees the
 * current child counts.
 */
package com.jalnetor.commons.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public class SegmentList {

    private ArrayList<Segment> segments = new ArrayList();

    public void addView(View view) {
        segments.add(new Segment(view));
    }

    public void addAdapter(BaseAdapter adapter) {
        segments.add(new Segment(adapter));
    }

    public int countItems() {
        int count = 0;
        for (Segment segment : segments) {
            count += segment.itemCount();
        }
        return count;
    }

    public Object itemAt(int position) {
        return segmentAt(position).itemAt(position);
    }

    public long itemIdAt(int position) {
        return segmentAt(position).itemIdAt(position);
    }

    public int viewTypeTotal() {
        int count = 0;
        for (Segment segment : segments) {
            count += segment.viewTypeCount();
        }
        return count;
    }

    // View types of each segment are shifted by the type counts of the segments before it.
    public int viewTypeAt(int position) {
        int itemStart = 0;
        int typeStart = 0;
        for (Segment segment : segments) {
            int count = segment.itemCount();
            int itemEnd = itemStart + count;
            // Example: a view followed by an adapter with 3 items and 2 types. Position 2 skips
            // the view (itemEnd is 1 and typeStart becomes 1), then returns 1 plus the adapter's
            // type for local position 1.
            if (position < itemEnd)
                return typeStart + segment.viewTypeAt(position - itemStart);
            typeStart += segment.viewTypeCount();
            itemStart = itemEnd;
        }
        throw new RuntimeException("Unexpected " + position);
    }

    public View viewAt(int position, View convertView, ViewGroup parent) {
        return segmentAt(position).viewAt(position, convertView, parent);
    }

    private Segment segmentAt(int position) {
        int start = 0;
        for (Segment segment : segments) {
            int count = segment.itemCount();
            // If within the bounds of this segment.
            if (position >= start && position < start + count) {
                // Stores the start so the segment can turn the flat position into a local index;
                // for example, start 1 and position 2 give local index 1. Positions at or past the
                // total count fall through to the exception.
                segment.offset = start;
                return segment;
            }
            start += count;
        }
        throw new IndexOutOfBoundsException("" + position);
    }
}
