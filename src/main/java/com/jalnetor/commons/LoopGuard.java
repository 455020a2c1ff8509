package com.jalnetor.commons;

/** Защита от бесконечного цикла: check() бросает исключение после limit проходов. */
public class LoopGuard {
	private final int limit;
	private int count;

	public LoopGuard(int limit) {
		this.limit = limit;
	}

	public void check() {
		if (++count > limit)
			throw new IllegalStateException("Loop limit exceeded: " + limit);
	}
}
