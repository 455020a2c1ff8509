package com.jalnetor.plugins.purchase.data;

import com.jalnetor.yura.registry.DatabaseHolder;

/**
 * База, где лежит таблица покупок: её задаёт приложение (таблицу создаёт его миграция).
 */
public class PurchaseDatabase {
	public static DatabaseHolder instance;
}
