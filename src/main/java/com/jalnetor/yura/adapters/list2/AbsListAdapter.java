/*
 * Specializes ListAdapter2 for AbsListView widgets such as ListView and GridView by supplying an
 * AbsListHelper as the widget callbacks. Both constructors pass their arguments straight to the
 * parent, one with a DbEntity and one without. The class stays abstract, so a subclass is needed
 * to use it.
 */
package com.jalnetor.yura.adapters.list2;

import android.support.v7.app.AppCompatActivity;
import android.widget.AbsListView;

import com.jalnetor.yura.adapters.loadcallbacks.Converter;
import com.jalnetor.yura.adapters.loadcallbacks.Labeled;
import com.jalnetor.yura.adapters.loadcallbacks.ListAdapterCallbacks;
import com.jalnetor.yura.commons.holders.list.ListScreen;
import com.jalnetor.yura.db.entity.DbEntity;

import java.util.List;

public abstract class AbsListAdapter<Tinp extends Labeled, Tout> extends
		ListAdapter2<Tinp, Tout, AbsListView> {

	public AbsListAdapter( AppCompatActivity activity, List<Tinp> defaults,
			Converter<Tinp, Tout> row, Converter<Tinp, Tout> header, ListScreen screen, DbEntity dbEntity ) {
		super( activity, defaults, row, header, screen, dbEntity );
	}

	public AbsListAdapter( AppCompatActivity activity, List<Tinp> defaults,
			Converter<Tinp, Tout> row, Converter<Tinp, Tout> header, ListScreen screen ) {
		super( activity, defaults, row, header, screen );
	}

	@Override
	protected ListAdapterCallbacks<AbsListView> createHelper() {
		// Returns a new helper bound to this adapter on each call.
		return new AbsListHelper( this );
	}
}
