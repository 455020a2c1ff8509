/*
 * Signs the user out as a background task that reports to a listener. It takes the service context
 * from the shared Flickr API, starts a new authorization request on it, and then runs a
 * ServiceHolder over that same context.
 */
package com.jalnetor.syncforflickr.oauth;

import com.jalnetor.syncforflickr.results.ServiceHolder;
import com.jalnetor.syncforflickr.entity.service.ServiceContext;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.queue.AppServices;
import com.jalnetor.yura.tasks.base.RunnableTask;
import com.jalnetor.yura.tasks.listener.TaskListener;

public class LogoutTask extends RunnableTask {

	public LogoutTask(TaskListener listener) {
		super(listener);
	}

	@Override
	protected void execute() throws Exception {
		FlickrApi api = AppServices.getFlickrApi();
		ServiceContext ctx = api.getServiceContext();
		// Страница входа сразу предлагает войти снова: новый маркер запроса и адрес авторизации.
		AuthRequestTask.requestAuthorization(ctx);
		// This runs after requestAuthorization, so the holder gets the context that already
		// carries the new request.
		new ServiceHolder(ctx).run();
	}

}
