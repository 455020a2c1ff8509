/*
 * Describes one cloud provider: an index, a display name, the CloudService class to instantiate,
 * and an optional icon resource. createCloud builds a new client by reflection on each call;
 * getIcon resolves the icon through the app context.
 */
package com.jalnetor.clouds.provider;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.jalnetor.clouds.CloudService;
import com.jalnetor.clouds.constants.CloudNames;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.utils.CommonUtils;

public abstract class CloudDescriptor {

	public final int index;
	public final String name;
	/** Класс от которого можно создать клиент для облака. */
	protected final Class<? extends CloudService> cloudClass;

	protected CloudDescriptor(int _index, String _name, Class<? extends CloudService> _cloudClass) {
		index = _index;
		name = _name;
		cloudClass = _cloudClass;
	}

	protected CloudDescriptor(int _index, Class<? extends CloudService> _cloudClass) {
		// The name is looked up by index in CloudNames.names, so the index must lie within that
		// array.
		this(_index, CloudNames.names[_index], _cloudClass);
	}

	public CloudService createCloud() {
		try {
			// Needs an accessible no-argument constructor; any reflection failure is tracked and
			// rethrown unchecked.
			return cloudClass.newInstance();
		} catch (Exception e) {
			Track.it(e);
			throw new RuntimeException(e);
		}
	}

	public Class<? extends CloudService> getCloudClass() {
		return cloudClass;
	}

	/** Идентификатор иконки облака. */
	private int iconResId;

	public Drawable getIcon() {
		// Zero means no icon was ever set, so null is returned without touching the context.
		if (iconResId == 0)
			return null;
		Context context = CommonUtils.getAppContext();
		return ContextCompat.getDrawable(context, iconResId);
	}

	protected void setIconResId(int _iconResId) {
		iconResId = _iconResId;
	}
}
