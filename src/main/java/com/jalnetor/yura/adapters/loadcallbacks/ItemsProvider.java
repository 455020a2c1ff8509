package com.jalnetor.yura.adapters.loadcallbacks;

import com.jalnetor.yura.commons.entity.Resolution;

import java.util.List;

public interface ItemsProvider extends Labeled {

	List<Resolution> getItems();

	/** Ключ элемента галереи - его метка (по ней ищет AdapterUtils и её несут виды в тегах). */
	default String getId() {
		return getLabel();
	}
}
