package com.jalnetor.syncforflickr.filesviewer.model2;

import com.jalnetor.syncforflickr.commons.entity.types.InfoType;

public interface PhotoDataSource {
	String getId();

	Object getValue(InfoType classifier);
}
