/*
 * Thumbnail row view group for albums and collections that reuses ThumbsRowViewGroup and only
 * overrides createHolder, so each cell gets a FilesetThumbsViewHolder.
 */
package com.jalnetor.syncforflickr.gallery.viewcontrols;

import android.view.View;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.yura.adapters.xthumbgallery.viewcontrols.ThumbHolder;
import com.jalnetor.yura.adapters.xthumbgallery.viewcontrols.ThumbsRowViewGroup;

public class FilesetThumbsRowViewGroup extends ThumbsRowViewGroup {

	@SuppressWarnings("deprecation")
	public FilesetThumbsRowViewGroup(MyActivity aActivity) {
		super(aActivity);
	}

	@Override
	protected ThumbHolder createHolder(View aView) {
		return new FilesetThumbsViewHolder(aView);
	}

}
