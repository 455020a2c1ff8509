package com.jalnetor.yura.reorder;

/**
 * Сообщает, что элемент списка перетащили с одной позиции на другую.
 */
public interface ReorderListener {
	void onItemMoved(int fromPosition, int toPosition);
}
