/*
 * Supplies a view pager with one fragment per gallery entry in a FilesViewerPresenter. For each
 * page, getItem builds a PhotoLoadTask, stores it in a static map under the entry's id, and gives
 * the fragment only that key. SelectedPositionEvent bus events set the selected position that
 * later pages compare against, and the initial-load flag is passed only to the first page created.
 */
package com.jalnetor.syncforflickr.filesviewer.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.jalnetor.syncforflickr.AppLog;
import com.jalnetor.syncforflickr.filesviewer.fragment.FilesViewerFragment;
import com.jalnetor.syncforflickr.filesviewer.model.FilesViewerPresenter;
import com.jalnetor.syncforflickr.filesviewer.model2.PhotoLoadTask;
import com.jalnetor.syncforflickr.filesviewer.models.SelectedPositionEvent;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.yura.adapters.CachedFragmentPagerAdapter;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.events.types.BusEvent;

import java.util.Map;

public class PhotoPagerAdapter extends CachedFragmentPagerAdapter {

  private int selectedPosition;
  private FilesViewerPresenter data;
  private boolean initialLoad;

  /**
   * Static, so every adapter instance shares it; setData replaces it and reset(true) nulls it.
   */
  public static Map<String, PhotoLoadTask> fragments;

  public PhotoPagerAdapter(FragmentManager supportFragmentManager, boolean initialLoad) {
    super(supportFragmentManager);

    this.initialLoad = initialLoad;
  }

  public void setData(FilesViewerPresenter data) {
    this.data = data;
    fragments = CoreUtils.newHashMap();

    this.notifyDataSetChanged();
  }

  /**
   * Other event types are ignored, and pages already built keep the selection flag they were
   * created with.
   */
  public void onEvent(BusEvent event) {
    if (event instanceof SelectedPositionEvent)
      selectedPosition = ((SelectedPositionEvent) event).position;
  }

  public void reset(boolean clearFragments) {
    data = null;
    // After this, getItem returns null for every index until setData runs again.
    if (clearFragments)
      fragments = null;
  }

  @Override
  public Fragment getItem(int index) {
    if (fragments == null)
      return null;

    GalleryEntry item = data.items.get(index);

    boolean isSelected = index == selectedPosition;
    PhotoLoadTask presenter = new PhotoLoadTask(item, data.loader, index, initialLoad, isSelected);
    String key = item.getId();
    // A second entry with the same id replaces the earlier task in the map.
    fragments.put(key, presenter);
    AppLog.me("Viewer", "PhotoViewFragment.newInstance: %s", presenter);

    // create Fragment
    Fragment presenterFragment = FilesViewerFragment.newInstance(key);
    // Cleared after the first page, so only that page's task gets initialLoad true.
    initialLoad = false;

    return presenterFragment;
  }

  @Override
  public int getCount() {
    return CoreUtils.sizeOf(data.items);
  }
}
