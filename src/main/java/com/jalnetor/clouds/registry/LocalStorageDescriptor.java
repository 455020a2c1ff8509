package com.jalnetor.clouds.registry;

import com.jalnetor.R;
import com.jalnetor.clouds.provider.CloudDescriptor;
import com.jalnetor.commons.utils.CommonUtils;

/** Память устройства: источник без клиента облака. */
class LocalStorageDescriptor extends CloudDescriptor {

	LocalStorageDescriptor() {
		super(CloudRegistry.LOCAL_ID, CommonUtils.getAppContext().getString(R.string.fbrowse_local_storage), null);
		setIconResId(R.drawable.fbrowse_sdcard);
	}
}
