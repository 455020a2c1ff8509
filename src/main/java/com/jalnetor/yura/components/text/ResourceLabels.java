package com.jalnetor.yura.components.text;

import android.util.SparseArray;
import android.widget.TextView;

import com.jalnetor.yura.commons.ResourceHelper;

/**
 * Строки ресурсов, прочитанные один раз: для подписей, которые ставятся в каждой строке списка.
 */
public class ResourceLabels {
	private final SparseArray<String> labels = new SparseArray<String>();

	public ResourceLabels(int... stringIds) {
		for (int id : stringIds)
			labels.put(id, ResourceHelper.getString(id));
	}

	public void setText(TextView view, int stringId) {
		String text = labels.get(stringId);
		if (text == null) {
			text = ResourceHelper.getString(stringId);
			labels.put(stringId, text);
		}
		view.setText(text);
	}
}
