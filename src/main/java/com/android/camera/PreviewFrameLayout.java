/*
 * Keeps this layout's content area at a fixed width-to-height ratio, 4:3 until changed. setSize
 * and setAspectVideo store a new ratio, and setSize also stores a resolution that caps the size.
 * The next onMeasure reads both values. It fits the largest box of that ratio into the space left
 * after padding, clamps the box to the stored resolution if there is one, adds the padding back
 * and measures the children with exact specs.
 */
package com.android.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.jalnetor.yura.commons.entity.Resolution;
import com.jalnetor.yura.commons.entity.DiagnosticTags;

public class PreviewFrameLayout extends RelativeLayout {
	/**
	 * Width divided by height; setAspectRatio changes it, and only to a positive value.
	 */
	private double aspectRatio = 4.0 / 3.0;
	/**
	 * When not null, caps the measured content size; setAspectVideo clears it.
	 */
	private Resolution videoSize;

	public PreviewFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public double getAspectRatio() {
		return aspectRatio;
	}

	public void setSize(Resolution size) {
		float aspectRatio = size.getAspectRatio();
		setAspectRatio(aspectRatio, size);
	}

	public void setAspectVideo(float aspectRatio) {
		setAspectRatio(aspectRatio, null);
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		int previewWidth = MeasureSpec.getSize(widthSpec);
		int previewHeight = MeasureSpec.getSize(heightSpec);

		int paddingH = getPaddingLeft() + getPaddingRight();
		int paddingV = getPaddingTop() + getPaddingBottom();

		int availableWidth = previewWidth - paddingH;
		int availableHeight = previewHeight - paddingV;

		int width, height;

		// Resize the preview frame with correct aspect ratio.
		if (availableWidth > availableHeight * aspectRatio) {
			// The space is wider than the ratio needs, so height limits: 1000 x 600 available at
			// 4:3 gives 800 x 600, with the 0.5 rounding to nearest.
			width = (int) (availableHeight * aspectRatio + 0.5);
			height = availableHeight;
		} else {
			// Otherwise width limits: 600 x 1000 available at 4:3 gives 600 x 450.
			width = availableWidth;
			height = (int) (availableWidth / aspectRatio + 0.5);
		}

		if (videoSize != null) {
			// Fit to videoSize if image is too large.
			width = Math.min(videoSize.width, width);
			height = Math.min(videoSize.height, height);
			// After clamping, the ratio is applied again from the larger side; these casts
			// truncate instead of rounding.
			if (width > height) {
				height = (int) (width / aspectRatio);
			} else {
				width = (int) (height * aspectRatio);
			}
		}

		// Add the padding of the border.
		width = width + paddingH;
		height = height + paddingV;

		// Ask children to follow the new preview dimension.
		if (!isInEditMode()) {
			DiagnosticTags.logDev("PreviewFrameLayout.onMeasure. Preview: %d x %d. Target: %d x %d", previewWidth, previewHeight, width, height);
		}
		// EXACTLY specs make the RelativeLayout lay out its children inside the computed box,
		// padding included.
		super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}

	private void setAspectRatio(float ratio, Resolution size) {
		// A zero or negative ratio is logged and ignored, so the old ratio and video size both
		// stay.
		if (ratio <= 0.0) {
			DiagnosticTags.logDev("Illegal video aspect ration: %.2f", ratio);
			return;
		}

		aspectRatio = ratio;
		videoSize = size;
		DiagnosticTags.logDev("PreviewFrameLayout.setAspectRatio: %.2f. VideoSize: %s", aspectRatio, videoSize);
	}
}
