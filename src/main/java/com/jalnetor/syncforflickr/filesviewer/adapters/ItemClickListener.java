/*
 * Forwards each item click from the horizontal list to its owning FileListAdapter, passing only
 * the position and ignoring the view and row id.
 */
package com.jalnetor.syncforflickr.filesviewer.adapters;

import android.view.View;

import com.jalnetor.yura.controls.hlistview.AdapterView;
import com.jalnetor.yura.controls.hlistview.OnItemClickListener;

class ItemClickListener implements OnItemClickListener {

  final FileListAdapter owner;

  ItemClickListener(FileListAdapter file) {
    owner = file;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
    owner.handleItemClick(index);
  }
}
