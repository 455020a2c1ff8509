/*
 * Preference-screen counterpart of MyActivity. It keeps its own finalized flag and event bus,
 * dispatches UI work through the same dispatcher, and sends activity results first to bus
 * listeners and then to the mixin's pending callback.
 */
package com.jalnetor.activity;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceActivity;
import android.view.MenuItem;

import com.jalnetor.commons.Defaults;
import com.jalnetor.commons.events.EventHub;
import com.jalnetor.commons.ioc.ContextHolder;
import com.elmelia.EventBus;

public class MyPreferenceActivity extends PreferenceActivity implements ActivityHost {
	/**
	 * Set by finish and onDestroy; once it is true, ui runs the fallback instead of the action.
	 */
	protected boolean finalized;
	protected EventBus activityBus = new EventBus();
	protected ActivityResultMixin startActivityMixin = new ActivityResultMixin(this);
	protected EventHub settings = ContextHolder.getInstance2(EventHub.class);

	public EventBus getActivityBus() {
		return activityBus;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Unlike MyActivity, the home button finishes directly without consulting a cancel hook.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void ui(Runnable action) {
		ui(action, Defaults.EMPTY_RUNNABLE);
	}

	@Override
	public void ui(Runnable action, Runnable onFinalized) {
		UiDispatcher.dispatch(this, finalized, action, onFinalized);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Set after super.onDestroy; no lifecycle event is published on the bus here.
		finalized = true;
	}

	@Override
	public void finish() {
		finalized = true;
		super.finish();
	}

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode, ActivityResultListener callback) {
		startActivityMixin.startActivityForResult(intent, requestCode, callback);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		activityBus.fire(ActivityResultListener.class).onActivityResult(requestCode, resultCode, data);

		startActivityMixin.deliverActivityResult(requestCode, resultCode, data);
	}
}
