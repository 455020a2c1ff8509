/*
 * List-screen holder over an AppCompatActivity: the activity is the context and the target of id
 * lookups that ListViewHolder's constructor uses to find the list, loading, more and empty-text
 * views. The three constructors mirror ListViewHolder's: text resource, literal text or neither.
 */
package com.jalnetor.yura.commons.holders.list;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.jalnetor.yura.commons.helpers.CoreUtils;

public class ActivityListHolder extends ListViewHolder<AppCompatActivity> {

	public ActivityListHolder(AppCompatActivity activity, int defaultTextRes) {
		super(activity, defaultTextRes);
	}

	public ActivityListHolder(AppCompatActivity activity, String defaultText) {
		super(activity, defaultText);
	}

	public ActivityListHolder(AppCompatActivity activity) {
		super(activity);
	}

	@Override
	protected Context contextOf(AppCompatActivity parent) {
		return parent;
	}

	@Override
	protected <TView extends View> TView findViewIn(AppCompatActivity activity, int id) {
		return CoreUtils.findView(activity, id);
	}
}
