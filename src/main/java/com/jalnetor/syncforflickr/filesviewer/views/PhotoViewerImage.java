/*
 * An image view that sizes and centres itself inside its MyRelativeLayout parent by setting its
 * own margins and size whenever a drawable is set. It can slide up by a fixed offset and back
 * down. The hidden flag records the slid-up state, so a refit keeps the image up. A configuration
 * change registers a one-shot layout listener that clears the flag and refits once the parent has
 * been measured again.
 */
package com.jalnetor.syncforflickr.filesviewer.views;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.ImageUtils;
import com.jalnetor.yura.controls.sizechanged.MyRelativeLayout;

public class PhotoViewerImage extends ImageView {

	public PhotoViewerImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PhotoViewerImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PhotoViewerImage(Context context) {
		super(context);
	}

	/**
	 * Without animation the margin moves at once. In both cases hidden is set, so a later fit
	 * keeps the image up.
	 */
	public void slide(boolean isLive) {
		if (isLive)
			animate(hideListener, -offset);
		else
			applyTopMargin(-offset);
		this.hidden = true;
	}

	public void slideIn() {
		this.hidden = false;
		animate(showListener, offset);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		fitDrawable(drawable);
		super.setImageDrawable(drawable);
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		relayoutOnConfigChange();
	}

	private void fitDrawable(Drawable drawable) {
		if (drawable == null)
			return;
		// The parent is looked up once and cached; nothing is fitted while there is none, and its
		// measured size must already be known for the margins to be right.
		if (parentLayout == null) {
			parentLayout = CoreUtils.cast(getParent());
			if (parentLayout == null)
				return;
		}
		Bitmap bitmap = ImageUtils.toBitmap(drawable);
		int oldW = bitmap.getWidth();
		int oldH = bitmap.getHeight();
		int parentW = parentLayout.getMeasuredWidth();
		int parentH = parentLayout.getMeasuredHeight();
		// The slide distance is half of 90% of the parent height: for a 1920 px parent, (1920 -
		// 192) / 2 = 864.
		offset = (int) ((parentH - (int) (parentH * 0.100000024f)) / 2f);
		// The 2 px margin keeps the image inside the parent, and min() means a bitmap smaller than
		// the parent is never scaled up.
		int maxW = Math.min(oldW, parentW - 2);
		int maxH = Math.min(oldH, parentH - 2);
		float bitmapAspect = (float) oldW / (float) oldH;
		float parentAspect = (float) parentW / (float) parentH;
		int newW, newH;
		// A bitmap wider than the parent's aspect is bound by width. For example, 4000x3000 in a
		// 1080x1920 parent gives newW 1078, newH 808, left margin 1 and topOffset 556.
		if (bitmapAspect > parentAspect) {
			newW = maxW;
			newH = (int) (newW / bitmapAspect);
		} else {
			newH = maxH;
			newW = (int) (newH * bitmapAspect);
		}
		RelativeLayout.LayoutParams lp = CoreUtils
				.cast(getLayoutParams());
		lp.leftMargin = (int) ((parentW - newW) / 2f);
		topOffset = (int) ((parentH - newH) / 2f);
		lp.topMargin = topOffset;
		lp.width = newW;
		lp.height = newH;
		requestLayout();
		// Reapplies the slide state after each refit, so a hidden image stays up by offset.
		applyTopMargin(hidden ? -offset : 0);
	}

	final void resetImage() {
		hidden = false;
		setImageDrawable(getDrawable());
	}

	// Called by the slide animation listeners when an animation ends.
	void setOffset(int yPos) {
		clearAnimation();
		applyTopMargin(yPos);
	}

	private void animate(Animation.AnimationListener listener, int endPos) {
		TranslateAnimation rotate = new TranslateAnimation(0, 0, 0, endPos);
		rotate.setDuration(400);
		rotate.setAnimationListener(listener);
		startAnimation(rotate);
	}

	private void applyTopMargin(int y) {
		RelativeLayout.LayoutParams lp = CoreUtils
				.cast(getLayoutParams());
		// The margin is relative to the centred topOffset, so y = 0 is the centred position and
		// -offset is the slid-up one.
		lp.topMargin = y + topOffset;
		requestLayout();
	}

	/**
	 * Only acts once a drawable has been fitted; the listener waits for the next layout, when the
	 * parent's measured size reflects the new configuration.
	 */
	private void relayoutOnConfigChange() {
		if (parentLayout == null)
			return;
		ViewTreeObserver vto = getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new PhotoLayoutListener(this));
	}

	int offset;
	private int topOffset;
	private boolean hidden;
	private MyRelativeLayout parentLayout;

	private Animation.AnimationListener showListener = new ShowAnimationListener(this);
	private Animation.AnimationListener hideListener = new HideAnimationListener(this);
}
