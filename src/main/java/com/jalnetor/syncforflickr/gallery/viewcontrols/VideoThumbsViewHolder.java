/*
 * Thumbnail cell for a photo or video that overlays a play icon on the image. The constructor
 * builds the icon once per holder and adds it to the cell. bind shows the icon for videos and sets
 * it to gone otherwise.
 */
package com.jalnetor.syncforflickr.gallery.viewcontrols;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.entity.Photo;
import com.jalnetor.yura.adapters.loadcallbacks.ItemsProvider;
import com.jalnetor.yura.adapters.xthumbgallery.viewcontrols.ThumbHolder;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.ViewHelper;

public class VideoThumbsViewHolder extends ThumbHolder {

	public VideoThumbsViewHolder(View aView) {
		super(aView);
		playIcon = new ImageView(getContext());
		LayoutParams _lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// -1 is RelativeLayout.TRUE, so the icon is centred, but the rule takes effect only when
		// the cell's root is a RelativeLayout.
		_lp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
		playIcon.setLayoutParams(_lp);
		playIcon.setImageResource(R.drawable.ic_action_play_over_video_thumb);

		ViewGroup _parent = (ViewGroup) CoreUtils.cast(aView);
		// Adding the icon right after the image makes it draw over the image.
		_parent.addView(playIcon, ViewHelper.indexOfChild(_parent, image) + 1);
	}

	@Override
	public void bind(ItemsProvider aItem, boolean aSelected, Bitmap aBitmap, Drawable aDrawable, int aIndex) {
		super.bind(aItem, aSelected, aBitmap, aDrawable, aIndex);
		// Every item bound here must be a Photo, or the cast throws ClassCastException.
		Photo _photo = (Photo) aItem;
		ViewHelper.setVisibleOrGone(playIcon, _photo.isVideo());
	}

	private ImageView playIcon;

}
