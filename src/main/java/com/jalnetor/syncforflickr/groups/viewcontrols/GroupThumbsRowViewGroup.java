/*
 * Flickr thumbnail row whose cells use GroupThumbViewHolder, so group thumbs get the owner
 * overlay; all other row behaviour comes from FlickrThumbsRowViewGroup.
 */
package com.jalnetor.syncforflickr.groups.viewcontrols;

import android.view.View;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.syncforflickr.gallery.viewcontrols.FlickrThumbsRowViewGroup;
import com.jalnetor.yura.adapters.xthumbgallery.viewcontrols.ThumbHolder;

public class GroupThumbsRowViewGroup extends FlickrThumbsRowViewGroup {

	public GroupThumbsRowViewGroup(MyActivity activity) {
		super(activity);
	}

	@Override
	protected ThumbHolder createHolder(View view) {
		return new GroupThumbViewHolder(view);
	}

}
