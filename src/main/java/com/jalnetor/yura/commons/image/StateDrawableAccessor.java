/*
 * Reads the drawable a StateListDrawable uses for a given state set, through two methods looked up
 * by reflection.
 */
package com.jalnetor.yura.commons.image;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import java.lang.reflect.Method;

public class StateDrawableAccessor {
	private Method indexMethod;
	private Method drawableMethod;
	private StateListDrawable drawable;

	public StateDrawableAccessor(StateListDrawable drawable) {
		this.drawable = drawable;

		try {
			// getMethod finds only public methods; if either is absent, construction fails with a
			// RuntimeException.
			indexMethod = StateListDrawable.class.getMethod("getStateDrawableIndex", int[].class);
			drawableMethod = StateListDrawable.class.getMethod("getStateDrawable", int.class);
		} catch (NoSuchMethodException e) {
			RuntimeException re = new RuntimeException(e);
			throw re;
		}
	}

	public Drawable getStateDrawable(int[] stateSet) {
		try {
			// The boxed index is passed straight to getStateDrawable. Any reflection failure is
			// rethrown as a RuntimeException.
			Object index = indexMethod.invoke(drawable, stateSet);
			return (Drawable) drawableMethod.invoke(drawable, index);
		} catch (Exception e) {
			RuntimeException re = new RuntimeException(e);
			throw re;
		}
	}

}
