/*
 * Static helpers for AbsListView and ListView: posting a deferred item click, scrolling to the
 * last item, testing whether the list is scrolled fully to the bottom, and sizing a ListView's
 * width to its widest item.
 */
package com.jalnetor.yura.commons.helpers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.elmelia.swipe.ListViewHelper;

public class ListViewUtils extends ListViewHelper {

	public static void clickItem(AbsListView view, int itemIndex) {
		// Posting queues the click to run later on the view's thread, not during this call.
		ItemClickRunnable cr = new ItemClickRunnable(view, itemIndex);
		view.post(cr);
	}

	public static void scrollToEnd(AbsListView view, boolean smoothy) {
		ListAdapter adapter = view.getAdapter();
		int count = adapter.getCount();
		// An empty adapter does nothing. smoothy animates the scroll; otherwise setSelection jumps
		// straight to the last item.
		if (count != 0) {
			int lastIndex = count - 1;
			if (smoothy) {
				view.smoothScrollToPosition(lastIndex);
			} else {
				view.setSelection(lastIndex);
			}
		}
	}

	public static boolean isAtBottom(AbsListView lv) {
		ListAdapter adapter = lv.getAdapter();
		int count = adapter.getCount();
		if (count == 0)
			return false;
		// The last item must be visible and its child's bottom edge must lie within the list's
		// height; an empty adapter gives false.
		if (lv.getLastVisiblePosition() == count - 1) {
			if (lv.getChildAt(lv.getChildCount() - 1).getBottom() <= lv.getHeight()) {
				return true;
			}
		}
		return false;
	}

	@SuppressWarnings("deprecation")
	public static int fitWidthToContent(ListView lv, int minWidth, int maxWidth) {

		// Each row is built fresh and measured with 0, 0 specs (unspecified, no size limit). The
		// layout width is clamped to minWidth..maxWidth, but the unclamped widest width is
		// returned: widest 300 with max 200 sets 200 and returns 300. A null adapter returns 0 and
		// leaves the layout untouched.
		int lvWidth = 0;
		ListAdapter adapter = lv.getAdapter();
		if (adapter == null) {
			return 0;
		}

		for (int i = 0; i < adapter.getCount(); i++) {
			View listItem = adapter.getView(i, null, lv);
			listItem.measure(0, 0);
			int itemWidth = listItem.getMeasuredWidth();
			if (lvWidth < itemWidth) {
				lvWidth = itemWidth;
			}
		}

		ViewGroup.LayoutParams layoutParams = lv.getLayoutParams();
		layoutParams.width = MathUtils.clamp(lvWidth, minWidth, maxWidth);
		lv.setLayoutParams(layoutParams);

		return lvWidth;
	}

	public static void clearSelector(AbsListView lv) {
		lv.setSelector(android.R.color.transparent);
	}
}
