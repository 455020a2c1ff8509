/*
 * View holder that adds an ImageView to TextViewHolder's text view, either passed in directly or
 * found by id in the row view. The single-argument form looks up R.id.image and
 * android.R.id.text1.
 */
package com.jalnetor.yura.commons.widgets.holder;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnetor.yura.R;

public class ImageViewHolder extends TextViewHolder {

	public final ImageView imageView;

	public ImageViewHolder(final View view, final ImageView imageView, final TextView textView) {
		super(view, textView);
		this.imageView = imageView;
	}

	public ImageViewHolder(final View view, final int imageViewId, final int textViewId) {
		super(view, textViewId);
		// The cast throws ClassCastException if the view found under imageViewId is not an
		// ImageView.
		imageView = (ImageView) findView(imageViewId);
	}

	public ImageViewHolder(final View view) {
		this(view, R.id.image, android.R.id.text1);
	}

	public void setBitmap(final Bitmap bitmap) {
		imageView.setImageBitmap(bitmap);
	}
}
