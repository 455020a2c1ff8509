package com.jalnetor.filebrowser.entity;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jalnetor.filebrowser.listeners.ProgressListener;

/**
 * A span without underline that passes its index to the handler when clicked.
 */
public class IndexClickableSpan extends ClickableSpan {

	public static ProgressListener handler;

	private int index;

	@Override
	public void updateDrawState(TextPaint ds) {
		// The superclass sets the link colour and an underline; the underline is turned off
		// afterwards so the colour is kept.
		super.updateDrawState(ds);
		ds.setUnderlineText(false);
	}

	public IndexClickableSpan(int index) {
		this.index = index;
	}

	@Override
	public void onClick(View widget) {
		// handler is static and shared by every span, so it must be set before any span is
		// clicked.
		handler.onProgress(index);
	}
}
