// Stand-in for the TabPageIndicator of the patched ViewPagerIndicator fork the app was built with
// (no registry serves it, and the published library lacks setTabBackground/setTabTextColor):
// a horizontally scrolling strip of tabs; only the styling members the app calls.
package com.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TabPageIndicator extends HorizontalScrollView {
	private final LinearLayout tabLayout;
	private a_2 tabBackground;
	private Integer tabTextColor;

	public TabPageIndicator(Context context) {
		this(context, null);
	}

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		tabLayout = new LinearLayout(context);
		addView(tabLayout);
	}

	/** Sets the factory that gives each tab its own background. */
	public void setTabBackground(a_2 background) {
		tabBackground = background;
		restyleTabs();
	}

	public void setTabTextColor(int color) {
		tabTextColor = Integer.valueOf(color);
		restyleTabs();
	}

	private void restyleTabs() {
		for (int i = 0; i < tabLayout.getChildCount(); i++) {
			TextView tab = (TextView) tabLayout.getChildAt(i);
			if (tabBackground != null)
				tab.setBackground(tabBackground.a());
			if (tabTextColor != null)
				tab.setTextColor(tabTextColor.intValue());
		}
	}
}
