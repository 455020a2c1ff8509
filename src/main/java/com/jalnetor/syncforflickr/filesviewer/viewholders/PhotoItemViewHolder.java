/*
 * Binds a photo comment row: comment text with clickable links, the date formatted with the
 * network config's date format, and the author's name and avatar looked up in the user store. The
 * row's progress bar follows the comment's selected flag.
 */
package com.jalnetor.syncforflickr.filesviewer.viewholders;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.filesviewer.model.PhotoComment;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.syncforflickr.users.model.UserItem;
import com.jalnetor.syncforflickr.users.views.FlickrImageView;
import com.jalnetor.yura.adapters.list.config.RowState;
import com.jalnetor.yura.adapters.holder.RowHolder;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.DateUtils;
import com.jalnetor.yura.commons.helpers.ViewHelper;
import com.jalnetor.yura.network.NetworkConfig;

public class PhotoItemViewHolder extends RowHolder<PhotoComment> {
	private final FlickrImageView photoImage;
	private final TextView titleText, dateText, descriptionText;
	private final ProgressBar progressBar;

	public PhotoItemViewHolder(View view) {
		super(view);
		photoImage = (FlickrImageView) findView(R.id.photoImage);
		titleText = (TextView) findView(R.id.userNameText);
		dateText = (TextView) findView(R.id.commentDateText);
		descriptionText = (TextView) findView(R.id.descriptionText);
		progressBar = (ProgressBar) findView(R.id.progressBar);

		// Link movement is needed for links in the comment text to respond to taps.
		descriptionText.setLinksClickable(true);
		descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
	}

	@Override
	public void bind(RowState<PhotoComment> rowState) {
		super.bind(rowState);
		PhotoComment item = rowState.item;
		CoreUtils.setTextSafe(descriptionText, item.content);
		String atDate = DateUtils.format(item.date.getTime(), NetworkConfig.getInstance().getDateFormat());
		CoreUtils.setTextSafe(dateText, atDate);

		// The progress bar is visible only while the comment is marked selected.
		ViewHelper.setViewsGone(item.selected, progressBar);

		String text = null;
		UserItem user = SyncUtils.getUserStore().findById(item.author);
		// An author missing from the user store still gets loadImage(null) and a null title, so
		// both views are updated on every bind whether or not the user is found.
		if (user == null) {
			photoImage.loadImage(null);
		} else {
			text = user.getDisplayName();
			photoImage.loadImage(user.icon);
		}
		CoreUtils.setTextSafe(titleText, text);
	}

}
