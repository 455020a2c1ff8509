package com.jalnetor.syncforflickr.login;

import android.os.Bundle;
import android.view.View;

import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.entity.service.ServiceContext;
import com.jalnetor.syncforflickr.results.EntityError;
import com.jalnetor.syncforflickr.results.ServiceHolder;
import com.jalnetor.syncforflickr.oauth.AuthRequestTask;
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
		views = new LoginViews(this, clickListener);
		ViewHelper.setVisibleOrGone(views.importSettingsButton, canImportSettings());
		registerEvents();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.login_fragment;
	}

	@Override
	protected boolean acceptsEvent(BusEvent event) {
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
			EntityError error = (EntityError) event;
			if (error.exception != null)
				views.showSignInButton();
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

	private void handleLoginEvent(ServiceHolder event) {
		ServiceContext service = event.service;
		if (Errors.showIfError(getYActivity(), service.error))
			views.showSignInButton();
		else {
			service.callback = accountListener;
			views.loadAuthPage(service);
		}
	}
}
