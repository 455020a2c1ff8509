package com.jalnetor.yura.controls.hlistview;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** The horizontal list puts items left to right, reports the tapped item and scrolls with a drag. */
@RunWith(RobolectricTestRunner.class)
public class HListViewTest {
	static final int ITEM_WIDTH = 100, DIVIDER = 5, WIDTH = 350, HEIGHT = 80;

	HListView list;
	final List<Integer> clicked = new ArrayList<Integer>();

	static class ItemAdapter extends ArrayAdapter<String> {
		ItemAdapter(Context context, List<String> items) {
			super(context, 0, items);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView item = convertView == null ? new TextView(getContext()) : (TextView) convertView;
			item.setLayoutParams(new ViewGroup.LayoutParams(ITEM_WIDTH, ViewGroup.LayoutParams.MATCH_PARENT));
			item.setText(getItem(position));
			return item;
		}
	}

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < 10; i++)
			items.add("item" + i);
		list = new HListView(activity);
		list.setDividerWidth(DIVIDER);
		list.setAdapter(new ItemAdapter(activity, items));
		list.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				clicked.add(position);
			}
		});
		layout();
	}

	void layout() {
		list.measure(MeasureSpec.makeMeasureSpec(WIDTH, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(HEIGHT, MeasureSpec.EXACTLY));
		list.layout(0, 0, WIDTH, HEIGHT);
	}

	void touch(int action, long time, float x) {
		MotionEvent event = MotionEvent.obtain(0, time, action, x, HEIGHT / 2, 0);
		list.dispatchTouchEvent(event);
		event.recycle();
	}

	@Test
	public void laysItemsLeftToRightUntilTheWidthIsFilled() {
		assertEquals(4, list.getChildCount());
		for (int i = 0; i < 4; i++) {
			View child = list.getChildAt(i);
			assertEquals("item" + i, ((TextView) child).getText().toString());
			assertEquals(i * (ITEM_WIDTH + DIVIDER), child.getLeft());
			assertEquals(ITEM_WIDTH, child.getWidth());
			assertEquals(HEIGHT, child.getHeight());
		}
	}

	@Test
	public void tapReportsTheItemUnderTheFinger() {
		touch(MotionEvent.ACTION_DOWN, 0, 2 * (ITEM_WIDTH + DIVIDER) + 10);
		touch(MotionEvent.ACTION_UP, 50, 2 * (ITEM_WIDTH + DIVIDER) + 10);
		assertEquals(1, clicked.size());
		assertEquals(2, (int) clicked.get(0));
	}

	@Test
	public void dragScrollsToLaterItemsAndStopsAtTheEnd() {
		touch(MotionEvent.ACTION_DOWN, 0, 300);
		touch(MotionEvent.ACTION_MOVE, 1000, 250);
		touch(MotionEvent.ACTION_MOVE, 2000, 300 - 2 * (ITEM_WIDTH + DIVIDER));
		touch(MotionEvent.ACTION_MOVE, 3000, 300 - 2 * (ITEM_WIDTH + DIVIDER));
		touch(MotionEvent.ACTION_UP, 4000, 300 - 2 * (ITEM_WIDTH + DIVIDER));
		assertEquals(0, clicked.size());
		assertEquals(2, list.getFirstVisiblePosition());
		assertEquals(0, list.getChildAt(0).getLeft());

		// A long drag left stops with the last item at the right edge.
		touch(MotionEvent.ACTION_DOWN, 5000, 300);
		touch(MotionEvent.ACTION_MOVE, 6000, 250);
		touch(MotionEvent.ACTION_MOVE, 7000, -5000);
		touch(MotionEvent.ACTION_MOVE, 8000, -5000);
		touch(MotionEvent.ACTION_UP, 9000, -5000);
		View last = list.getChildAt(list.getChildCount() - 1);
		assertEquals(9, list.getFirstVisiblePosition() + list.getChildCount() - 1);
		assertEquals(WIDTH, last.getRight());
	}
}
