/*
 * View holder that looks up a group header's text1 TextView and its R.id.image ImageView once,
 * from the root view passed to the constructor.
 */
package com.jalnetor.yura.adapters.expandable;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnetor.yura.R;
import com.jalnetor.yura.commons.holders.base.ViewHolder;

class ExpandableHeaderHolder extends ViewHolder {

	public final TextView	text;
	public final ImageView	image;

	public ExpandableHeaderHolder( View rootView ) {
		super( rootView );
		text = ( TextView )findView( android.R.id.text1 );
		image = ( ImageView )findView( R.id.image );
	}
}
