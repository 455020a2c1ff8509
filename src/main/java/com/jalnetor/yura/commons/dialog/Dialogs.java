/*
 * Offers static entry points for message, choice and layout dialogs. Most methods resolve resource
 * ids through ResourceHelper, pick a dialog Runnable such as MessageDialog or SingleChoiceDialog,
 * wrap typed callbacks in click listeners, and hand the Runnable to ActivityUtils.runOnUi with the
 * context. The layout and info helpers instead build and show the dialog at once on the calling
 * thread. The public useYesNoLabels flag is shared state that applyButtons reads and clears for
 * the next dialog that gets two buttons.
 */
package com.jalnetor.yura.commons.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.view.View;
import android.widget.ListAdapter;

import com.jalnetor.commons.Defaults;
import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.yura.R;
import com.jalnetor.yura.activity.YActivity;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.dialog.callbacks.ActionCallback;
import com.jalnetor.yura.commons.dialog.callbacks.CheckCallback;
import com.jalnetor.yura.commons.dialog.callbacks.DialogHolder;
import com.jalnetor.yura.commons.dialog.callbacks.OkCancelCallback;
import com.jalnetor.yura.commons.dialog.callbacks.listeners.OkCancelClickListener;
import com.jalnetor.yura.commons.helpers.ActivityUtils;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.elmelia.holder.Holder;

import java.util.List;

public class Dialogs {

	public static boolean alertIfBlank(Context context) {
		return alertIfBlank(context, null);
	}

	/**
	 * Returns true when the message was shown, so the caller can stop; false means the text was
	 * not empty.
	 */
	public static boolean alertIfBlank(Context context, CharSequence text) {
		if (CoreUtils.isEmpty(text)) {
			showMessage(context, R.string.text_can_not_be_blank);
			return true;
		}

		return false;
	}

	public static void showException(Context context, Exception e) {
		// When getMessage() is null, concatenation writes the word null on the first line; the
		// second line holds the exception's class and message.
		String text = e.getMessage() + "\r\n" + e.toString();

		showMessage(context, text);
	}

	public static void showScrollText(Context context, CharSequence text) {
		ActivityUtils.runOnUi(context, new ScrollTextDialog(context, text));
	}

	public static final void showMessage(Context context, int stringResourceID, ActionCallback callback) {
		String message = ResourceHelper.getString(stringResourceID);
		showMessage(context, message, callback);
	}

	public static final void showMessage(Context context, CharSequence message, ActionCallback callback) {
		// Defaults.EMPTY_RUNNABLE fills the cancel argument of runOnUi.
		showMessage(context, message, callback, Defaults.EMPTY_RUNNABLE);
	}

	/**
	 * The callback runs both on OK and on cancellation of the dialog.
	 */
	public static final void showMessage(Context context, CharSequence message, ActionCallback callback,
			Runnable cancel) {
		ActivityUtils.runOnUi(context, new CancelableMessageDialog(context, message, callback), cancel);
	}

	public static final void showMessage(Context context, int stringResourceID, OnClickListener callback) {
		String message = ResourceHelper.getString(stringResourceID);
		showMessage(context, message, callback);
	}

	/**
	 * The format resource is filled by ResourceHelper.getFormattedString, then shown with two
	 * buttons that report to the OkCancelCallback.
	 */
	public static final void showFormattedChoice(Context context, OkCancelCallback callback, int formatType,
			Object... values) {
		String message = ResourceHelper.getFormattedString(formatType, values);
		showMessage(context, message, callback);
	}

	public static final void showMessage(Context context, int messageResourceID, OkCancelCallback callback) {
		String message = ResourceHelper.getString(messageResourceID);
		showMessage(context, message, callback);
	}

	public static final void showMessage(Context context, int stringResourceID, int checkText, CheckCallback callback) {
		String message = ResourceHelper.getString(stringResourceID);
		showMessage(context, message, checkText, callback);
	}

	/**
	 * checkText goes to ResultDialog, which adds a check box to the shown dialog.
	 */
	public static final void showMessage(Context context, CharSequence message, int checkText, CheckCallback callback) {
		ActivityUtils.runOnUi(context, new ResultDialog(context, message, callback, checkText));
	}

	/**
	 * OkCancelClickListener adapts the button clicks to the OkCancelCallback.
	 */
	public static final void showMessage(Context context, CharSequence message, OkCancelCallback callback) {
		OkCancelClickListener onClickListener = new OkCancelClickListener(callback);
		showMessage(context, message, onClickListener);
	}

	/**
	 * Two buttons, labelled by applyButtons, both report to callback.
	 */
	public static final void showMessage(Context context, CharSequence message, OnClickListener callback) {
		ActivityUtils.runOnUi(context, new MessageDialog(context, message, callback));
	}

	/**
	 * The resolved string is used as the format pattern, e.g. a resource "%d files" with value 3
	 * shows "3 files".
	 */
	public static final void showFormattedMessage(Context context, OnClickListener callback, int stringResourceID,
			Object... values) {
		String message = ResourceHelper.getString(stringResourceID);
		showFormattedMessage(context, callback, message, values);
	}

	public static final void showMessage(Context context, int stringResourceID) {
		String message = ResourceHelper.getString(stringResourceID);
		showMessage(context, message);
	}

	public static final void showFormattedMessage(Context context, int stringResourceID, Object... values) {
		// The typed null keeps the call from being ambiguous with showFormattedMessage(Context,
		// String, Object...), as a bare null could match both.
		OnClickListener callback = null;
		showFormattedMessage(context, callback, stringResourceID, values);
	}

	public static final void showFormattedMessage(Context context, OnClickListener callback, String message,
			Object... values) {
		// String.format throws IllegalFormatException when the values do not fit the pattern; the
		// result gets a single OK button.
		message = String.format(message, values);
		showMessage2(context, message, callback);
	}

	public static final void showFormattedMessage(Context context, String message, Object... values) {
		message = String.format(message, values);
		showMessage2(context, message, null);
	}

	/**
	 * Shown at once on the calling thread; only the inflated view is returned, so the caller can
	 * find its children but gets no handle to dismiss the dialog.
	 */
	public static final View showInflatedDialog(Activity context, int layoutResourceID) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		View view = context.getLayoutInflater().inflate(layoutResourceID, null);
		builder.setView(view);
		AlertDialog dialog = builder.create();
		dialog.show();

		return view;
	}

	public static final DialogHolder showLayoutDialog(Activity context, int layoutResourceID) {
		// -1 is below 1, so the default dialog theme is used.
		return createLayoutDialog(context, layoutResourceID, -1);
	}

	public static final DialogHolder createLayoutDialog(Activity context, int layoutResourceID, int styleResourceID) {
		DialogHolder holder = new DialogHolder();

		AlertDialog.Builder builder;
		// Style ids below 1 mean no explicit theme.
		if (styleResourceID < 1) {
			builder = new AlertDialog.Builder(context);
		} else {
			builder = new AlertDialog.Builder(context, styleResourceID);
		}

		// The holder exposes both the view, for finding children, and the dialog, for dismissing
		// it later.
		holder.view = context.getLayoutInflater().inflate(layoutResourceID, null);
		builder.setView(holder.view);
		holder.alertDialog = builder.create();
		holder.alertDialog.show();

		return holder;
	}

	public static final void showInfo(Context context, int stringResourceID) {
		// A null context shows nothing; unlike showMessage2 there is no fallback to the current
		// activity.
		if (context == null) {
			return;
		}

		CharSequence message = ResourceHelper.getString(stringResourceID);
		// Built and shown here without runOnUi, so this runs on the calling thread.
		Builder builder = createBuilder(context, message);
		builder.setPositiveButton(ResourceHelper.getOkLabel(), null);

		AlertDialog.Builder infoDialog = builder;
		infoDialog.create().show();
	}

	public static final void showMessage(Context context, CharSequence message) {
		showMessage2(context, message, null);
	}

	public static final void showMessage2(Context context, CharSequence message, OnClickListener listener) {
		// A null context falls back to YActivity.currentActivity; if that is null too, nothing is
		// shown.
		if (context == null) {
			context = YActivity.currentActivity;
			if (context == null) {
				return;
			}
		}

		ActivityUtils.runOnUi(context, new PositiveMessageDialog(context, message, listener));
	}

	@Deprecated
	public static final void showItems(Context context, CharSequence[] items, OnClickListener listener) {
		ActivityUtils.runOnUi(context, new ItemsDialog(context, items, listener));
	}

	public static final void showChoice(Context context, int itemsResID, BatchBlock<Integer> callback) {
		showChoice(context, ResourceHelper.getTextArray(itemsResID), callback);
	}

	public static final void showChoice(Context context, CharSequence[] items, final BatchBlock<Integer> callback) {
		showChoice(context, items, null, callback);
	}

	public static final void showChoice(Context context, CharSequence[] items, CharSequence title,
			final BatchBlock<Integer> callback) {
		// Item taps become the item's index; this list has no buttons.
		final OnClickListener listener = new IndexCallbackListener(callback);

		ActivityUtils.runOnUi(context, new TitledItemsDialog(context, title, items, listener));
	}

	/**
	 * A -1 title id leaves the title off and a -1 selection leaves every radio button unchecked.
	 */
	public static final void showSingleChoice(Context context, CharSequence[] items, OnClickListener listener) {
		showChoice(context, items, -1, listener);
	}

	public static final void showChoice(Context context, CharSequence[] items, int titleResID, OnClickListener listener) {
		showChoice(context, items, titleResID, -1, listener);
	}

	public static final void showChoice(Context context, ListAdapter adapter, int titleResID, int selection,
			OnClickListener listener) {
		ActivityUtils.runOnUi(context, new AdapterChoiceDialog(context, adapter, selection, listener, titleResID));
	}

	@Deprecated
	public static final void showChoice(Context context, CharSequence[] items, int titleResID, int selection,
			OnClickListener listener) {
		ActivityUtils.runOnUi(context, new SingleChoiceDialog(context, items, selection, listener, titleResID));
	}

	public static final void showChoice(Context context, CharSequence[] items, int titleID, int selection,
			final BatchBlock<Integer> callback) {
		// titleID is resolved here, and the null message leaves only title and list.
		showChoice(context, items, ResourceHelper.getString(titleID), null, selection, callback);
	}

	public static final void showChoice(Context context, CharSequence[] items, CharSequence title,
			CharSequence message, int selection, final BatchBlock<Integer> callback) {
		// SingleChoiceListener reports the chosen index on OK, or null on the negative button.
		final OnClickListener listener = new SingleChoiceListener(callback);

		ActivityUtils.runOnUi(context, new SingleChoiceMessageDialog(context, items, selection, listener, title,
				message));
	}

	public static final void showMultiChoice(Context context, CharSequence[] items, int titleResID,
			List<Integer> selectedItems, BatchBlock<List<Integer>> callback) {
		// items2 seeds the dialog's check marks from selectedItems.
		boolean[] items2 = toCheckedArray(items, selectedItems);

		// The holder keeps the current selection, shared by the check and button listeners.
		Holder<List<Integer>> arr = new Holder<List<Integer>>(toIndexList(items2));
		MultiChoiceResultListener resultListener = new MultiChoiceResultListener(callback, arr);
		MultiChoiceListener multiListener = new MultiChoiceListener(arr);

		ActivityUtils
				.runOnUi(context, new MultiChoiceDialog(context, items, items2, multiListener, resultListener, titleResID));
	}

	public static final Builder createBuilder(Context context, CharSequence message) {
		// A null message leaves the message unset, which is how every list dialog here calls it.
		Builder builder = new AlertDialog.Builder(context);
		if (message != null) {
			builder.setMessage(message);
		}

		return builder;
	}

	/**
	 * Collects checked positions in ascending order, e.g. {false, true, true} gives [1, 2].
	 */
	private static List<Integer> toIndexList(boolean[] items) {
		List<Integer> indices = CoreUtils.newList();
		for (int i = 0; i < items.length; i++) {
			if (items[i]) {
				indices.add(i);
			}
		}
		return indices;
	}

	/**
	 * Each selected index must lie in 0..items.length-1, or the loop throws
	 * ArrayIndexOutOfBoundsException; e.g. 3 items with [2] gives {false, false, true}.
	 */
	private static boolean[] toCheckedArray(CharSequence[] items, List<Integer> selectedItems) {
		boolean[] result = new boolean[items.length];
		for (Integer i : selectedItems) {
			result[i] = true;
		}

		return result;
	}

	// One-shot flag: the next pair of buttons gets Yes/No labels instead of OK/Cancel.
	public static boolean useYesNoLabels = false;

	/**
	 * Both buttons share the listener, which tells them apart by its which argument. Dialogs call
	 * this when their Runnable runs, so the flag is read then rather than when the show method is
	 * called, and dialogs that never reach here leave it set.
	 */
	static void applyButtons(Builder builder, OnClickListener listener) {
		if (useYesNoLabels) {
			// Cleared before the buttons are added, so only this dialog gets Yes/No.
			useYesNoLabels = false;

			builder.setPositiveButton(ResourceHelper.getYesLabel(), listener);
			builder.setNegativeButton(ResourceHelper.getNoLabel(), listener);
		}

		else {
			builder.setPositiveButton(ResourceHelper.getOkLabel(), listener);
			builder.setNegativeButton(ResourceHelper.getCancelLabel(), listener);
		}
	}
}
