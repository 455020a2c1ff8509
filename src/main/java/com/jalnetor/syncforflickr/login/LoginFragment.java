/*
 * Runs the sign-in screen as a chain of asynchronous steps. signIn shows the loading state and
 * queues an AuthRequestTask. The ServiceHolder event it yields either brings back the sign-in
 * button on error, or hooks LoginResultListener into the ServiceContext and opens its auth page in
 * the WebView. LoginWebViewClient and LoginResultListener then carry the result to a login task.
 * An EntityError event opens the start page when it has no exception, and brings back the sign-in
 * button when it has one.
 */
package com.jalnetor.syncforflickr.login;

import android.os.Bundle;
import android.view.View;

import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.entity.service.ServiceContext;
import com.jalnetor.syncforflickr.main.MainActivity;
import com.jalnetor.syncforflickr.queue.Navigator;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.syncforflickr.results.EntityError;
import com.jalnetor.syncforflickr.results.ServiceHolder;
import com.jalnetor.syncforflickr.oauth.AuthRequestTask;
import com.jalnetor.yura.activity.YActivity;
import com.jalnetor.yura.commons.error.Errors;
import com.jalnetor.yura.commons.exception.NotImplementedException;
import com.jalnetor.yura.commons.helpers.TypeUtils;
import com.jalnetor.yura.commons.helpers.ViewHelper;
import com.jalnetor.yura.events.types.BusEvent;
import com.jalnetor.yura.events.types.ErrorEvent;
import com.jalnetor.yura.fragments.YFragment;

public class LoginFragment extends YFragment {
	LoginViews views;
	private final View.OnClickListener clickListener = new LoginClickListener(this);
	private final BatchBlock<ServiceContext> accountListener = new LoginResultListener(this);

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The views are built before registerEvents, because every event handler below writes to
		// them.
		views = new LoginViews(this, clickListener);
		// The import button shows only when canImportSettings returns true, which it never does in
		// this class.
		ViewHelper.setVisibleOrGone(views.importSettingsButton, canImportSettings());
		registerEvents();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.login_fragment;
	}

	@Override
	protected boolean acceptsEvent(BusEvent event) {
		// Widens the parent's filter so that these three event types reach onAppEvent.
		return super.acceptsEvent(event) || TypeUtils.isInstanceOf(event, ServiceHolder.class, EntityError.class, ErrorEvent.class);
	}

	@Override
	public void onAppEvent(BusEvent event) {
		super.onAppEvent(event);
		if (event instanceof ServiceHolder)
			handleLoginEvent((ServiceHolder) event);
		else if (event instanceof ErrorEvent)
			views.showSignInButton();
		else if (event instanceof EntityError) {
			// An EntityError without an exception counts as a finished login.
			EntityError error = (EntityError) event;
			if (error.exception != null)
				views.showSignInButton();
			else
				openStartPage();
		}
	}

	protected boolean canImportSettings() {
		return false;
	}

	protected void importSettings() {
		throw new NotImplementedException();
	}

	protected void signIn() {
		views.showLoading();
		addTask(new AuthRequestTask(getYActivity()));
	}

	/** Вход удался: меню вошедшего пользователя и стартовая страница. */
	protected void openStartPage() {
		YActivity activity = getYActivity();
		// With any host other than MainActivity, nothing happens.
		if (activity instanceof MainActivity) {
			activity.supportInvalidateOptionsMenu();
			Navigator.setContent((MainActivity) activity, SyncUtils.getSyncSettings().getStartupScreen(), null);
		}
	}

	private void handleLoginEvent(ServiceHolder event) {
		ServiceContext service = event.service;
		if (Errors.showIfError(getYActivity(), service.error))
			views.showSignInButton();
		else {
			// The callback must be set before the page loads, because LoginWebViewClient calls it
			// on the redirect or on a connection error.
			service.callback = accountListener;
			views.loadAuthPage(service);
		}
	}
}
