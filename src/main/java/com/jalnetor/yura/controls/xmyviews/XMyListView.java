package com.jalnetor.yura.controls.xmyviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.jalnetor.yura.adapters.loadcallbacks.ViewSizeChangeable;
import com.jalnetor.yura.views.SizeChangeListener;

/**
 * ListView, сообщающий об изменении своего размера.
 */
public class XMyListView extends ListView implements ViewSizeChangeable {
	private SizeChangeListener sizeListener;

	public XMyListView(Context context) {
		super(context);
	}

	public XMyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setOnViewSizeChangedListener(SizeChangeListener listener) {
		sizeListener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (sizeListener != null)
			sizeListener.onSizeChanged(this, w, h, oldw, oldh);
	}
}
