package com.jalnetor.syncforflickr.results;

import com.elmelia.holder.Holder;
import com.jalnetor.syncforflickr.entity.FlickrUser;
import com.jalnetor.syncforflickr.entity.exception.FlickrException;
import com.jalnetor.yura.events.types.BusEvent;

/** Итог входа: учётная запись и ошибка Flickr (null - вход удался). */
public class EntityError extends BusEvent {
	public final FlickrUser account;
	public final Exception exception;

	public EntityError(FlickrUser account, Holder<FlickrException> error) {
		this.account = account;
		exception = error == null ? null : error.value;
	}

	public void report() {
		post();
	}
}
