/*
 * Activity base that binds to the layout's android.R.id.list once content is set, attaches an
 * optional empty view and forwards item clicks to onListItemClick.
 */
package com.jalnetor.activity;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class MyListActivity extends MyActivity {
    private ListAdapter adapter;
    ListView listView;

    public MyListActivity() {
    }

    protected void onListItemClick(ListView l, View v, int position, long id) {
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        View emptyView = findViewById(android.R.id.empty);
        listView = ((ListView) findViewById(android.R.id.list));
        if (listView == null) {
            // Every layout set on this activity must contain the list, or setContentView fails
            // here.
            throw new RuntimeException("Your content must have a ListView whose id attribute is 'android.R.id.list'");
        }
        if (emptyView != null) {
            listView.setEmptyView(emptyView);
        }
        listView.setOnItemClickListener(new ListItemClickForwarder(this));
    }

    public ListView getListView() {
        return listView;
    }

    public void setListAdapter(ListAdapter adapter) {
        // Needs onContentChanged to have run first; before a layout is set, listView is null.
        synchronized (this) {
            this.adapter = adapter;
            listView.setAdapter(adapter);
        }
    }

    public ListAdapter getListAdapter() {
        return adapter;
    }
}
