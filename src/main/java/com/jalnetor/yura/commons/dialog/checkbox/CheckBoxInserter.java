/*
 * Adds a check box to an already built dialog by walking the view tree of its window. It first
 * finds the first group with at least two direct Button children. From that group's parent it
 * climbs to the nearest LinearLayout with more than one child, and inserts the check box before
 * that layout's last child. The check box's side margins copy the left padding plus margin of the
 * TextView that shows the message, so it lines up with the text. The buttons and the message must
 * already exist, because the search results are used without null checks.
 */
package com.jalnetor.yura.commons.dialog.checkbox;

import android.app.Dialog;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnetor.yura.R;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.helpers.CoreUtils;

public class CheckBoxInserter {
	// Inserts the check box just before the last child of the group holding the dialog's buttons.
	public CheckBox addCheckBox(Dialog dialog, CharSequence message, int checkBoxTextId) {
		ViewGroup dialogView = CoreUtils.cast(dialog.getWindow().getDecorView());
		ViewGroup linearGroup = findContentGroup(dialogView);
		int sidePadding = getSidePadding(message, dialogView);
		CheckBox checkBox = new AppCompatCheckBox(linearGroup.getContext());
		checkBox.setText(ResourceHelper.getString(checkBoxTextId));
		// Index childCount - 1 places the check box before the last child; for example, at 2 when
		// the group has 3 children.
		linearGroup.addView(checkBox, linearGroup.getChildCount() - 1);
		// Layout params exist only after addView. LinearLayout supplies margin params, so the cast
		// holds.
		ViewGroup.MarginLayoutParams layoutParams = CoreUtils.cast(checkBox.getLayoutParams());
		layoutParams.leftMargin = sidePadding;
		layoutParams.rightMargin = sidePadding;
		// Needed for the new margins to take effect.
		checkBox.requestLayout();
		return checkBox;
	}

	private int getSidePadding(CharSequence message, ViewGroup dialogView) {
		TextView textView = findTextView(dialogView, message);
		int paddingLeft = textView.getPaddingLeft();
		ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
		if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
			ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
			paddingLeft += marginLayoutParams.leftMargin;
		}
		// Falls back to a dimension resource when the text view has neither left padding nor left
		// margin.
		if (paddingLeft == 0) {
			paddingLeft = ResourceHelper.getDimension(R.dimen.dips16);
		}
		return paddingLeft;
	}

	/**
	 * Depth-first search that returns the first TextView whose text contains message. A
	 * non-matching TextView ends its branch. Buttons extend TextView, so they are tested too.
	 */
	private TextView findTextView(View view, CharSequence message) {
		if (view instanceof TextView) {
			TextView textView = (TextView) view;
			if (CoreUtils.containsText(CoreUtils.toStringOrNull(textView.getText()), message)) {
				return CoreUtils.cast(view);
			}
			return null;
		}
		TextView textView;
		if (view instanceof ViewGroup) {
			ViewGroup viewGroup = CoreUtils.cast(view);
			for (int i = 0; i < viewGroup.getChildCount(); i++) {
				textView = findTextView(viewGroup.getChildAt(i), message);
				if (textView != null)
					return textView;
			}
		}
		return null;
	}

	private ViewGroup findContentGroup(ViewGroup decorView) {
		ViewGroup btnGroup = findButtonGroup(decorView);
		// The search starts from the parent, so the button group itself is never chosen, even when
		// it is a LinearLayout.
		ViewGroup content = (ViewGroup) btnGroup.getParent();
		return findLinearAncestor(content);
	}

	private ViewGroup findLinearAncestor(ViewGroup view) {
		ViewGroup result = null;
		// More than one child is required, so wrappers holding a single view are skipped. Returns
		// null if the root is passed without a match.
		if ((view instanceof LinearLayout) && view.getChildCount() > 1)
			result = view;
		else {
			ViewParent parent = view.getParent();
			if (parent instanceof ViewGroup)
				result = findLinearAncestor((ViewGroup) parent);
		}
		return result;
	}

	private ViewGroup findButtonGroup(ViewGroup root) {
		ViewGroup result = null;
		if (root == null)
			return null;
		// Tested before the children, so the outermost matching group wins; children are searched
		// depth-first in order.
		if (hasTwoButtons(root))
			return root;
		for (int i = 0; i < root.getChildCount(); i++) {
			View child = root.getChildAt(i);
			if (child instanceof ViewGroup) {
				ViewGroup childResult = findButtonGroup((ViewGroup) child);
				if (childResult != null) {
					result = childResult;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Counts direct Button children only and stops as soon as it reaches two. For example, two
	 * buttons among five children returns true.
	 */
	private boolean hasTwoButtons(ViewGroup viewGroup) {
		int buttonCount = 0;
		for (int i = 0; i < viewGroup.getChildCount(); i++) {
			if (viewGroup.getChildAt(i) instanceof Button)
				buttonCount++;
			if (buttonCount == 2)
				return true;
		}
		return false;
	}
}
