/*
 * Dialog for editing a photo's title and description in the two text fields of a buttons bar. On
 * first creation it locks the fields, shows loading and starts a PhotoInfoLoader for the fid. The
 * PhotoDescriptionRequest event that comes back fills and unlocks them. Saving passes title and
 * description to Navigator.showFilesViewer and keeps the spinner on until a matching CaptionItem
 * event either dismisses the dialog with a toast or just stops the spinner.
 */
package com.jalnetor.syncforflickr.filesviewer.fragment;

import android.content.Context;
import android.os.Bundle;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.commons.fragments.buttonsbar.BarConfig;
import com.jalnetor.syncforflickr.commons.fragments.buttonsbar.BarHolder;
import com.jalnetor.syncforflickr.commons.fragments.buttonsbar.ButtonsBarFragment;
import com.jalnetor.syncforflickr.filesviewer.models.CaptionItem;
import com.jalnetor.syncforflickr.filesviewer.models.requests.PhotoDescriptionRequest;
import com.jalnetor.syncforflickr.filesviewer.photo.PhotoInfo;
import com.jalnetor.syncforflickr.filesviewer.tasks.photo.PhotoInfoLoader;
import com.jalnetor.syncforflickr.queue.Navigator;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.activity.YActivity;
import com.jalnetor.yura.commons.dialog.Dialogs;
import com.jalnetor.yura.commons.dialog.Toasts;
import com.jalnetor.yura.commons.edit.EditTexts;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.TypeUtils;
import com.jalnetor.yura.commons.text3.TextUtils2;
import com.jalnetor.yura.components.extras.ActivityIntentBuilder;
import com.jalnetor.yura.components.extras.ExtrasReader;
import com.jalnetor.yura.events.types.BusEvent;

public class EditDetailsDialog extends ButtonsBarFragment {
	/**
	 * Photo id, read from the FID extra in onActivityCreated; null before that.
	 */
	private String fid;

	public EditDetailsDialog() {
		this(null);
	}

	public EditDetailsDialog(String fid) {
		super(new BarConfig().setFirstTextStyle(R.string.title).setSecondTextStyle(R.string.enter_description)
				.setPositiveText(R.string.save));
		// A null fid attaches nothing, so with the no-argument constructor onActivityCreated reads
		// a null fid.
		if (fid != null)
			SyncUtils.builderWithFid(fid).applyTo(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		registerEvents();
		ExtrasReader reader = new ExtrasReader(this);
		fid = reader.getStringOrNull("FID");
		// Without saved state the fields are loaded from the server; after recreation they are
		// refilled from the text stored in onSaveInstanceState.
		if (savedInstanceState == null) {
			setButtonsEnabled(false);
			getBarViews().setLoading(true);
			new PhotoInfoLoader().executeParams(new String[] { fid });
		} else {
			reader = new ExtrasReader(savedInstanceState);
			fillFields(reader.getStringOrNull("NAME"), reader.getStringOrNull("DESCRIPTION"));
		}
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		BarHolder holder = getBarViews();
		// Stores the current, possibly unsaved text, so a recreated dialog shows what the user
		// typed instead of reloading.
		new ActivityIntentBuilder(savedInstanceState)
				.putString2("NAME", EditTexts.getText(holder.firstEditText))
				.putString2("DESCRIPTION", EditTexts.getText(holder.secondEditText));
	}

	@Override
	protected void onPositiveButtonClick() {
		BarHolder holder = getBarViews();
		String title = EditTexts.getText(holder.firstEditText);
		String description = EditTexts.getText(holder.secondEditText);
		YActivity activity = getYActivity();
		// Saving is refused only when both fields are empty; one filled field is enough.
		if (TextUtils2.allEmpty(new String[] { title, description }))
			Dialogs.showMessage((Context) activity, R.string.title_and_desc_empty);
		else {
			holder.setLoading(true);
			Navigator.showFilesViewer(allocateLayoutId(), activity, fid, title, description);
		}
	}

	@Override
	protected boolean acceptsEvent(BusEvent event) {
		return super.acceptsEvent(event)
				|| TypeUtils.isInstanceOf(event, PhotoDescriptionRequest.class, CaptionItem.class);
	}

	@Override
	public void onAppEvent(BusEvent busEvent) {
		super.onAppEvent(busEvent);
		if (busEvent instanceof PhotoDescriptionRequest) {
			// A null info leaves the dialog locked and loading.
			PhotoInfo response = ((PhotoDescriptionRequest) busEvent).getPhotoInfo(fid);
			if (response == null)
				return;
			fillFields(response.title, response.description);
			setButtonsEnabled(true);
			getBarViews().setLoading(false);
		}
		if (busEvent instanceof CaptionItem) {
			CaptionItem item = CoreUtils.cast(busEvent);
			// Only a CaptionItem whose index equals checkShown() and whose text equals this fid is
			// handled; all others are ignored.
			if (checkShown() != item.index || CoreUtils.notEqual(fid, item.text))
				return;
			// Without a caption the dialog stays open with the typed text, so saving can be tried
			// again.
			if (item.hasCaption()) {
				Toasts.showToast(getActivity(), R.string.photo_added_with_text);
				dismiss();
			} else
				getBarViews().setLoading(false);
		}
	}

	/**
	 * Callers pass the title first and the description second, filling the first and second edit
	 * texts.
	 */
	private void fillFields(CharSequence description, CharSequence description2) {
		BarHolder holder = getBarViews();
		CoreUtils.setTextSafe(holder.firstEditText, description);
		CoreUtils.setTextSafe(holder.secondEditText, description2);
	}

	/**
	 * Also locks both edit texts, not only the buttons bar, so nothing can be typed while loading.
	 */
	private void setButtonsEnabled(boolean enabled) {
		BarHolder holder = getBarViews();
		holder.firstEditText.setEnabled(enabled);
		holder.secondEditText.setEnabled(enabled);
		holder.buttonsBar.setEnabled(enabled);
	}
}
