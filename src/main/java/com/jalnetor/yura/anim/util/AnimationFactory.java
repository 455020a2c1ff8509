/*
 * Supplies an animation for a view: showing when the flag is true, hiding otherwise.
 */
package com.jalnetor.yura.anim.util;

import android.content.Context;
import android.view.animation.Animation;

public interface AnimationFactory {
	Animation createAnimation(Context context, boolean showAnimation);
}
