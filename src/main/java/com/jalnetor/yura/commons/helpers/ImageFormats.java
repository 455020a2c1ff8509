/*
 * Lists image file extensions as lowercase strings without leading dots.
 */
package com.jalnetor.yura.commons.helpers;

import java.util.List;

public class ImageFormats {

	public static List<String> getImageExtensions() {
		return CoreUtils.asListCopy(new String[]{"jpg", "jpeg", "jfif", "tiff", "gif", "bmp", "tif", "tga", "psd", "png"});
	}
}
