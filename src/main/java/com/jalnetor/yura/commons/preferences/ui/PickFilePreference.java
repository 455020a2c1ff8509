/*
 * Text preference whose value is a file path picked with FilePicker instead of typed. A click
 * starts a picker for fileType. The picker calls FileSelectionListener to launch, then
 * UriSelectionListener with the chosen Uri. That listener clears picker and calls handleUri.
 * UriUtils.resolveStoragePath turns the Uri into a path and hands it to StringSelectionListener,
 * which passes non-null paths to setStringValue. The three listeners are created once per
 * preference, and each holds a reference back to it.
 */
package com.jalnetor.yura.commons.preferences.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;

import com.jalnetor.PickerLauncher;
import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.yura.R;
import com.jalnetor.yura.commons.helpers.TypedArrayUtils;
import com.jalnetor.yura.commons.helpers.UriUtils;
import com.jalnetor.yura.commons.text.picker.FilePicker;
import com.jalnetor.yura.commons.text.picker.PickerType;

public class PickFilePreference extends MyEditTextPreference {

	/**
	 * Stays null when the single-Context constructor is used, because that path skips
	 * readStyleable.
	 */
	private PickerType fileType;
	private final BatchBlock<String> stringListener = new StringSelectionListener(this);
	private final BatchBlock<Uri> uriListener = new UriSelectionListener(this);
	private final BatchBlock<PickerLauncher> fileListener = new FileSelectionListener(this);

	@SuppressLint("NewApi")
	public PickFilePreference(final Context context, final AttributeSet attrs, final int defStyle, final int res) {
		super(context, attrs, defStyle, res);
		readStyleable(context, attrs, defStyle);
	}

	public PickFilePreference(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		readStyleable(context, attrs, defStyle);
	}

	public PickFilePreference(final Context context, final AttributeSet attrs) {
		this(context, attrs, android.R.attr.preferenceStyle);
	}

	public PickFilePreference(final Context context) {
		super(context);
	}

	@Override
	protected void onClick() {
		// The running picker is kept in this field until UriSelectionListener clears it.
		picker = new FilePicker().closeAfterResult().setStartCallback(fileListener);
		picker.pick(getMyActivity(), fileType, uriListener);
	}

	FilePicker picker;

	protected void handleUri(final Uri pathUri) {
		UriUtils.resolveStoragePath(pathUri, getMyActivity(), stringListener);
	}

	protected void setStringValue(final String fullPath) {
		// callChangeListener lets a registered change listener reject the path. Only accepted
		// paths are saved and shown with the prefix.
		if (callChangeListener(fullPath))
			setTextAndSummary(fullPath);
	}

	private void readStyleable(final Context context, final AttributeSet attrs, final int defStyle) {
		//noinspection resource
		final TypedArray styled = context.obtainStyledAttributes(attrs, R.styleable.YuraStyleable, defStyle, 0);
		try {
			fileType = TypedArrayUtils.getEnumAttr(styled, R.styleable.YuraStyleable_fileType, 0, PickerType.class);
		} finally {
			styled.recycle();
		}
	}
}
