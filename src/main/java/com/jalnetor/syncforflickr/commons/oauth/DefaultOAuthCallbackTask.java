package com.jalnetor.syncforflickr.commons.oauth;

import com.jalnetor.syncforflickr.commons.entity.FlickrAccount;
import com.jalnetor.syncforflickr.entity.FlickrUser;
import com.jalnetor.syncforflickr.entity.service.ServiceContext;
import com.jalnetor.syncforflickr.extractors.AppState;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.oauth.OAuthCallbackTask;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.tasks.listener.TaskListener;

/** Вход для полного приложения: учётная запись хранится в базе, после входа идёт первая синхронизация. */
public class DefaultOAuthCallbackTask extends OAuthCallbackTask {

	public DefaultOAuthCallbackTask(ServiceContext auth, TaskListener listener) {
		super(auth, listener);
	}

	@Override
	protected FlickrUser createAccount() {
		return new FlickrAccount();
	}

	@Override
	protected void runInitialSync(FlickrUser account, FlickrApi api) {
		SyncUtils.saveAccount(account);
		super.runInitialSync(account, api);
		// Синхронизация нового пользователя (флаг "после входа").
		if (AppState.syncSettings != null)
			AppState.syncSettings.start(true);
	}
}
