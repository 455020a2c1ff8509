/*
 * List holder that swaps the layout's ListView for a drag-reorderable DynamicListView subclass.
 * That subclass forwards item moves to the ReorderListener given at construction. It also builds a
 * bold, centred empty-list message inside the container above the list, which the caller takes
 * through takeEmptyView.
 */
package com.jalnetor.syncforflickr.views;

import static com.jalnetor.yura.commons.helpers.ListViewUtils.clearSelector;
import static com.jalnetor.yura.commons.helpers.ViewHelper.replaceView;

import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.yura.commons.helpers.ViewHelper;
import com.jalnetor.yura.commons.holders.list.FragmentListHolder;
import com.jalnetor.yura.reorder.ReorderListener;
import com.elmelia.animation.DynamicListView;

public class ReorderableListFragment extends FragmentListHolder {

	private TextView	emptyView;
	/**
	 * Package-private so ReorderableListView can forward moves to it.
	 */
	ReorderListener		reorderListener;

	public ReorderableListFragment(Fragment fragment, ReorderListener listener) {
		super(fragment, R.string.list);
		reorderListener = listener;
		// Runs after super, because building the view needs the holder's context and container.
		emptyView = createEmptyView();
	}

	/**
	 * Hands over the empty view only once; later calls return null.
	 */
	public TextView takeEmptyView() {
		TextView v = emptyView;
		emptyView = null;
		return v;
	}

	@Override
	protected ListView findListView() {
		ListView v = super.findListView();

		// The replacement has no divider drawable, but an 8 dp divider height, no click handling
		// and no choice mode. Selection then comes only from the adapter's own views.
		DynamicListView dynListView = new ReorderableListView(this, v.getContext());
		dynListView.setDivider(null);
		dynListView.setDividerHeight(ViewHelper.dpToPxInt(8));
		dynListView.setClickable(false);
		dynListView.setChoiceMode(ListView.CHOICE_MODE_NONE);

		// The new list takes the original's place in the hierarchy, and the returned view becomes
		// the holder's list.
		replaceView(v, dynListView);
		clearSelector(dynListView);

		return dynListView;
	}

	private TextView createEmptyView() {
		TextView emptyView = new TextView(getContext());
		emptyView.setText(R.string.empty_photo_list);
		emptyView.setTypeface(null, Typeface.BOLD);

		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		ViewHelper.setPaddingDp(emptyView, R.dimen.default_padding);
		((RelativeLayout) getAboveListContainer()).addView(emptyView, params);

		return emptyView;
	}

}
