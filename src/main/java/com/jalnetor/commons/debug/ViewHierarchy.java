/*
 * Logs a view tree recursively. For each view it prints the view, its attributes (id, padding,
 * LinearLayout orientation), its layout params (size, margins, gravity and weight, or
 * RelativeLayout rules), and then its children one level deeper. Indentation lives in a static
 * string: indentOut appends a step and indentIn removes one, and they are paired in try/finally so
 * depth is restored even if logging throws. Every line goes through Track.me with the tag
 * "ViewHierarchy". Resource ids are named through the Resources fetched at construction.
 */
package com.jalnetor.commons.debug;

import static android.widget.RelativeLayout.*;
import static com.jalnetor.commons.debug.LayoutNames.gravityName;
import static com.jalnetor.commons.debug.LayoutNames.orientationName;
import static com.jalnetor.commons.debug.LayoutNames.sizeName;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.utils.CommonUtils;

public class ViewHierarchy {
	private Resources resources;
	/**
	 * Static, so every instance and thread shares one indent level, and dumps running at the same
	 * time would mix their indentation.
	 */
	private static String indent = "";
	private static String indentStep = "  ";

	public ViewHierarchy() {
		resources = CommonUtils.getResources2();
	}

	private static String indentIn() {
		indent = CommonUtils.removeSuffix(indent, indentStep);
		return indent;
	}

	private static String indentOut() {
		indent = CommonUtils.concat(indent, indentStep);
		return indent;
	}

	/**
	 * Trace from an empty indent: the view prints at 0 spaces, "attributes:" and "layout params:"
	 * at 4, and their entries at 6. The indent then drops back to 0, and each child is dumped
	 * starting at 2, with its entries at 8.
	 */
	public void dump(View _view) {
		log("%s", _view);
		indentOut();
		indentOut();
		try {
			log("attributes:");
			indentOut();
			try {
				// View.NO_ID is -1, which resourceName prints as "-1" without a lookup.
				log("id = %s", resourceName(_view.getId()));
				log("paddingLeft = %s", sizeName(_view.getPaddingLeft()));
				log("paddingTop = %s", sizeName(_view.getPaddingTop()));
				log("paddingRight = %s", sizeName(_view.getPaddingRight()));
				log("paddingBottom = %s", sizeName(_view.getPaddingBottom()));
				if (_view instanceof LinearLayout) {
					LinearLayout _linear = CommonUtils.cast(_view);
					log("orientation = %s", orientationName(_linear.getOrientation()));
				} else if (_view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
				}
			} finally {
				indentIn();
			}
			log("layout params:");
			indentOut();
			try {
				ViewGroup.LayoutParams _layoutParams = _view.getLayoutParams();
				log("width = %s", sizeName(_layoutParams.width));
				log("height = %s", sizeName(_layoutParams.height));
				// Margins are logged only for LinearLayout or RelativeLayout params; other types
				// show just width and height.
				if (_view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
					LinearLayout.LayoutParams _lp = CommonUtils.cast(_view.getLayoutParams());
					log("leftMargin = %s", sizeName(_lp.leftMargin));
					log("topMargin = %s", sizeName(_lp.topMargin));
					log("rightMargin = %s", sizeName(_lp.rightMargin));
					log("bottomMargin = %s", sizeName(_lp.bottomMargin));
					log("gravity = %s", gravityName(_lp.gravity));
					log("weight = %s", _lp.weight);
				} else if (_view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
					RelativeLayout.LayoutParams _lp = CommonUtils.cast(_view.getLayoutParams());
					log("leftMargin = %s", sizeName(_lp.leftMargin));
					log("topMargin = %s", sizeName(_lp.topMargin));
					log("rightMargin = %s", sizeName(_lp.rightMargin));
					log("bottomMargin = %s", sizeName(_lp.bottomMargin));
					log("alignWithParent = %s", _lp.alignWithParent);
					dumpRules(_lp);
				}
			} finally {
				indentIn();
			}
			log("");
		} finally {
			indentIn();
			indentIn();
		}
		// Recursion follows child order, so the log lists the tree depth-first.
		if (_view instanceof ViewGroup) {
			indentOut();
			try {
				ViewGroup _group = (ViewGroup) _view;
				int count = _group.getChildCount();
				for (int i = 0; i < count; i++)
					dump(_group.getChildAt(i));
			} finally {
				indentIn();
			}
		}
	}

	/**
	 * Logs only the rules that are set, in this fixed order. Flag-style rules appear by name, and
	 * anchor rules appear with the anchor's resource name.
	 */
	private void dumpRules(RelativeLayout.LayoutParams _lp) {
		int[] rules = _lp.getRules();
		appendFlag(rules, ALIGN_PARENT_BOTTOM, "ALIGN_PARENT_BOTTOM");
		appendFlag(rules, ALIGN_PARENT_LEFT, "ALIGN_PARENT_LEFT");
		appendFlag(rules, ALIGN_PARENT_RIGHT, "ALIGN_PARENT_RIGHT");
		appendFlag(rules, ALIGN_PARENT_TOP, "ALIGN_PARENT_TOP");
		appendFlag(rules, CENTER_HORIZONTAL, "CENTER_HORIZONTAL");
		appendFlag(rules, CENTER_IN_PARENT, "CENTER_IN_PARENT");
		appendFlag(rules, CENTER_VERTICAL, "CENTER_VERTICAL");
		appendRule(rules, LEFT_OF, "LEFT_OF");
		appendRule(rules, RIGHT_OF, "RIGHT_OF");
		appendRule(rules, ABOVE, "ABOVE");
		appendRule(rules, BELOW, "BELOW");
		appendRule(rules, END_OF, "END_OF");
		appendRule(rules, START_OF, "START_OF");
		appendRule(rules, ALIGN_BASELINE, "ALIGN_BASELINE");
		appendRule(rules, ALIGN_BOTTOM, "ALIGN_BOTTOM");
		appendRule(rules, ALIGN_END, "ALIGN_END");
		appendRule(rules, ALIGN_LEFT, "ALIGN_LEFT");
		appendRule(rules, ALIGN_RIGHT, "ALIGN_RIGHT");
		appendRule(rules, ALIGN_START, "ALIGN_START");
		appendRule(rules, ALIGN_TOP, "ALIGN_TOP");
	}

	private void appendFlag(int[] _rules, int _id, String _name) {
		// Verb rules such as ALIGN_PARENT_TOP store TRUE when set, so any other value means
		// absent.
		if (_rules[_id] != TRUE)
			return;
		log("%s", _name);
	}

	private void appendRule(int[] _rules, int _id, String _name) {
		int resourceId = _rules[_id];
		// Zero in an anchor slot means the rule is not set.
		if (resourceId == 0)
			return;
		log("%s: %s", _name, resourceName(resourceId));
	}

	/**
	 * Any id other than -1 goes to getResourceName, which throws Resources.NotFoundException when
	 * the id is not a resource.
	 */
	private String resourceName(int resourceId) {
		if (resourceId == -1)
			return resourceId + "";
		return resources.getResourceName(resourceId);
	}

	private void log(String _format, Object... _args) {
		Track.me("ViewHierarchy", indent + _format, _args);
	}
}
