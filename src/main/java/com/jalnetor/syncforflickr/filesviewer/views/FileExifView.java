/*
 * Shows a photo's EXIF details through a PhotoDetailViewHolder over an inflated layout, and starts
 * in the loading state. bindExif picks one of three states: null metadata keeps the loader, empty
 * metadata hides the holder's target, and any other metadata fills six text fields from named keys
 * and shows the container. Clicks on the container go through ExifClickForwarder, which reads
 * showExifListener at click time and reports this view, not the clicked child, as the source.
 */
package com.jalnetor.syncforflickr.filesviewer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.filesviewer.model.metadata.PhotoMetadata;
import com.jalnetor.syncforflickr.filesviewer.viewholders.PhotoDetailViewHolder;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.ViewHelper;

public class FileExifView extends RelativeLayout {

	public FileExifView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public FileExifView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public FileExifView(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Needs the holder, which only exists outside the layout editor. Calling this again only
	 * replaces the listener that the forwarder reads.
	 */
	public void setOnShowExifClickListener(OnClickListener showExifListener) {
		this.showExifListener = showExifListener;
		holder.containerView.setOnClickListener(exifClickHandler);
	}

	public void bindExif(PhotoMetadata metadata) {
		if (metadata == null)
			holder.setLoading(true);
		else if (metadata.isEmpty())
			ViewHelper.setVisibleOrGone(holder.getTarget(), false);
		else {
			holder.setLoading(false);
			// The thumbnail is only made visible when a camera model string is present; otherwise
			// its visibility is left unchanged.
			if (CoreUtils.isNotEmptyString(metadata.cameraModel)) {
				ViewHelper.setVisibleOrGone(holder.thumbnail, true);
				holder.showThumbnail(metadata.cameraModel, metadata.preview);
			}
			holder.showDetail(holder.titleText, metadata,
					"LensModel");
			holder.showDetail(holder.dateText, metadata,
					"FNumber");
			holder.showDetail(holder.makeText, metadata,
					"FocalLength");
			holder.showDetail(holder.modelText, metadata,
					"ExposureTime");
			holder.showDetail(holder.exposureText, metadata,
					"ISO");
			holder.showDetail(holder.locationText, metadata,
					"Flash");
			// The container is shown only on this path; the null and empty cases leave it as it
			// was.
			ViewHelper.setVisibleOrGone(holder.containerView, true);
		}
	}

	private void init(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.v_file_exif, this);
		if (isInEditMode())
			return;
		holder = new PhotoDetailViewHolder(view);
		holder.setLoading(true);
	}

	/**
	 * Field initializers run before the constructor body, so this forwarder already exists before
	 * any setter call.
	 */
	private final OnClickListener exifClickHandler = new ExifClickForwarder(
			this);
	/**
	 * Package-visible so the forwarder can read the listener when a click happens.
	 */
	OnClickListener showExifListener;
	private PhotoDetailViewHolder holder;
}
