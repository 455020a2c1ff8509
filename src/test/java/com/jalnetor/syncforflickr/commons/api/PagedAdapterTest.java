package com.jalnetor.syncforflickr.commons.api;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnetor.yura.controls.morelayout.LoadMoreChecker;
import com.jalnetor.yura.controls.morelayout.MoreLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Scrolling a paged list to its end loads the next page (Flickr pages count from 1). */
@RunWith(RobolectricTestRunner.class)
public class PagedAdapterTest {
	static final int PAGE_SIZE = 10;
	static final int ROW_HEIGHT = 50;

	static class NumbersConfig extends PagedAdapter<String> {
		final List<Integer> requestedPages = new ArrayList<Integer>();

		NumbersConfig() {
			super(0);
		}

		@Override
		protected Collection<String> loadPage(int page) {
			requestedPages.add(page);
			List<String> items = new ArrayList<String>();
			for (int i = 0; i < PAGE_SIZE; i++)
				items.add("item " + ((page - 1) * PAGE_SIZE + i));
			return items;
		}
	}

	/** Loads the next page on demand, as DataListAdapter.loadMore does. */
	static class NextPageLoader implements LoadMoreChecker {
		final NumbersConfig config;
		final ArrayAdapter<String> adapter;
		Object argument;

		NextPageLoader(NumbersConfig config, ArrayAdapter<String> adapter, Object argument) {
			this.config = config;
			this.adapter = adapter;
			this.argument = argument;
		}

		@Override
		public boolean canLoadMore() {
			argument = config.filter(argument, null);
			if (argument == null)
				return false;
			try {
				adapter.addAll(config.loadItems(argument));
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			return true;
		}
	}

	static class RowAdapter extends ArrayAdapter<String> {
		RowAdapter(Context context) {
			super(context, 0, new ArrayList<String>());
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView row = convertView == null ? new TextView(getContext()) : (TextView) convertView;
			row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ROW_HEIGHT));
			row.setText(getItem(position));
			return row;
		}
	}


	@Test
	public void scrollToTheEndLoadsTheNextPage() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		RelativeLayout screen = new RelativeLayout(activity);
		ListView list = new ListView(activity);
		screen.addView(list, new RelativeLayout.LayoutParams(-1, -1));
		MoreLayout more = new MoreLayout(activity);
		screen.addView(more);
		activity.setContentView(screen);

		NumbersConfig config = new NumbersConfig();
		RowAdapter adapter = new RowAdapter(activity);
		Object firstPage = config.filter(null, null);
		adapter.addAll(config.loadItems(firstPage));
		list.setAdapter(adapter);
		more.attachToList(list);
		more.setLoadMoreChecker(new NextPageLoader(config, adapter, firstPage));
		layout(screen);

		list.setSelection(adapter.getCount() - 1);
		layout(screen); // the end comes into view: the "more" row shows
		list.requestLayout();
		layout(screen); // scrolled to the end again: the next page loads

		assertEquals(2, config.requestedPages.size());
		assertEquals(Integer.valueOf(2), config.requestedPages.get(1));
		assertEquals(2 * PAGE_SIZE, adapter.getCount());
		assertEquals("item 19", adapter.getItem(adapter.getCount() - 1));
	}

	private static void layout(View root) {
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(5 * ROW_HEIGHT, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 5 * ROW_HEIGHT);
	}
}
