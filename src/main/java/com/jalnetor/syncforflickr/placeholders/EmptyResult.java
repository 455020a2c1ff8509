package com.jalnetor.syncforflickr.placeholders;

import com.jalnetor.yura.events.types.BusEvent;

/** Flickr отклонил токен (код 98): синхронизация приостановлена, нужен повторный вход. */
public class EmptyResult extends BusEvent {

	public void execute() {
		post();
	}
}
