/*
 * Binds a PhotoSet row: name, file path, sync-state label and a formatted upload date. The check
 * view's visibility depends on whether the item reports an error. Three click targets share one
 * listener. The date labels are cached in static fields, so they are resolved once per process and
 * shared by every holder.
 */
package com.jalnetor.syncforflickr.views;

import static com.jalnetor.syncforflickr.queue.SyncUtils.getLabelFor;
import static com.jalnetor.yura.commons.ResourceHelper.getString;
import static com.jalnetor.yura.commons.helpers.CoreUtils.areEqual;
import static com.jalnetor.yura.commons.helpers.CoreUtils.setTextSafe;
import static com.jalnetor.yura.commons.helpers.ViewHelper.applyVisibility;

import android.view.View;
import android.widget.TextView;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.yura.AppConstants;
import com.jalnetor.yura.adapters.list.config.RowState;
import com.jalnetor.yura.adapters.holder.RowHolder;
import com.jalnetor.yura.commons.helpers.DateFormatter;
import com.jalnetor.yura.network.NetworkSettings;

import java.util.Date;

public class PhotoViewHolder extends RowHolder<PhotoSet> {

	private final TextView		nameView, pathView, uploadedView, dateView;
	public final View			menuView, checkView;

	private static String		dateLabelPrefix;
	private static String		unknownDateLabel;

	public PhotoViewHolder(View row, View.OnClickListener onPhotoMenuClickListener) {
		super(row);

		nameView = (TextView) findViewWithClick(R.id.name, onPhotoMenuClickListener);
		pathView = (TextView) findView(R.id.path);
		uploadedView = (TextView) findView(R.id.viewPrivacy);
		dateView = (TextView) findView(R.id.date);

		menuView = findViewWithClick(R.id.actionOne, onPhotoMenuClickListener);
		checkView = findViewWithClick(R.id.check, onPhotoMenuClickListener);
	}

	@Override
	public void bind(RowState<PhotoSet> state) {
		super.bind(state);

		String title = state.item.title;

		// Falls back to the file name when the item has no title. The item's file must be
		// non-null, because its path is always shown.
		setTextSafe(nameView, title != null ? title : state.item.file.getName());
		setTextSafe(pathView, state.item.file.getPath());
		setTextSafe(uploadedView, getLabelFor(state.item.syncState));
		setTextSafe(dateView, formatDate(state.item.modified));

		applyVisibility(checkView, state.item.hasError(), View.INVISIBLE);
	}

	/**
	 * The first call also sets the global AppConstants.pendingMessage, so that value exists only
	 * after some row has formatted a date.
	 */
	private String formatDate(Date timeStamp) {
		if (dateLabelPrefix == null) {
			dateLabelPrefix = getString(R.string.photo_uploaded_date) + " ";
			AppConstants.pendingMessage = getString(R.string.sync_state_pending);
		}

		String dateLabel;

		// A missing timestamp means the item has no upload date, and the cached "not uploaded"
		// label is shown.
		if (timeStamp == null) {
			if (unknownDateLabel == null) {
				unknownDateLabel = getString(R.string.photo_not_uploaded);
			}

			dateLabel = unknownDateLabel;
		} else {
			dateLabel = DateFormatter.format(timeStamp.getTime(), NetworkSettings.getInstance().getTimeZone());

			// The uploaded-date prefix is added only when the formatter returns a real date. If it
			// returns the pending message, the text is shown as is.
			if (!areEqual(dateLabel, AppConstants.pendingMessage))
				dateLabel = dateLabelPrefix + dateLabel;
		}

		return dateLabel;
	}

}
