/*
 * Extends the video thumbnail holder with a small overlay icon in the bottom-right corner of the
 * thumb, shown only on unselected photos owned by the current user. The overlay is built in code,
 * sized from the remove icon drawable and inserted just after the thumb image, so it is drawn
 * above it. bind toggles the overlay and tags it with the item's label.
 */
package com.jalnetor.syncforflickr.groups.viewcontrols;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalnetor.commons.utils.DisplayUtils;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.entity.Photo;
import com.jalnetor.syncforflickr.extractors.AppState;
import com.jalnetor.syncforflickr.gallery.viewcontrols.VideoThumbsViewHolder;
import com.jalnetor.yura.adapters.loadcallbacks.ItemsProvider;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.ViewHelper;

public class GroupThumbViewHolder extends VideoThumbsViewHolder {

	/**
	 * Shared by all holders and computed once from the drawable; for example, an intrinsic height
	 * of 48 gives 36.
	 */
	private static int thumbSize;

	public final ImageView overlayImage;

	public GroupThumbViewHolder(View view) {
		super(view);

		overlayImage = new ImageView(getContext());

		Drawable overlayDrawable = ResourceHelper.getDrawable(R.drawable.remove_icon);
		if (thumbSize == 0) {
			thumbSize = (int) (overlayDrawable.getIntrinsicHeight() * .75f);
		}
		RelativeLayout.LayoutParams overlayParams = new RelativeLayout.LayoutParams(thumbSize, thumbSize);
		overlayParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		overlayParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		overlayParams.rightMargin = DisplayUtils.dpToPx(1);
		// The bottom margin is twice the 1dp right margin.
		overlayParams.bottomMargin = overlayParams.rightMargin * 2;
		overlayImage.setImageDrawable(overlayDrawable);
		overlayImage.setLayoutParams(overlayParams);
		// The row view must be a ViewGroup; inserting at the image index plus one places the
		// overlay right after the image.
		ViewGroup viewGroup = CoreUtils.nonNull(view);
		viewGroup.addView(overlayImage, ViewHelper.indexOfChild(viewGroup, image) + 1);
	}

	@Override
	public void bind(ItemsProvider provider, boolean isSelected, Bitmap thumb, Drawable icon,
	        int adapterIndex) {
		super.bind(provider, isSelected, thumb, icon, adapterIndex);

		// Casts the provider to Photo, so every provider bound here must be a Photo.
		boolean showOverlay = !isSelected
		        && CoreUtils.areEqual(((Photo) provider).ownerNsid, AppState.currentUserId());
		// The label tag is set only when setVisibleOrGone returns true.
		if (ViewHelper.setVisibleOrGone(overlayImage, showOverlay)) {
			overlayImage.setTag(provider.getLabel());
		}
	}

}
