/*
 * Puts a drawable at the right end of an EditText, wrapped so the view's own state changes don't
 * reach it, and runs aCallback when a touch lifts over it.
 */
package com.jalnetor.commons.utils;

import android.graphics.drawable.Drawable;
import android.widget.EditText;

import com.jalnetor.commons.listeners.ListenerRegistry;

public class EditTextDrawableHelper {
	public static void attachClearButton(final EditText aEditText, final Drawable aDrawable, final Runnable aCallback) {
		PressStateDrawable wrapperDrawable = new PressStateDrawable(aDrawable);
		aEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, wrapperDrawable, null);

		ListenerRegistry.addTouchListener(aEditText, new RunnableTouchListener(aEditText, aDrawable, aCallback));
	}
}
