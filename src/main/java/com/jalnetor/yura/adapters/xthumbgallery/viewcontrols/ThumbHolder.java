/*
 * Holds the views of one gallery thumbnail and binds an item, its bitmap and its selection state
 * to them. The image view's tag stores the guid of the bitmap last shown, which lets bind skip
 * setting the same image again. Subclasses add per-item work through onBind.
 */
package com.jalnetor.yura.adapters.xthumbgallery.viewcontrols;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.jalnetor.yura.R;
import com.jalnetor.yura.adapters.loadcallbacks.ItemsProvider;
import com.jalnetor.yura.commons.helpers.ImageUtils;
import com.jalnetor.yura.commons.helpers.TypeUtils;
import com.jalnetor.yura.commons.helpers.ViewHelper;
import com.jalnetor.yura.commons.image.Bitmaps;
import com.jalnetor.yura.commons.holders.base.ViewHolder;

public class ThumbHolder extends ViewHolder {
	public String				label;
	public int					position;
	public final ImageView		image;
	private final View			photoGroup;
	public final View			clickZone;
	protected final View		selectionZone;

	public ThumbHolder(View view) {
		super(view);		

		image = (ImageView) findView(R.id.image);
		photoGroup = findView(R.id.photo_group);
		selectionZone = findView(R.id.selection_zone);
		clickZone = findView(R.id.click_zone);
	}

	public void setClickListeners(View.OnClickListener listener, View.OnLongClickListener longClickListener) {
		clickZone.setOnClickListener(listener);
		clickZone.setOnLongClickListener(longClickListener);
	}

	@SuppressLint("ResourceAsColor")
	public void bind(ItemsProvider item, boolean isSelected, Bitmap b, Drawable selectedDrawable, int guid) {
		clickZone.setTag(item.getLabel());
		onBind(item);

		// Null, placeholder and transparent bitmaps count as no image. The dark background shows,
		// and the tag is cleared so that the next real bitmap is always set.
		if (b == null || b == Bitmaps.placeholderBitmap || b == Bitmaps.transparentBitmap) {
			photoGroup.setBackgroundColor(0xFF1A191A);
			image.setImageBitmap(null);
			image.setTag(null);
		} else {
			Integer previouseGuid = (Integer) image.getTag();
			// Same image is already bound.
			if (previouseGuid != null && previouseGuid.intValue() == guid) {
				setSelectionVisible(isSelected);
				return;
			}
			ImageUtils.setImage(image, b);
			photoGroup.setBackgroundColor(android.R.color.transparent);
			image.setTag(guid);
		}

		setSelectionVisible(isSelected);
	}

	public void setChecked(boolean checked) {
		setSelectionVisible(checked);
	}

	public void setSelectionVisible(boolean visible) {
		ViewHelper.setVisibleOrGone(selectionZone, visible);
	}

	/**
	 * Hook for subclasses, called before the image is bound; it does nothing here.
	 */
	protected void onBind(ItemsProvider item) {
	}

	@Override
	public String toString() {
		return label + ":" + TypeUtils.getTypeName(this) + position;
	}
}
