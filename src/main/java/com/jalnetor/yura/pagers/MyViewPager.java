package com.jalnetor.yura.pagers;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.jalnetor.commons.utils.AppVersion;

/**
 * ViewPager that treats a HorizontalScrollView child as scrollable below API 14, so a pager swipe
 * doesn't take over its scroll.
 */
public class MyViewPager extends ViewPager {

	/**
	 * Позволяет понять нужно ли перехватывать горизонтальный скролл в дочерних элементах.
	 */
	private final boolean needsHorizontalScrollWorkaround;

	/**
	 * Кеширует результат теста если текущий вид {link HorizontalScrollView} или нет.
	 */
	private Boolean horizontalScrollCache;

	public MyViewPager(final Context context) {

		super(context);
		this.needsHorizontalScrollWorkaround = AppVersion.getSdkVersion() < 14;
	}

	public MyViewPager(final Context context, final AttributeSet attributeSet) {

		super(context, attributeSet);

		// Edit mode is the layout preview, where the version check is skipped.
		if (this.isInEditMode()) {
			this.needsHorizontalScrollWorkaround = false;
		} else {
			this.needsHorizontalScrollWorkaround = AppVersion.getSdkVersion() < 14;
		}
	}

	/**
	 * Returning true leaves the drag to the child. The workaround only applies when checkV is set.
	 */
	@Override
	protected boolean canScroll(final View v, final boolean checkV, final int dx, final int x, final int y) {

		boolean can = false;
		if (super.canScroll(v, checkV, dx, x, y)) {
			can = true;
			// HorizontalScrollView которое прокручиваем
		} else if (this.needsHorizontalScrollWorkaround && checkV && this.isHorizontalScrollViewCached(v)) {
			can = true;
		}
		return can;
	}

	/**
	 * Для переопределения
	 * 
	 * @param v
	 *            View
	 * @return {@code true} если v - {@link HorizontalScrollView} (или аналог)
	 */
	protected boolean isHorizontalScrollView(final View v) {
		return v instanceof HorizontalScrollView;
	}

	/**
	 * Кеширует результат запроса isHorizontalScrollView
	 * 
	 * @param v
	 *            View
	 * @return {@code true} если view - {@link HorizontalScrollView}
	 */
	private boolean isHorizontalScrollViewCached(final View v) {

		if (this.horizontalScrollCache == null) {
			this.horizontalScrollCache = this.isHorizontalScrollView(v);
		}
		return this.horizontalScrollCache;
	}
}
