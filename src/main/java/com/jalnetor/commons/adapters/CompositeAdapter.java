/*
 * Presents fixed views and child adapters as one list adapter. They are appended in call order,
 * and every query is handed to a SegmentList that maps a flat position to the right part.
 */
package com.jalnetor.commons.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class CompositeAdapter extends BaseAdapter {

    public SegmentList sections = new SegmentList();
    /**
     * One observer is shared by all child adapters and relays their changes as changes of this
     * adapter.
     */
    private DataSetObserver observer = new AdapterObserver(this);

    /**
     * A fixed view takes exactly one position and counts as one view type of its own.
     */
    public void addView(View v) {
        sections.addView(v);
    }

    public void addAdapter(BaseAdapter adapter) {
        sections.addAdapter(adapter);
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public int getCount() {
        return sections.countItems();
    }

    @Override
    public Object getItem(int position) {
        return sections.itemAt(position);
    }

    @Override
    public int getViewTypeCount() {
        return sections.viewTypeTotal();
    }

    @Override
    public int getItemViewType(int position) {
        return sections.viewTypeAt(position);
    }

    @Override
    public long getItemId(int position) {
        return sections.itemIdAt(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return sections.viewAt(position, convertView, parent);
    }
}
