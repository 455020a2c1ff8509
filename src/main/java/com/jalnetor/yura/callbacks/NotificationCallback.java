package com.jalnetor.yura.callbacks;

/** Сигнал «готово / обновилось» без данных: его шлёт задача или приёмник, получатель решает, что делать. */
public interface NotificationCallback {

	void onNotify();
}
