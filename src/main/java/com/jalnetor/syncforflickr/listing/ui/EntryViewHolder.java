package com.jalnetor.syncforflickr.listing.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.entity.task.BackgroundTask;
import com.jalnetor.syncforflickr.entity.types.LogLevel;
import com.jalnetor.yura.adapters.holder.RowHolder;
import com.jalnetor.yura.adapters.list.config.RowState;

/** Строка журнала состояния (entry_item): значок уровня, текст записи и её время. */
public class EntryViewHolder extends RowHolder<BackgroundTask> {
	private final ImageView iconView;
	private final TextView labelView;
	private final TextView dateView;

	public EntryViewHolder(View view) {
		super(view);
		iconView = findView(R.id.icon);
		labelView = findView(R.id.title);
		dateView = findView(R.id.date);
	}

	@Override
	public void bind(RowState<BackgroundTask> state) {
		super.bind(state);
		BackgroundTask task = state.item;
		labelView.setText(task.label);
		dateView.setText(task.getMultiline());
		iconView.setImageResource(task.status == LogLevel.ERROR ? android.R.drawable.ic_dialog_alert
				: task.status == LogLevel.NETWORK ? android.R.drawable.stat_notify_error
				: task.status == LogLevel.TIME ? android.R.drawable.ic_menu_recent_history
				: android.R.drawable.ic_dialog_info);
	}
}
