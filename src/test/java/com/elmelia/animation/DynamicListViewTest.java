package com.elmelia.animation;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Long-pressing a row and dragging it below its neighbour moves the item there. */
@RunWith(RobolectricTestRunner.class)
public class DynamicListViewTest {
	static final int ROW_HEIGHT = 50;

	static class RowAdapter extends ArrayAdapter<String> {
		RowAdapter(Context context, List<String> items) {
			super(context, 0, items);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView row = convertView == null ? new TextView(getContext()) : (TextView) convertView;
			row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ROW_HEIGHT));
			row.setText(getItem(position));
			return row;
		}
	}

	static class SwappingList extends DynamicListView {
		final List<String> items;
		final List<String> moves = new ArrayList<String>();

		SwappingList(Context context, List<String> items) {
			super(context);
			this.items = items;
		}

		@Override
		protected void onItemMoved(int from, int to) {
			moves.add(from + "->" + to);
			Collections.swap(items, from, to);
			((RowAdapter) getAdapter()).notifyDataSetChanged();
		}
	}

	@Test
	public void dragMovesTheItem() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		List<String> items = new ArrayList<String>(Arrays.asList("A", "B", "C", "D"));
		SwappingList list = new SwappingList(activity, items);
		list.setAdapter(new RowAdapter(activity, items));
		activity.setContentView(list);
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 400);

		touch(list, MotionEvent.ACTION_DOWN, ROW_HEIGHT / 2);
		View first = list.getChildAt(0);
		list.getOnItemLongClickListener().onItemLongClick(list, first, 0, 0);
		touch(list, MotionEvent.ACTION_MOVE, ROW_HEIGHT / 2 + ROW_HEIGHT + 10);
		touch(list, MotionEvent.ACTION_UP, ROW_HEIGHT / 2 + ROW_HEIGHT + 10);

		assertEquals(Arrays.asList("0->1"), list.moves);
		assertEquals(Arrays.asList("B", "A", "C", "D"), items);
		assertEquals(View.VISIBLE, list.getChildAt(1).getVisibility());
	}

	private static void touch(View view, int action, int y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, 100, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}
}
