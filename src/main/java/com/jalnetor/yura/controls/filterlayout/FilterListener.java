package com.jalnetor.yura.controls.filterlayout;

/**
 * Слушатель строки фильтра над списком.
 */
public interface FilterListener {

	/** Введён текст фильтра: нужно найти подходящие элементы. */
	void onFilter(String text);

	/** Фильтр очищен: нужно вернуть весь список. */
	void onFilterCleared();
}
