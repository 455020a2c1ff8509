/*
 * List holder that shows an item's title as single-line ellipsized text and loads its image in the
 * background, keyed by the item's subtitle stored as the image view's tag. A new task starts only
 * when the tag changes, and the shared tag listener applies a result only if the tag still
 * matches.
 */
package com.jalnetor.syncforflickr.filesviewer.viewholders;

import android.text.TextUtils;
import android.view.View;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.syncforflickr.filesviewer.model.adapters.ItemDelegate;
import com.jalnetor.syncforflickr.filesviewer.tasks.PhotoBitmapTask;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.holders.image.BaseImageViewHolder;

public class ImageViewHolder<T> extends BaseImageViewHolder {
	private final ImageTagListener imageListener = new ImageTagListener(this);

	public ImageViewHolder(View root) {
		super(root);

		textView.setSingleLine();
		textView.setEllipsize(TextUtils.TruncateAt.END);
	}

	public void bindItem(T dataRow, ItemDelegate<T> delegate) {
		String text = delegate.getTitle(dataRow);
		setText(text);

		String currentTag = currentTag();
		String newTag = delegate.getSubtitle(dataRow);
		// Rebinding the same subtitle keeps the current image and starts no new task.
		if (!CoreUtils.areEqual(currentTag, newTag)) {
			imageView.setTag(newTag);
			imageView.setImageBitmap(null); // Remove previous image.
			new PhotoBitmapTask<T>((MyActivity) getContext(), imageListener).executeParams(dataRow, newTag, delegate);
		}
	}

	/**
	 * Reads the tag set in bindItem; the listener compares loaded results against it and drops
	 * those for an older tag.
	 */
	final String currentTag() {
		return (String) CoreUtils.cast(imageView.getTag());
	}
}
