package com.jalnetor.syncforflickr.oauth;

import com.jalnetor.syncforflickr.entity.service.ServiceContext;
import com.jalnetor.syncforflickr.queue.AppServices;
import com.jalnetor.syncforflickr.results.ServiceHolder;
import com.jalnetor.yura.activity.YActivity;
import com.jalnetor.yura.tasks.base.RunnableTask;

/** Начало входа: маркер запроса OAuth и адрес страницы авторизации Flickr для WebView. */
public class AuthRequestTask extends RunnableTask {

	public AuthRequestTask(YActivity activity) {
		super(activity);
	}

	@Override
	protected void execute() throws Exception {
		ServiceContext service = AppServices.getFlickrApi().getServiceContext();
		requestAuthorization(service);
		new ServiceHolder(service).run();
	}

	/** Получает маркер запроса и адрес авторизации; ошибка остаётся в service.error. */
	public static void requestAuthorization(ServiceContext service) {
		try {
			service.token = service.oauthService.getRequestToken();
			service.authUrl = service.oauthService.getAuthorizationUrl(service.token);
			service.error = null;
		} catch (Exception e) {
			service.error = e;
		}
	}
}
