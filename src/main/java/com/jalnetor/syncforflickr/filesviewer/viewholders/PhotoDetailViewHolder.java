/*
 * Holds a photo detail row's thumbnail, name and EXIF text fields plus a progress bar. setLoading
 * hides the content while the spinner shows, showThumbnail reveals the name and sets the image,
 * and showDetail reveals one text field only when the metadata has a non-empty raw value for that
 * field.
 */
package com.jalnetor.syncforflickr.filesviewer.viewholders;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.filesviewer.model.metadata.PhotoMetadata;
import com.jalnetor.syncforflickr.filesviewer.model.metadata.TagInfo;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.ViewHelper;
import com.jalnetor.yura.commons.holders.base.ViewHolder;

public class PhotoDetailViewHolder extends ViewHolder {
	private final View progressBar;

	public final ImageView thumbnail;
	public final TextView nameText, titleText, dateText, makeText, modelText, exposureText, locationText;
	public final View containerView;

	public PhotoDetailViewHolder(View root) {
		super(root);
		progressBar = findView(R.id.progressBar);
		thumbnail = (ImageView) findView(R.id.thumbnail);
		nameText = (TextView) findView(R.id.nameText);
		titleText = (TextView) findView(R.id.titleText);
		dateText = (TextView) findView(R.id.dateText);
		makeText = (TextView) findView(R.id.makeText);
		modelText = (TextView) findView(R.id.modelText);
		exposureText = (TextView) findView(R.id.exposureText);
		locationText = (TextView) findView(R.id.locationText);
		containerView = findView(R.id.rowContainer);
	}

	public void setLoading(boolean b) {
		// When the spinner is shown every content view is hidden; turning loading off reveals
		// nothing, which is left to showThumbnail and showDetail.
		if (ViewHelper.setVisibleOrGone(progressBar, b)) {
			ViewHelper.setViewsGone(false, thumbnail, nameText, titleText, dateText, makeText, modelText, exposureText, locationText, containerView);
		}
	}

	public void showThumbnail(String text, Bitmap bitmap) {
		CoreUtils.setTextSafe(nameText, text);
		ViewHelper.setViewsGone(true, nameText);

		// A null bitmap leaves the previous thumbnail image in place.
		if (bitmap != null)
			thumbnail.setImageBitmap(bitmap);
	}

	public void showDetail(TextView view, PhotoMetadata metadata, String field) {
		TagInfo info = PhotoMetadata.findExif(metadata, field);
		// Fields with no EXIF entry or an empty raw value are left untouched, so they stay gone
		// after setLoading(true).
		if (info != null && !CoreUtils.isEmpty(info.raw)) {
			CoreUtils.setTextSafe(view, info.raw);
			ViewHelper.setVisibleOrGone(view, true);
		}
	}
}
