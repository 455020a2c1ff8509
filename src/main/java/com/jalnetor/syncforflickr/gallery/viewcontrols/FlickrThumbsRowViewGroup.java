/*
 * Thumbnail row view group for photos and videos that reuses ThumbsRowViewGroup and only overrides
 * createHolder, so each cell gets a VideoThumbsViewHolder.
 */
package com.jalnetor.syncforflickr.gallery.viewcontrols;

import android.view.View;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.yura.adapters.xthumbgallery.viewcontrols.ThumbHolder;
import com.jalnetor.yura.adapters.xthumbgallery.viewcontrols.ThumbsRowViewGroup;

public class FlickrThumbsRowViewGroup extends ThumbsRowViewGroup {

	@SuppressWarnings("deprecation")
	public FlickrThumbsRowViewGroup(MyActivity aActivity) {
		super(aActivity);
	}

	@Override
	protected ThumbHolder createHolder(View aView) {
		return new VideoThumbsViewHolder(aView);
	}

}
