package com.jalnetor.yura.commons.helpers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.jalnetor.yura.commons.ResourceHelper;

public class ImageUtils {

	/** Картинка рисунка: у BitmapDrawable — его собственная, иначе null. */
	public static Bitmap getBitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable)
			return ((BitmapDrawable) drawable).getBitmap();
		return null;
	}

	/** Картинка рисунка; рисунок другого рода рисуется в новую картинку его размера. */
	public static Bitmap toBitmap(Drawable drawable) {
		Bitmap bitmap = getBitmap(drawable);
		if (bitmap != null)
			return bitmap;
		int w = Math.max(1, drawable.getIntrinsicWidth());
		int h = Math.max(1, drawable.getIntrinsicHeight());
		bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}

	/** Рисунок ресурса, приведённый к квадрату size×size пикселей. */
	public static Drawable loadDrawable(int drawableId, int size) {
		Bitmap bitmap = toBitmap(ResourceHelper.getDrawable(drawableId));
		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, size, size, true);
		return new BitmapDrawable(ResourceHelper.getResources(), scaled);
	}

	/** Цвет промежутков между миниатюрами, если тема его не задала. */
	public static Drawable defaultSpaceDrawable() {
		return new ColorDrawable(Color.BLACK);
	}

	public static void setImage(ImageView image, Bitmap bitmap) {
		image.setImageBitmap(bitmap);
	}

	/** Перерисовывает картинку после смены изображения. */
	public static void refreshImage(ImageView image) {
		image.invalidate();
	}
}
