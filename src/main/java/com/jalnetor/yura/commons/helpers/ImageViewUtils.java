/*
 * Styles an ImageView with the shared image id, a centered unscaled image, a transparent
 * placeholder drawable and a content description from app resources.
 */
package com.jalnetor.yura.commons.helpers;

import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.jalnetor.commons.utils.ViewUtils;
import com.jalnetor.yura.R;
import com.jalnetor.yura.commons.ResourceHelper;

public class ImageViewUtils extends ViewUtils {

	public static void style(ImageView v) {
		v.setId(R.id.image);
		v.setScaleType(ScaleType.CENTER);
		v.setImageDrawable(ResourceHelper.getDrawable(android.R.color.transparent));
		v.setContentDescription(ResourceHelper.getString(R.string.image));
	}

}
