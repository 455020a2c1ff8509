/*
 * Base view holder for list rows; bind stores the row position from the given state, and
 * subclasses extend it.
 */
package com.jalnetor.yura.adapters.holder;

import android.view.View;

import com.jalnetor.yura.adapters.list.config.RowState;
import com.jalnetor.yura.commons.holders.base.ViewHolder;

public class RowHolder<T> extends ViewHolder {

	public int		position;

	public RowHolder( View rootView ) {
		super( rootView );
	}

	public void bind( RowState<T> state ) {
		position = state.position;
	}
}
