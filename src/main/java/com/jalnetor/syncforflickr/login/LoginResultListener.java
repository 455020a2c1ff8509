/*
 * Receives the ServiceContext that LoginWebViewClient hands back after the callback redirect or a
 * connection error. With no error it shows the account wait text and queues the login task built
 * by AppServices. Otherwise it brings back the sign-in button and reports the error.
 */
package com.jalnetor.syncforflickr.login;

import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.syncforflickr.entity.service.ServiceContext;
import com.jalnetor.syncforflickr.events.ErrorReporter;
import com.jalnetor.syncforflickr.queue.AppServices;

class LoginResultListener implements BatchBlock<ServiceContext> {
	final LoginFragment loginFragment;

	LoginResultListener(LoginFragment fragment) {
		loginFragment = fragment;
	}

	@Override
	public void process(ServiceContext service) {
		if (service.error == null) {
			// Try login
			loginFragment.views.showAccountWait();
			loginFragment.addTask(AppServices.getInstance().createLoginTask(service, loginFragment.getYActivity()));
		} else {
			loginFragment.views.showSignInButton();
			new ErrorReporter(service.error).send();
		}
	}
}
