/*
 * Fixes FragmentActivityHolder to AppCompatActivity, so context and view lookup come from the
 * activity itself.
 */
package com.jalnetor.yura.commons.holders.base;

import android.support.v7.app.AppCompatActivity;

public class ActivityHolder extends FragmentActivityHolder<AppCompatActivity> {

	public ActivityHolder(AppCompatActivity activity) {
		super(activity);
	}

}
