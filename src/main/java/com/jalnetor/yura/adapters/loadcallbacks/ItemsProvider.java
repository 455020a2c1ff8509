package com.jalnetor.yura.adapters.loadcallbacks;

import com.jalnetor.yura.commons.entity.Resolution;

import java.util.List;

public interface ItemsProvider extends Labeled {

	List<Resolution> getItems();
}
