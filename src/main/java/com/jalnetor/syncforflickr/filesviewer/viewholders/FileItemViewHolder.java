/*
 * Binds a tag info row to one text view, rendering label, colon, space and raw value through a
 * spannable builder that is reused across binds.
 */
package com.jalnetor.syncforflickr.filesviewer.viewholders;

import android.view.View;
import android.widget.TextView;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.filesviewer.model.metadata.TagInfo;
import com.jalnetor.yura.adapters.list.config.RowState;
import com.jalnetor.yura.adapters.holder.RowHolder;
import com.jalnetor.yura.commons.text3.SpannableTextBuilder;

public class FileItemViewHolder extends RowHolder<TagInfo> {
	private final SpannableTextBuilder textBuilder;

	public FileItemViewHolder(View view) {
		super(view);
		TextView text = (TextView) findView(R.id.text);
		textBuilder = new SpannableTextBuilder(text);
	}

	@Override
	public void bind(RowState<TagInfo> rowState) {
		super.bind(rowState);
		TagInfo item = rowState.item;

		// The builder is reused, so it is cleared first or text from the previously bound row
		// would remain.
		textBuilder.clear();
		// E.g. label Model with raw value X100 shows as "Model: X100".
		textBuilder.append(item.label).append(":").append((Object) " ");
		textBuilder.append((Object) item.raw);
		textBuilder.applyToView();
	}

}
