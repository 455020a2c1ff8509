/*
 * Values for one row, refilled by getView before each holder bind; checked holds isSelected.
 */
package com.jalnetor.yura.adapters.list.config;

public class RowState<T> {
	public T item;
	public int position;
	public Boolean checked;
}
