/*
 * Saves and restores the state of input widgets in a view tree to AppPreferences. save and load
 * first turn an Activity, View, Fragment or Dialog into a root view, then walk every view depth
 * first. Each view is offered first to the optional custom binder and, if that declines, to the
 * binder registered for its class. The constructor registers binders for CheckBox, EditText and
 * Spinner, and save commits the editor once after the whole walk.
 */
package com.jalnetor.yura.components.prefbinding;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.jalnetor.yura.commons.exception.NotImplementedException;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.TypeUtils;
import com.jalnetor.yura.commons.preferences.AppPreferences;
import com.jalnetor.yura.components.prefbinding.widgets.AbstractViewBinder;
import com.jalnetor.yura.components.prefbinding.widgets.CheckBoxBinder;
import com.jalnetor.yura.components.prefbinding.widgets.EditTextBinder;
import com.jalnetor.yura.components.prefbinding.widgets.SpinnerBinder;
import com.jalnetor.yura.components.prefbinding.widgets.ViewBinder;

import java.util.Map;

public class UiBinder {
	/**
	 * Keyed by widget class; a later register call for the same class replaces the earlier binder.
	 */
	private Map<Class<? extends View>, ViewBinder> binders = CoreUtils.newHashMap();
	private AppPreferences prefs;
	/**
	 * Passed to every binder call, where it becomes part of each preference key; null means the
	 * key has no prefix segment.
	 */
	private final String prefix;
	/**
	 * Optional override tried before the type lookup; it is null until setBinder is called.
	 */
	private ViewBinder binder;

	public UiBinder(AppPreferences prefs, String prefix) {
		this.prefs = prefs;
		this.prefix = prefix;

		register(new CheckBoxBinder());
		register(new EditTextBinder());
		register(new SpinnerBinder());
	}

	public UiBinder setBinder(ViewBinder binder) {
		this.binder = binder;
		return this;
	}

	public UiBinder register(AbstractViewBinder<? extends View> binder) {
		return register(binder.getViewClass(), binder);
	}

	public UiBinder register(Class<? extends View> type, ViewBinder binder) {
		binders.put(type, binder);
		return this;
	}

	/**
	 * Commit is called once after the walk, so the whole tree is written in one step rather than
	 * once per view.
	 */
	public void save(Object context) {
		saveTree(toView(context));
		prefs.getEditor().commit();
	}

	public void load(Object context) {
		loadTree(toView(context));
	}

	protected void saveView(View v, AppPreferences prefs) {
		// Type binders run only when there is no custom binder or it returns false for this view.
		if (binder == null || !binder.save(v, prefix, prefs)) {// You can use
																// here custom
																// save method
																// too
			ViewBinder widget = findBinder(v);
			// Views whose class matches no registered type, such as plain layouts, are skipped.
			if (widget != null)
				widget.save(v, prefix, prefs);
		}
	}

	protected void loadView(View v, AppPreferences prefs) {
		if (binder == null || !binder.load(v, prefix, prefs)) {// You can use
																// here custom
																// load method
																// too
			ViewBinder widget = findBinder(v);
			if (widget != null)
				widget.load(v, prefix, prefs);
		}
	}

	/**
	 * Reports whether v is one of the three widget types the constructor registers binders for.
	 */
	protected boolean isSupported(View v) {
		return TypeUtils.isInstanceOf(v, CheckBox.class, EditText.class, Spinner.class);
	}

	private void saveTree(View v) {
		saveView(v, prefs);
		// A container is offered to saveView before its children, so a custom binder can handle a
		// ViewGroup, and the recursion still descends into its children afterwards.
		if (v instanceof ViewGroup) {
			ViewGroup vg = CoreUtils.cast(v);
			for (int i = 0; i < vg.getChildCount(); i++)
				saveTree(vg.getChildAt(i));
		}
	}

	private void loadTree(View v) {
		loadView(v, prefs);
		if (v instanceof ViewGroup) {
			ViewGroup vg = CoreUtils.cast(v);
			for (int i = 0; i < vg.getChildCount(); i++)
				loadTree(vg.getChildAt(i));
		}
	}

	/**
	 * An Activity maps to its android.R.id.content view and a Dialog to its window's decor view. A
	 * Fragment gives getView() as is. Anything else, null included, throws.
	 */
	private View toView(Object context) {
		if (context instanceof View)
			return CoreUtils.cast(context);
		if (context instanceof Activity)
			return CoreUtils.findView((Activity) context, android.R.id.content);
		if (context instanceof Fragment)
			return ((Fragment) context).getView();
		if (context instanceof Dialog)
			return ((Dialog) context).getWindow().getDecorView();
		throw new NotImplementedException("Context can be Activity/View/Fragment/Dialog");
	}

	private ViewBinder findBinder(View v) {
		// Returns the binder of the first registered type that v is an instance of, in the map's
		// iteration order, so a subclass of EditText matches the EditText entry.
		for (Class<? extends View> type : binders.keySet())
			if (TypeUtils.isInstanceOf(v, type))
				return binders.get(type);
		return null;
	}
}
