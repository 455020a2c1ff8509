/*
 * Maps each icon type to a square size read from a dimension resource, building the map on first
 * use.
 */
package com.jalnetor.syncforflickr.commons.icons;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.yura.commons.entity.Resolution;
import com.jalnetor.yura.commons.error.Casts;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.util.Map;

public class IconSizes {

	private static Map<IconType, Resolution> sizes;

	public static Resolution getSize(IconType iconType) {
		if (sizes == null) {
			// Built once and reused on every later call.
			sizes = createSizeMap();
		}
		Resolution resolution = sizes.get(iconType);
		// All four IconType constants are mapped, so only a null type reaches Casts.unexpected.
		return resolution == null ? (Resolution) Casts.unexpected(iconType) : resolution;
	}

	private static Map<IconType, Resolution> createSizeMap() {
		Map<IconType, Resolution> sizes = CoreUtils.newHashMap();
		sizes.put(IconType.standart, Resolution.createSquareFromId(R.dimen.photoPreviewSize));
		sizes.put(IconType.buddyIcon, Resolution.createSquareFromId(R.dimen.buddyIconSize));
		sizes.put(IconType.group, Resolution.createSquareFromId(R.dimen.groupPreviewSize3));
		sizes.put(IconType.cameraImage, Resolution.createSquareFromId(R.dimen.galleryPreviewSize));
		return sizes;
	}
}
