/*
 * ImageView that loads its image through a pluggable getter. loadImage records the key as the tag,
 * clears the picture and starts a task. The task's callback applies the result only if the tag
 * still matches, so a late result for an earlier key is dropped.
 */
package com.jalnetor.yura.controls.asyncimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.jalnetor.yura.commons.helpers.CoreUtils;

public class MyAsyncImageView extends ImageView {

	private final AsyncImageCallback callback = new ImageViewCallback(this);
	private AsyncImageGetter asyncImageGetter;

	public MyAsyncImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyAsyncImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyAsyncImageView(Context context) {
		super(context);
	}

	public void setAsyncImageGetter(AsyncImageGetter asyncImageGetter) {
		this.asyncImageGetter = asyncImageGetter;
	}

	public void loadImage(Object key) {
		if (key == null || asyncImageGetter == null) {
			setImageBitmap(null);
		} else {
			// Skips a key the tag already contains, so repeating the same key starts no second
			// task.
			if (!CoreUtils.containsItem(key, getTag())) {
				// new request
				setTag(key);
				setImageBitmap(null);
				AsyncImageTask imageLoaderTask = new AsyncImageTask(asyncImageGetter, key, callback);
				imageLoaderTask.executeNoArgs();
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Without a getter, later loadImage calls just clear the image until a new getter is set.
		asyncImageGetter = null;
	}
}
