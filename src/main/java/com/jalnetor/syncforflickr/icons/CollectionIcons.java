/*
 * Row state for collection-tree rows that also carries two drawables. The constructor loads both
 * from resources. The album row holder casts its state to this type and picks one icon by the
 * node's checked flag.
 */
package com.jalnetor.syncforflickr.icons;

import android.graphics.drawable.Drawable;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.commons.entity.CollectionNode;
import com.jalnetor.yura.adapters.list.config.RowState;
import com.jalnetor.yura.commons.ResourceHelper;

public class CollectionIcons extends RowState<CollectionNode> {

	public Drawable		albumIcon, collectionIcon;

	public CollectionIcons() {
		albumIcon = ResourceHelper.getDrawable(R.drawable.ic_action_picture);
		collectionIcon = ResourceHelper.getDrawable(R.drawable.ic_menu_gallery);
	}

}
