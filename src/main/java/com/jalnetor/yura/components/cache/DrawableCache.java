/*
 * A ResourceCache that loads each Drawable through ResourceHelper the first time its id is
 * requested; subclasses can override createDrawable to change this.
 */
package com.jalnetor.yura.components.cache;

import android.graphics.drawable.Drawable;

import com.jalnetor.yura.commons.ResourceHelper;

public class DrawableCache extends ResourceCache<Drawable> {
	public DrawableCache(int... ids) {
		super(ids);
	}
	
	@Override
	protected Drawable create(int id) {
		return createDrawable(id);
	}

	protected Drawable createDrawable(int id) {
		return ResourceHelper.getDrawable(id);
	}
}
