/*
 * Specialises ListAdapter2 for the horizontal AbsHListView control. The constructors only forward
 * to ListAdapter2. createHelper supplies an HListHelper, so position lookup, selection,
 * visible-view lookup and reset go through AbsHListView's own methods. getPositionHelper calls
 * createHelper on first use and keeps the result in the controller. Subclasses still implement
 * createView and bindView.
 */
package com.jalnetor.yura.adapters.list2;

import android.support.v7.app.AppCompatActivity;

import com.jalnetor.yura.adapters.loadcallbacks.Converter;
import com.jalnetor.yura.adapters.loadcallbacks.Labeled;
import com.jalnetor.yura.adapters.loadcallbacks.ListAdapterCallbacks;
import com.jalnetor.yura.commons.holders.list.ListScreen;
import com.jalnetor.yura.controls.hlistview.AbsHListView;
import com.jalnetor.yura.db.entity.DbEntity;

import java.util.List;

public abstract class HListAdapter<Tinp extends Labeled, Tout> extends ListAdapter2<Tinp, Tout, AbsHListView> {

	public HListAdapter(AppCompatActivity activity, List<Tinp> items, Converter<Tinp, Tout> firstConverter, Converter<Tinp, Tout> secondConverter, ListScreen screen, DbEntity o) {
		super(activity, items, firstConverter, secondConverter, screen, o);
	}

	public HListAdapter(AppCompatActivity activity, List<Tinp> items, Converter<Tinp, Tout> firstConverter, Converter<Tinp, Tout> secondConverter, ListScreen screen) {
		super(activity, items, firstConverter, secondConverter, screen);
	}

	@Override
	protected ListAdapterCallbacks<AbsHListView> createHelper() {
		return new HListHelper(this);
	}
}
