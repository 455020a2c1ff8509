package com.jalnetor.yura.controls.hlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Горизонтальный список: элементы адаптера стоят слева направо через промежуток dividerWidth.
 */
public class HListView extends AbsHListView {

	private int dividerWidth;

	public HListView(Context context) {
		super(context);
	}

	public HListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setDividerWidth(int width) {
		dividerWidth = width;
		requestLayout();
		invalidate();
	}

	public int getDividerWidth() {
		return dividerWidth;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
			// Высота по первому элементу
			int childHeight = 0;
			if (adapter != null && adapter.getCount() > 0) {
				View child = obtainView(0);
				measureItem(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				childHeight = child.getMeasuredHeight();
				addScrap(child);
			}
			childHeight += getPaddingTop() + getPaddingBottom();
			height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(childHeight, height) : childHeight;
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void fillFromLeft() {
		int left = getPaddingLeft() + firstLeft;
		for (int position = firstPosition; position < itemCount && left < getWidth() - getPaddingRight(); position++) {
			View child = addItem(position, getChildCount());
			layoutItem(child, left);
			left = child.getRight() + dividerWidth;
		}
	}

	@Override
	protected void fillGaps() {
		if (getChildCount() == 0)
			return;
		int right = getWidth() - getPaddingRight();
		View last = getChildAt(getChildCount() - 1);
		while (last.getRight() + dividerWidth < right && firstPosition + getChildCount() < itemCount) {
			View child = addItem(firstPosition + getChildCount(), getChildCount());
			layoutItem(child, last.getRight() + dividerWidth);
			last = child;
		}
		View first = getChildAt(0);
		while (first.getLeft() - dividerWidth > getPaddingLeft() && firstPosition > 0) {
			firstPosition--;
			View child = addItem(firstPosition, 0);
			measureItem(child, MeasureSpec.makeMeasureSpec(getHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
			layoutItem(child, first.getLeft() - dividerWidth - child.getMeasuredWidth());
			first = child;
		}
	}

	private View addItem(int position, int index) {
		View child = obtainView(position);
		addViewInLayout(child, index, child.getLayoutParams(), true);
		return child;
	}

	private void layoutItem(View child, int left) {
		int top = getPaddingTop();
		measureItem(child, MeasureSpec.makeMeasureSpec(getHeight() - top - getPaddingBottom(), MeasureSpec.EXACTLY));
		child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
	}

	private void measureItem(View child, int heightSpec) {
		ViewGroup.LayoutParams lp = child.getLayoutParams();
		int widthSpec;
		if (lp.width > 0)
			widthSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
		else if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT)
			widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
		else
			widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		if (lp.height > 0)
			heightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
		child.measure(widthSpec, heightSpec);
	}
}
