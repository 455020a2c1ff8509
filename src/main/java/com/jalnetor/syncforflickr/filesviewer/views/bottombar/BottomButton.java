/*
 * Holds one bar button's state and views, plus a list of icon resources whose drawables are loaded
 * on first use and cached per index.
 */
package com.jalnetor.syncforflickr.filesviewer.views.bottombar;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnetor.yura.commons.helpers.ImageUtils;

public class BottomButton {

	public BottomButton(int iconId, boolean enabled, int id) {
		this(new int[] { iconId }, enabled, id);
	}

	public BottomButton(int[] iconIds, boolean enabled, int id) {
		this.enabled = enabled;
		this.id = id;
		this.drawables = new Drawable[iconIds.length];
		this.iconIds = iconIds;
	}

	/**
	 * icon must be assigned before this call. index selects from iconIds, and an index outside
	 * that array throws.
	 */
	public void setIcon(int index, int size) {
		Drawable drawable = drawables[index];
		if (drawable == null) {
			drawable = ImageUtils.loadDrawable(iconIds[index], size);
			drawables[index] = drawable;
		}
		icon.setImageDrawable(drawable);
	}

	public final int id;
	public final boolean enabled;
	/**
	 * Changed by the bar and its click listener, and read by the selection listener to decide what
	 * to do.
	 */
	public boolean selected;
	public ImageView icon;
	public TextView label;
	private final Drawable drawables[];
	private final int[] iconIds;
}
