/*
 * List holder for an empty gallery that picks its empty message from the source and swaps the
 * found ListView for an XMyListView.
 */
package com.jalnetor.syncforflickr.gallery.viewcontrols;

import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.entity.types.SourceType;
import com.jalnetor.yura.commons.helpers.ViewHelper;
import com.jalnetor.yura.commons.holders.list.ActivityListHolder;
import com.jalnetor.yura.controls.xmyviews.XMyListView;

public class EmptyGalleryListView extends ActivityListHolder {

	public EmptyGalleryListView(AppCompatActivity aActivity, SourceType aSource) {
		// Both trash sources, local and server, show trash_is_empty; every other source shows
		// no_files.
		super(aActivity, aSource == SourceType.localTrash || aSource == SourceType.serverTrash ?
			R.string.trash_is_empty : R.string.no_files);
	}

	@Override
	protected ListView findListView() {
		ListView _listView = super.findListView();

		// The replacement is built on the found list's context, and the view returned by
		// ViewHelper.replaceView is cast back to ListView.
		return (ListView) ViewHelper
			.replaceView(_listView, new XMyListView(_listView.getContext()));
	}

}
