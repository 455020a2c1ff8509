package com.jalnetor.clouds.registry;

import com.jalnetor.clouds.provider.CloudDescriptor;
import com.jalnetor.commons.utils.CommonUtils;

import java.util.List;

/**
 * Источники файлов браузера: память устройства (номер -1) и облака, описатели которых зарегистрированы
 * через {@link #register}.
 */
public class CloudRegistry {

	public static final int LOCAL_ID = -1;
	private static final List<CloudDescriptor> clouds = CommonUtils.newArrayList();
	private static CloudDescriptor local;

	public static synchronized void register(CloudDescriptor descriptor) {
		if (getRegistered(descriptor.index) == null)
			clouds.add(descriptor);
	}

	/** Описатель по номеру; -1 -- память устройства. */
	public static synchronized CloudDescriptor getCloud(int index) {
		if (index == LOCAL_ID)
			return getLocal();
		CloudDescriptor descriptor = getRegistered(index);
		if (descriptor == null)
			throw new IllegalArgumentException(Integer.toString(index));
		return descriptor;
	}

	/** Все источники: память устройства и облака. */
	public static synchronized List<CloudDescriptor> getClouds() {
		List<CloudDescriptor> result = CommonUtils.newArrayList();
		result.add(getLocal());
		result.addAll(clouds);
		return result;
	}

	private static CloudDescriptor getRegistered(int index) {
		for (CloudDescriptor descriptor : clouds)
			if (descriptor.index == index)
				return descriptor;
		return null;
	}

	private static CloudDescriptor getLocal() {
		if (local == null)
			local = new LocalStorageDescriptor();
		return local;
	}
}
