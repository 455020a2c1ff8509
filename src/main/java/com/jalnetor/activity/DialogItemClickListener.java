/*
 * Forwards item clicks to the dialog's onListItemClick hook, passing the list view given at
 * construction instead of the adapter view parent.
 */
package com.jalnetor.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class DialogItemClickListener implements AdapterView.OnItemClickListener {
    final BaseDialog dialog;

    private final ListView listView;

    DialogItemClickListener(BaseDialog dialog, ListView listView) {
        this.dialog = dialog;
        this.listView = listView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.onListItemClick(listView, view, position, id);
    }
}
