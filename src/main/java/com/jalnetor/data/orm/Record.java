package com.jalnetor.data.orm;

/**
 * Запись таблицы; id = -1, пока запись не сохранена.
 */
public abstract class Record {
	public int id = -1;
}
