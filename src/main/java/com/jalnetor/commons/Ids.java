package com.jalnetor.commons;

import java.util.concurrent.atomic.AtomicInteger;

/** Уникальные в процессе номера: для задач, записей и id видов, созданных в коде. Номера растут. */
public class Ids {
	private static final AtomicInteger counter = new AtomicInteger();

	public static int nextId() {
		return counter.incrementAndGet();
	}

	public static int newId() {
		return nextId();
	}
}
