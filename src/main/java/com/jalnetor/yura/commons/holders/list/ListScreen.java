/*
 * Contract for a screen built around a ListView: it switches between ViewState values, exposes its
 * containers, list and MoreLayout, and sets the empty-list text. setState reports whether the
 * state changed.
 */
package com.jalnetor.yura.commons.holders.list;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalnetor.yura.controls.morelayout.MoreLayout;

public interface ListScreen {

	boolean setState(ViewState newState);

	<TView extends ViewGroup> TView getAboveListContainer();

	<TView extends ViewGroup> TView getBelowListContainer();

	<TView extends ViewGroup> TView getMainContainer();

	ListView getListView();

	void setNoItemsText(CharSequence text);

	MoreLayout getMoreLayout();

	ViewState getState();

	Context getContext();
}
