/*
 * Converts between ListView adapter positions, child indexes among the visible rows, and touch
 * coordinates, using getFirstVisiblePosition as the offset between positions and indexes.
 */
package com.elmelia.swipe;

import android.graphics.Rect;
import android.view.View;
import android.widget.ListView;

import com.jalnetor.commons.utils.CommonUtils;

public class ListViewHelper {

	/**
	 * Coordinates are truncated to int and tested against each child's rectangle from
	 * CommonUtils.getScreenRect. For example, with first visible position 10 a hit on child 2
	 * gives 12, and no hit gives -1.
	 */
	public static int pointToPosition(ListView listView, float x, float y) {
		int c = listView.getChildCount();
		for (int childIndex = 0; childIndex < c; childIndex++) {
			View v = listView.getChildAt(childIndex);
			Rect r = CommonUtils.getScreenRect(v);
			if (r.contains((int) x, (int) y)) {
				int firstVisiblePosition = listView.getFirstVisiblePosition();
				int position = firstVisiblePosition + childIndex;
				return position;
			}
		}
		return -1;
	}

	/**
	 * For a position outside the visible rows the index is out of range, and getChildAt returns
	 * null.
	 */
	public static View getViewAt(ListView listView, int position) {
		int i = positionToChildIndex(listView, position);
		View v = listView.getChildAt(i);
		return v;
	}

	public static int positionToChildIndex(ListView listView, int position) {
		return position - listView.getFirstVisiblePosition();
	}

	public static int childIndexToPosition(ListView listView, int childIndex) {
		int firstVisiblePosition = listView.getFirstVisiblePosition();
		return firstVisiblePosition + childIndex;
	}

}
