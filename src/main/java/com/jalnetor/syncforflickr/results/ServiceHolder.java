package com.jalnetor.syncforflickr.results;

import com.jalnetor.syncforflickr.entity.service.ServiceContext;
import com.jalnetor.yura.events.types.BusEvent;

/** Вход начат: контекст OAuth с маркером запроса и адресом страницы авторизации (или с ошибкой). */
public class ServiceHolder extends BusEvent {
	public final ServiceContext service;

	public ServiceHolder(ServiceContext service) {
		this.service = service;
	}

	public void run() {
		post();
	}
}
