/*
 * Binds one Gallery2 to a list row, showing the cover image, title, a counts summary and the last
 * update date formatted in the network locale. The counts text comes from buildCountText, which is
 * static so it can be used without a row.
 */
package com.jalnetor.syncforflickr.galleries.holders;

import android.view.View;
import android.widget.TextView;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.galleries.model.Gallery2;
import com.jalnetor.syncforflickr.users.views.FlickrImageView;
import com.jalnetor.yura.adapters.holder.RowHolder;
import com.jalnetor.yura.adapters.list.config.RowState;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.DateUtils;
import com.jalnetor.yura.commons.text2.TextBuilder;
import com.jalnetor.yura.network.NetworkHelper;

public class GalleryViewHolder extends RowHolder<Gallery2> {

	private final FlickrImageView photoView;
	private final TextView titleView, countView, dateView;

	public GalleryViewHolder(View rowView) {
		super(rowView);
		photoView = (FlickrImageView) findView(R.id.image);
		// Fallback image for FlickrImageView, for galleries with no cover photo.
		photoView.setNoExistsImageUrl("https://s.yimg.com/pw/images/gallery-empty-icon.gif");
		titleView = (TextView) findView(R.id.title);
		countView = (TextView) findView(R.id.count);
		dateView = (TextView) findView(R.id.date);
	}

	@Override
	public void bind(RowState<Gallery2> rowData) {
		super.bind(rowData);
		Gallery2 gallery = rowData.item;
		// primaryPhoto is null when the JSON had no primary_photo_id.
		photoView.loadImage(gallery.primaryPhoto);
		CoreUtils.setTextSafe(titleView, gallery.title);
		String text = buildCountText(gallery);
		CoreUtils.setTextSafe(countView, text);
		// The date shown is lastUpdate, not dateCreated.
		CoreUtils.setTextSafe(dateView, DateUtils.formatDate(gallery.lastUpdate, NetworkHelper.getInstance().getLocale()));
	}

	/**
	 * Zero counts are left out, and all zero gives an empty string. For example, photos 3, videos
	 * 2, views 0 and comments 5 give "3 photos, 2 videos", a newline, then "5 comments" (wording
	 * per the string resources).
	 */
	public static String buildCountText(Gallery2 gallery) {
		TextBuilder text = new TextBuilder();
		if (gallery.photoCount > 0)
			text.appendResourceFormatted(R.string.n_photos, gallery.photoCount);
		if (gallery.videoCount > 0) {
			// The comma goes in only when a photo count came first.
			if (!text.isEmpty())
				text.appendComma().appendSpace();
			text.appendResourceFormatted(R.string.n_videos, gallery.videoCount);
		}
		if (gallery.viewCount > 0 || gallery.commentCount > 0) {
			// Views and comments start a second line only if the first line has text.
			if (!text.isEmpty())
				text.appendNewline();
			if (gallery.viewCount > 0)
				text.appendResourceFormatted(R.string.n_views, gallery.viewCount);
			if (gallery.commentCount > 0) {
				// The comma goes in only when a view count was written.
				if (gallery.viewCount > 0)
					text.appendComma().appendSpace();
				text.appendResourceFormatted(R.string.n_comments, gallery.commentCount);
			}
		}
		return text.toString();
	}
}
