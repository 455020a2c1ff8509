/*
 * Binds one CollectionNode row, choosing the layout by node kind. Collection rows show an icon and
 * put the name in the subtitle. Album rows hide the icon, put the name in the title, and show the
 * action menu only for root albums. Any other kind goes to checkKind. Every row shows the node's
 * indent in the count view.
 */
package com.jalnetor.syncforflickr.views;

import static com.jalnetor.yura.commons.error.Casts.checkKind;
import static com.jalnetor.yura.commons.helpers.ViewHelper.setLinkTextOrGone;
import static com.jalnetor.yura.commons.helpers.ViewHelper.setVisibleOrGone;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.commons.entity.CollectionNode;
import com.jalnetor.syncforflickr.commons.entity.enums.ContainerType;
import com.jalnetor.syncforflickr.icons.CollectionIcons;
import com.jalnetor.yura.adapters.list.config.RowState;
import com.jalnetor.yura.adapters.holder.RowHolder;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.ViewHelper;

public class AlbumViewHolder extends RowHolder<CollectionNode> {

	private final TextView				titleView, subtitleView, countView;
	private final ImageView				iconView, actionView;

	public AlbumViewHolder(View row, View.OnClickListener onAlbumMenuClickListener) {
		super(row);

		iconView = (ImageView) findView(R.id.icon);
		// Only the action view gets the album menu listener; the other views are not clickable
		// here.
		actionView = (ImageView) findViewWithClick(R.id.actionTwo, onAlbumMenuClickListener);
		titleView = (TextView) findView(R.id.title);
		subtitleView = (TextView) findView(R.id.subtitle);
		countView = (TextView) findView(R.id.count);
	}

	@Override
	public void bind(RowState<CollectionNode> state) {
		super.bind(state);

		CollectionNode collection = state.item;

		if (collection.kind == ContainerType.collection) {
			bindCollection(collection, state);
		} else if (collection.kind == ContainerType.album) {
			bindAlbum(collection);
		} else {
			checkKind(collection.kind);
		}

		// Set after the kind-specific binding, so every kind shows the node's indent.
		CoreUtils.setTextSafe(countView, collection.indent);
	}

	private void bindAlbum(CollectionNode collection) {
		// INVISIBLE rather than gone, so the icon keeps its space in the layout.
		ViewHelper.setVisibilityValue(iconView, View.INVISIBLE);
		setLinkTextOrGone(subtitleView, null);
		setLinkTextOrGone(titleView, collection.name);
		setVisibleOrGone(actionView, collection.isRoot());
	}

	private void bindCollection(CollectionNode collection, RowState<CollectionNode> state) {
		ViewHelper.setVisibilityValue(iconView, View.VISIBLE);

		// The adapter must supply a CollectionIcons instance as the row state for collection rows.
		CollectionIcons icons = CoreUtils.cast(state);
		// A checked (expanded) collection shows the collection icon; otherwise it shows the album
		// icon.
		iconView.setImageDrawable(collection.checked ? icons.collectionIcon : icons.albumIcon);

		setLinkTextOrGone(subtitleView, collection.name);
		setLinkTextOrGone(titleView, null);
		setVisibleOrGone(actionView, false);
	}

}
