/*
 * Row holder for checkable items that shows each item's checked flag and text on the row's
 * checkbox.
 */
package com.jalnetor.yura.adapters.holder;

import android.view.View;
import android.widget.CheckBox;

import com.jalnetor.yura.adapters.list.config.CheckableItem;
import com.jalnetor.yura.adapters.list.config.RowState;
import com.jalnetor.yura.commons.helpers.CoreUtils;

public class CheckBoxRowHolder<T extends CheckableItem> extends RowHolder<T> {

	private final CheckBox	checkBox;

	public CheckBoxRowHolder( View rootView ) {
		super( rootView );
		checkBox = ( CheckBox )findView( android.R.id.checkbox );
	}

	@Override
	public void bind( RowState<T> state ) {
		// super.bind runs first so the stored position matches the item before the checkbox is
		// updated.
		super.bind( state );
		CoreUtils.setCheckedIfChanged( checkBox, state.item.checked );
		checkBox.setText( state.item.text );
	}
}
