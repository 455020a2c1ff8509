/*
 * Holds shared placeholder images and recycles image bitmaps, skipping those placeholders.
 * isPlaceholder matches by reference, so recycleIfUnused never recycles a shared placeholder.
 * clearImage detaches an ImageView's drawable before recycling it.
 */
package com.jalnetor.yura.commons.image;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.jalnetor.yura.R;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.helpers.ImageUtils;

public class Bitmaps {
	public static final Drawable transparentDrawable = new ColorDrawable(Color.TRANSPARENT);
	/**
	 * The two 1x1 ALPHA_8 bitmaps are told apart by identity, not by content.
	 */
	public static Bitmap transparentBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
	public static Bitmap placeholderBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
	/**
	 * Loaded from resources when the class is first initialized.
	 */
	public static Bitmap pictureIcon = ResourceHelper.getBitmap(R.drawable.ic_action_picture_dark);

	public static boolean isPlaceholder(Bitmap bitmap) {
		return bitmap == placeholderBitmap || bitmap == pictureIcon || bitmap == transparentBitmap;
	}

	/**
	 * Returns false when the view has no drawable or its bitmap is shared. The view is cleared
	 * before the bitmap is recycled.
	 */
	public static boolean clearImage(ImageView v) {
		Drawable drawable = v.getDrawable();
		if (drawable == null) {
			return false;
		}
		Bitmap bitmap = ImageUtils.getBitmap(drawable);
		v.setImageDrawable(null);

		return recycleIfUnused(bitmap);
	}

	public static boolean recycleIfUnused(Bitmap bitmap) {
		if (bitmap == null || isPlaceholder(bitmap)) {
			return false;
		}

		bitmap.recycle();
		return true;
	}
}
