/*
 * Applies rows fetched by a RowsLoadTask once posted. It ends the activity's task when the
 * activity is a YActivity, stops the loading bar, and records the first thumb id of the first
 * visible row. It then resets the loading row, appends the rows, updates loadMoreState and scrolls
 * back to the row that holds the recorded id.
 */
package com.jalnetor.yura.adapters.xthumbgallery;

import android.support.v7.app.AppCompatActivity;
import android.widget.AbsListView;

import com.jalnetor.yura.activity.YActivity;
import com.jalnetor.yura.adapters.list2.AdapterUtils;
import com.jalnetor.yura.adapters.xthumbgallery.model.RowLayout;
import com.jalnetor.yura.adapters.xthumbgallery.model.RowsLoadTask;

import java.util.Collection;
import java.util.List;

class ReloadTask implements Runnable {

	final ReloadDispatcher dispatcher;
	private final RowsLoadTask loadResult;

	ReloadTask(ReloadDispatcher dispatcher, RowsLoadTask loadResult) {
		this.dispatcher = dispatcher;
		this.loadResult = loadResult;
	}

	@Override
	public void run() {
		AppCompatActivity activity = dispatcher.adapter.getActivity();
		if (activity instanceof YActivity) {
			((YActivity) activity).endTask();
		}

		List rows = loadResult.takeLoadedRows();

		dispatcher.adapter.loadingIndicator.setLoading(false);

		AbsListView listView = (AbsListView) dispatcher.adapter.getListView();
		if (listView == null) {
			return;
		}
		// The id is read before resetLoadingRow and appendItems change the rows, so the same thumb
		// can be found afterwards. When indexOfName returns -1, the scroll position is left alone.
		int saved = listView.getFirstVisiblePosition();
		String oldState = ((RowLayout) dispatcher.adapter.getItemAt(saved)).thumbs[0].getId();

		dispatcher.adapter.resetLoadingRow();

		dispatcher.adapter.appendItems((Collection) rows);

		// null ends paging once the task reports everything loaded; false lets getView request
		// another page when the last row is drawn.
		dispatcher.adapter.loadMoreState = loadResult.isLoaded() ? null : Boolean.valueOf(false);

		int foundIndex = AdapterUtils.indexOfName(dispatcher.adapter.getItems(), oldState);
		if (foundIndex != -1) {
			listView.setSelection(foundIndex);
		}
	}
}
