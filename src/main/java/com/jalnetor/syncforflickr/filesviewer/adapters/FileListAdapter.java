/*
 * Binds a collection of labeled items to a horizontal list view and, when callback.isAvailable()
 * is true, puts one fixed header cell in front of them. The constructor attaches this adapter to
 * the HListView and installs an ItemClickListener, so clicks come back to handleItemClick.
 * getCount, getItemViewType, getViewTypeCount and getItemAt all check isAvailable(), so it must
 * give the same answer throughout a layout pass or positions shift. getItemAt removes the header
 * offset, and a click passes the resolved item, with the context cast to an Activity, to
 * callback.open.
 */
package com.jalnetor.syncforflickr.filesviewer.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.filesviewer.model.adapters.ItemDelegate;
import com.jalnetor.syncforflickr.filesviewer.viewholders.ImageViewHolder;
import com.jalnetor.yura.adapters.ItemListAdapter;
import com.jalnetor.yura.adapters.loadcallbacks.Labeled;
import com.jalnetor.yura.commons.error.Casts;
import com.jalnetor.yura.commons.helpers.BooleanUtils;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.ViewHelper;
import com.jalnetor.yura.controls.hlistview.HListView;
import com.jalnetor.yura.controls.hlistview.OnItemClickListener;

import java.util.Collection;

public class FileListAdapter<T extends Labeled> extends ItemListAdapter {

  private final int headerViewType;
  private final int itemViewType;
  private final OnItemClickListener itemClickListener;

  private ItemDelegate<T> callback;

  public FileListAdapter(Context context, Collection<T> items, ItemDelegate<T> callback, HListView listView) {
    super(context, items);

    // These values match the literal cases 1 and 0 in getView's switch, so changing either one
    // means changing the switch too.
    headerViewType = 1;
    itemViewType = 0;
    itemClickListener = new ItemClickListener(this);

    this.callback = callback;

    listView.setAdapter(this);
    listView.setOnItemClickListener(itemClickListener);
  }

  @Override
  public Object getItem(int index) {
    return getItemAt(index);
  }

  @Override
  public View getView(int index, View convertView, ViewGroup parent) {

    // Every row, header or item, inflates the same layout, and its holder is cached in the view
    // tag so a recycled view reuses it.
    View view = createView(convertView, parent, R.layout.v_input_entry);
    ImageViewHolder holder = CoreUtils.cast(view.getTag());
    if (holder == null) {
      holder = new ImageViewHolder<T>(view);
      view.setTag(holder);
    }

    int itemViewType = getItemViewType(index);
    switch (itemViewType) {
    case 0: {
      T item = getItemAt(index);
      holder.bindItem(item, callback);
      break;
    }
    case 1: {
      // The header image and hidden progress are set only on a freshly created view; a recycled
      // view keeps what was set earlier.
      if (convertView == null) {
        ViewHelper.setVisibleOrGone(holder.progressView, false);
        holder.imageView.setImageResource(R.drawable.photo_thumb_adapter_file);
      }
      break;
    }
    default:
      view = Casts.cast(itemViewType);
      break;
    }
    return view;
  }

  @Override
  public int getViewTypeCount() {
    // With a header available this gives 1 + 1 = 2 view types, and without one it gives 1.
    return 1 + BooleanUtils.toInt(callback.isAvailable());
  }

  @Override
  public int getItemViewType(int index) {
    if (callback.isAvailable())
      if (index == 0)
        return headerViewType;
    return itemViewType;
  }

  @Override
  public int getCount() {
    // A null item collection yields 0 rows; otherwise the header adds one, so 5 items with a
    // header give 6 rows.
    int n = super.getCount();
    if (getItems() == null)
      return 0;
    if (callback.isAvailable())
      return n + 1;
    return n;
  }

  @SuppressWarnings("unchecked")
  public T getItemAt(int index) {
    // With a header, position 0 yields null and other positions shift down by one, so list
    // position 3 maps to underlying item 2.
    if (callback.isAvailable())
      if (index == 0)
        return null;
      else
        index--;
    return (T) super.getItem(index);
  }

  /**
   * A click on the header passes a null item to callback.open.
   */
  final void handleItemClick(int position) {
    T item = getItemAt(position);
    Activity activity = CoreUtils.cast(getContext());
    callback.open(activity, item);
  }
}
