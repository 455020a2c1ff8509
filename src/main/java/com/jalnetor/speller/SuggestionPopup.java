/*
 * Offers replacement words for misspelled ranges marked with SuggestionSpan and writes the chosen
 * word back into the EditText. A touch listener maps each touch to a text offset and, on
 * ACTION_UP, calls handleTouch on the first span there. A SuggestionSpanListener subscribed on the
 * EventHub leads to onSpanClicked, which builds, places and sizes a PopupWindow. An item click
 * calls applySuggestion and Back dismisses, both through the shared popupWindow field.
 */
package com.jalnetor.speller;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Layout;
import android.text.Spannable;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalnetor.R;
import com.jalnetor.activity.MyActivity;
import com.jalnetor.commons.events.EventHub;
import com.jalnetor.commons.ioc.ContextHolder;
import com.elmelia.eventing.ActivityEventSubscriber;

public class SuggestionPopup {

	private ActivityEventSubscriber events = new ActivityEventSubscriber();
	MyActivity activity;
	PopupWindow popupWindow;
	EditText editText;
	private LayoutInflater layoutInflater;
	private WindowManager windowManager;
	private View itemView;
	private EventHub bus;
	private SpellerController controller;

	public SuggestionPopup(MyActivity activity, EditText editText, SpellerController controller) {
		this.activity = activity;
		this.editText = editText;
		this.controller = controller;
		layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		// One row is inflated and measured only to give calcPopupHeight a row height and
		// calcPopupWidth a TextPaint.
		itemView = layoutInflater.inflate(R.layout.speller_suggestions_list_item, null);
		itemView.measure(-2, -2);
		bus = ContextHolder.getInstance(EventHub.class);
		// Replaces any touch listener the EditText had, since a view keeps only one.
		attachTouchListener();
		subscribeEvents();
	}

	private void attachTouchListener() {
		editText.setOnTouchListener(new PopupTouchListener(this));
	}

	private void subscribeEvents() {
		bus.subscribe(events, new SuggestionSpanListener(this));
	}

	void onSpanClicked(SuggestionSpan span, MotionEvent event) {
		showPopup(span, span.getSuggestion(), event);
	}

	protected void onTextTouched(TextView view, MotionEvent event) {
		// TODO: replace with self event handling
		Spannable buffer = (Spannable) view.getEditableText();
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
			int x = (int) event.getX();
			int y = (int) event.getY();

			// Converts to layout coordinates: y 120 with top padding 16 and scrollY 40 becomes
			// 144.
			x -= view.getTotalPaddingLeft();
			y -= view.getTotalPaddingTop();

			x += view.getScrollX();
			y += view.getScrollY();

			Layout layout = view.getLayout();
			int line = layout.getLineForVertical(y);
			int off = layout.getOffsetForHorizontal(line, x);

			// getLineForVertical returns the last line for points below the text, so touches
			// beneath that line are ignored here.
			int bottom = layout.getLineBottom(line);
			if (bottom < y) {
				return;
			}

			SuggestionSpan[] spans = buffer.getSpans(off, off, SuggestionSpan.class);

			if (spans.length == 0) {
				return;
			}

			// ACTION_DOWN runs the same hit test, but only ACTION_UP acts.
			if (action == MotionEvent.ACTION_UP) {
				spans[0].handleTouch(view, event);
			}
		}
	}

	private void showPopup(SuggestionSpan span, Suggestion suggestion, MotionEvent event) {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
		View layout = layoutInflater.inflate(R.layout.speller_suggestions, null);
		popupWindow = new PopupWindow(layout, 50, 50);
		popupWindow.setWidth(LayoutParams.WRAP_CONTENT);
		popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

		// This frame is the background, and its minimum size is also added in both size estimates.
		Drawable background = getActivity().getResources().getDrawable(android.R.drawable.alert_light_frame);
		
		popupWindow.setBackgroundDrawable(background);

		ListView listView = (ListView) layout.findViewById(R.id.list);
		listView.setAdapter(new SuggestionsAdapter(getActivity(), suggestion.words));
		listView.setOnItemClickListener(new SuggestionItemClickListener(this, span, suggestion));
		editText.setOnKeyListener(new PopupKeyListener(this));
		popupWindow.setOnDismissListener(new PopupDismissListener(this));

		// TODO: check if popup can be placed above
		// TODO: try to make the popup smaller if under the cursor
		float y = event.getY();
		float x = event.getX();
		float rawy = event.getRawY();
		int xoff = (int) x;
		// showAsDropDown offsets from the EditText's bottom-left, so this lifts the popup to the
		// touch row: height 600 and touch y 200 give yoff -400.
		int yoff = (editText.getHeight() - (int) y) * -1;

		// In the lower half of the screen the popup is raised by its estimated height so it sits
		// above the touch.
		if (rawy > getScreenHeight() / 2) {
			yoff -= calcPopupHeight(suggestion.words.length, background, 2);
		} else {
			// add some extra space to avoid touching it
			yoff += 10;
		}

		// Sizing comes after this call because setParentWidth needs the parent views that showing
		// attaches around layout.
		popupWindow.showAsDropDown(editText, xoff, yoff);

		TextView textView = (TextView) itemView.findViewById(R.id.text);
		TextPaint paint = textView.getPaint();
		int width = calcPopupWidth(suggestion.words, background, paint);
		setParentWidth(layout, width);
	}

	/**
	 * With rows 40 px high, 3 words, spacing 2 and a background minimum of 20: 40*3 + 2*3 + 20 =
	 * 146.
	 */
	private int calcPopupHeight(int itemCount, Drawable background, int spaceBetweenItems) {
		return itemView.getMeasuredHeight() * itemCount + spaceBetweenItems * itemCount + background
		        .getMinimumHeight();
	}

	/**
	 * The span's current bounds are read, so edits made since the check still map to the right
	 * range.
	 */
	protected void applySuggestion(SuggestionSpan span, Suggestion suggestion, int index) {
		Editable text = editText.getText();
		int start = text.getSpanStart(span);
		int end = text.getSpanEnd(span);
		text.replace(start, end, suggestion.words[index]);
		text.removeSpan(span);
		popupWindow.dismiss();
	}

	private int getScreenHeight() {
		return windowManager.getDefaultDisplay().getHeight();
	}

	/**
	 * Climbs parents until one has WindowManager.LayoutParams, the popup window's root, then sets
	 * its width and FLAG_NOT_TOUCH_MODAL so touches outside reach the windows behind. Throws if
	 * the chain ends or passes 50 levels.
	 */
	private void setParentWidth(View view, int width) {
		int loopCheck = 0;
		while (true) {
			View parent = (View) view.getParent();

			if (parent == null) {
				throw new RuntimeException("Can't find expected parent view.");
			}

			if (parent.getLayoutParams() instanceof LayoutParams) {
				LayoutParams params = (LayoutParams) parent.getLayoutParams();
				params.width = width;
				params.flags |= LayoutParams.FLAG_NOT_TOUCH_MODAL;
				windowManager.updateViewLayout(parent, params);
				break;
			}

			// some kind of a loop check :)
			loopCheck++;
			if (loopCheck > 50) {
				throw new RuntimeException("Endless loop check failed");
			}

			view = parent;
		}
	}

	private int calcPopupWidth(String[] values, Drawable background, TextPaint paint) {
		int width = measureMaxWidth(values, paint);
		int paddingWidth = background.getMinimumWidth();
		return width + paddingWidth;
	}

	/**
	 * Widest word in pixels, truncated to int; an empty array yields -1.
	 */
	private int measureMaxWidth(String[] values, TextPaint paint) {
		int maxWidth = -1;
		for (String value : values) {
			float width = paint.measureText(value);
			maxWidth = Math.max((int) width, maxWidth);
		}
		return maxWidth;
	}

	protected Activity getActivity() {
		return activity;
	}

	public void startSpellCheck() {
		controller.startSpellCheck();
	}
}
