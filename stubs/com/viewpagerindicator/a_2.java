// Stand-in for the tab-background hook of the patched ViewPagerIndicator fork the app was built
// with (no registry serves it): a factory that TabPageIndicator asks for one background per tab.
package com.viewpagerindicator;

import android.graphics.drawable.Drawable;

public interface a_2 {
	/** Returns a new background drawable for one tab. */
	Drawable a();
}
