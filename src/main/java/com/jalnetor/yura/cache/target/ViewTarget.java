package com.jalnetor.yura.cache.target;

import com.jalnetor.yura.events.types.BusEvent;

/** Показать или скрыть индикатор фоновой работы на текущем экране. */
public abstract class ViewTarget extends BusEvent {
	// Индикатор сейчас показан (последним ушло событие «показать»).
	public static boolean attached;
}
