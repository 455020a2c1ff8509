/*
 * A horizontal row of equal-width button cells built from createButtons. Each cell is tagged with
 * its BottomButton and handles clicks through ButtonClickListener. Selection lives in each
 * button's selected flag, and selectedButton remembers the button that selectFirst restores. The
 * listener must be set before selectFirst, clearSelection or toggle run, since they call it
 * without a check. Ids equal array indices, A = 0 through D = 3.
 */
package com.jalnetor.syncforflickr.filesviewer.views.bottombar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.yura.commons.ResourceHelper;

public class FilesViewerButtonsBar extends LinearLayout {

	public FilesViewerButtonsBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public FilesViewerButtonsBar(Context context) {
		super(context);
		init(context);
	}

	public FilesViewerButtonsBar(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Stores any id, A and B included, as the button selectFirst restores. Unlike toggle, this
	 * does not notify the listener.
	 */
	public BottomButton select(int id) {
		BottomButton button = buttons[id];
		button.selected = true;
		rememberIndex(id);
		selectedButton = id;
		return button;
	}

	/**
	 * Only acts when no button is selected: it reselects the remembered button, type C by default,
	 * and notifies the listener.
	 */
	public void selectFirst() {
		if (findSelected() != null)
			return;
		BottomButton foundButton = buttons[selectedButton];
		foundButton.selected = true;
		listener.process(foundButton);
	}

	/**
	 * Deselects the first selected button and notifies the listener; it does nothing when none is
	 * selected.
	 */
	public void clearSelection() {
		BottomButton button = findSelected();
		if (button != null) {
			button.selected = false;
			listener.process(button);
		}
	}

	/**
	 * Clears the flags without notifying anyone. The null check covers instances made in the
	 * layout editor, where init creates no buttons.
	 */
	protected void clearAllSelected() {
		if (buttons != null)
			for (BottomButton button : buttons)
				button.selected = false;
	}

	protected void setListener(BatchBlock<BottomButton> listener) {
		this.listener = listener;
	}

	protected void setButtonLabel(String text, int index) {
		buttons[index].label.setText(text);
	}

	protected void setButtonIcon(int iconId, int index) {
		buttons[index].setIcon(iconId, iconSize);
	}

	/**
	 * Types A and B are created disabled and C and D enabled; only the first button has a second
	 * icon, at index 1. The order must match the id constants, because those are used as indices.
	 */
	protected BottomButton[] createButtons() {
		return new BottomButton[] {
				new BottomButton(new int[] { R.drawable.flipr_top,
						R.drawable.flipr_top_s }, false, SELECT_TYPE_A),
				new BottomButton(R.drawable.social_flickr_icon_new, false,
						SELECT_TYPE_B),
				new BottomButton(R.drawable.social_flickr_active, true,
						SELECT_TYPE_C),
				new BottomButton(R.drawable.top_information_g, true,
						SELECT_TYPE_D) };
	}

	private BottomButton findSelected() {
		for (BottomButton button : buttons)
			if (button.selected)
				return button;
		return null;
	}

	private void init(Context context) {
		if (isInEditMode())
			return;
		setOrientation(LinearLayout.HORIZONTAL);
		buttons = createButtons();
		LayoutParams lp;
		// With four buttons each cell gets weight 0.25 and width 0, so cell widths come only from
		// the weights.
		float weight = 1f / buttons.length;
		for (BottomButton button : buttons) {
			LinearLayout layout = new LinearLayout(getContext());
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setGravity(Gravity.CENTER);
			lp = new LayoutParams(0, -1, weight);
			layout.setLayoutParams(lp);
			layout.setOnClickListener(clickListener);
			// ButtonClickListener reads this tag to find the clicked button.
			layout.setTag(button);
			layout.setBackgroundResource(R.drawable.bg_button);

			ImageView iconView = new ImageView(context);
			iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			button.icon = iconView;
			// Shows icon 0. iconSize is already set here because field initializers run before the
			// constructor body.
			button.setIcon(0, iconSize);
			layout.addView(iconView);

			TextView textView = new TextView(context);
			lp = new LayoutParams(-2, -2);
			textView.setLayoutParams(lp);
			textView.setTextColor(Color.WHITE);
			layout.addView(textView);
			button.label = textView;
			addView(layout);
		}
	}

	/**
	 * Called after ButtonClickListener has updated the other buttons' flags; it flips this button
	 * and reports it.
	 */
	void toggle(BottomButton button) {
		rememberIndex(button.id);
		button.selected = !button.selected;
		listener.process(button);
	}

	/**
	 * A and B never become the remembered button through this path, so toggles only remember C or
	 * D.
	 */
	protected void rememberIndex(int id) {
		if (id != SELECT_TYPE_A && id != SELECT_TYPE_B)
			selectedButton = id;
	}

	/**
	 * Starts at type C and is read by selectFirst.
	 */
	private int selectedButton = SELECT_TYPE_C;
	private final int iconSize = ResourceHelper
			.getDimension(R.dimen.common_80);
	BottomButton[] buttons;
	BatchBlock<BottomButton> listener;
	private final View.OnClickListener clickListener = new ButtonClickListener(
			this);
	public static final int SELECT_TYPE_A = 0;
	public static final int SELECT_TYPE_B = 1;
	public static final int SELECT_TYPE_C = 2;
	public static final int SELECT_TYPE_D = 3;
}
