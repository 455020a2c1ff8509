/*
 * Shows text in a dialog whose whole body is a ScrollView, so text longer than the screen can be
 * scrolled; it has no title, message or buttons.
 */
package com.jalnetor.yura.commons.dialog;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalnetor.commons.utils.TextSizes;
import com.jalnetor.views.ViewBuilder;

class ScrollTextDialog implements Runnable {

	private final CharSequence text;
	private final Context context;

	ScrollTextDialog(Context context, CharSequence text) {
		this.context = context;
		this.text = text;
	}

	@Override
	public void run() {
		// Built directly rather than through Dialogs.createBuilder, since the text goes into the
		// view and no message is set.
		Builder builder = new AlertDialog.Builder(context);

		ScrollView container = new ScrollView(context);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		container.setLayoutParams(params);
		// 16 dp is converted to pixels so the padding keeps its size across screen densities.
		ViewBuilder.of(container).padding(TextSizes.dipToPixels(16));

		TextView view = new TextView(context);

		ViewBuilder.of(container, view).asText().text(text);

		builder.setView(container);
		AlertDialog dialog = builder.create();
		dialog.show();
	}
}
