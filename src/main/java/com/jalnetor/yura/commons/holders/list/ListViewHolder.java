/*
 * Base list-screen holder: the constructor looks up the list, loading container, MoreLayout and
 * empty-text view by fixed ids, settles the empty text, then enters the data state. setState
 * switches which of those three views is shown, and the containers around the list are found on
 * first request. Lookups go through the subclass findViewIn hook during construction, before
 * subclass constructors run.
 */
package com.jalnetor.yura.commons.holders.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnetor.yura.R;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.ViewHelper;
import com.jalnetor.yura.commons.holders.base.ViewHolderBase;
import com.jalnetor.yura.controls.morelayout.MoreLayout;

public abstract class ListViewHolder<T> extends ViewHolderBase<T> implements ListScreen {

	/**
	 * Null until the constructor's setState(ViewState.data) call.
	 */
	protected ViewState state;

	private final ListView listView;
	protected final View loadingContainer;
	private final MoreLayout moreLayout;
	private final TextView noItemsView;
	/**
	 * Text the no_items view ends up with after construction, restored by setNoItemsText(null);
	 * stays null when that view is missing.
	 */
	private CharSequence defaultText;

	/**
	 * Found lazily; a container is cached only once found, so a missing one is searched for again
	 * on every call.
	 */
	private ViewGroup aboveListContainer;
	private ViewGroup belowListContainer;
	private ViewGroup mainContainer;

	public ListViewHolder(T target) {
		this(target, 0);
	}

	public ListViewHolder(T target, int defaultTextRes) {
		this(target, ResourceHelper.getString(defaultTextRes));
	}

	public ListViewHolder(T target, String defaultText) {
		super(target);
		listView = findListView();
		loadingContainer = findView(R.id.loading_container);
		moreLayout = (MoreLayout) findView(R.id.get_more);
		noItemsView = (TextView) findView(R.id.no_items);
		if (noItemsView != null) {
			// A null or empty string keeps the layout's own text, which then becomes the default.
			if (CoreUtils.isNotEmptyString(defaultText)) {
				noItemsView.setText(defaultText);
			}
			this.defaultText = noItemsView.getText();
		}
		// state is still null here, so this call always applies visibility instead of returning
		// early.
		setState(ViewState.data);
	}

	@Override
	@SuppressWarnings("unchecked")
	public <TView extends ViewGroup> TView getAboveListContainer() {
		if (aboveListContainer == null) {
			aboveListContainer = findView(R.id.container_above_list_view);
		}
		return (TView) aboveListContainer;
	}

	@Override
	@SuppressWarnings("unchecked")
	public <TView extends ViewGroup> TView getBelowListContainer() {
		if (belowListContainer == null) {
			belowListContainer = findView(R.id.container_below_list_view);
		}
		return (TView) belowListContainer;
	}

	@Override
	@SuppressWarnings("unchecked")
	public <TView extends ViewGroup> TView getMainContainer() {
		if (mainContainer == null) {
			mainContainer = findView(R.id.main_container);
		}
		return (TView) mainContainer;
	}

	@Override
	public ListView getListView() {
		return listView;
	}

	@Override
	public MoreLayout getMoreLayout() {
		return moreLayout;
	}

	@Override
	public boolean setState(ViewState newState) {
		// Repeating the current state changes no views and returns false.
		if (newState == state) {
			return false;
		}

		// Each view gets true only in its own state; hideAll matches none, so all three get false.
		ViewHelper.setVisibleOrGone(listView, newState == ViewState.data);
		ViewHelper.setVisibleOrGone(noItemsView, newState == ViewState.noItems);
		ViewHelper.setVisibleOrGone(loadingContainer, newState == ViewState.loading);
		state = newState;
		return true;
	}

	@Override
	public ViewState getState() {
		return state;
	}

	@Override
	public void setNoItemsText(CharSequence text) {
		// Null restores the default text; setTextSafe receives the no_items view even when it was
		// not found.
		text = text == null ? defaultText : text;
		CoreUtils.setTextSafe(noItemsView, text);
	}

	/**
	 * Overridable lookup run from the constructor before subclass fields are set, so an override
	 * must not rely on them.
	 */
	protected ListView findListView() {
		return (ListView) findView(R.id.list_view);
	}

}
