package com.jalnetor.ads.plugin;

import com.jalnetor.ads.interfaces.IocInterface;
import com.jalnetor.commons.ioc.ContextHolder;

class IocImplementation implements IocInterface {
	@Override
	public <T> T get(Class<T> klass) {
		return ContextHolder.getInstance2(klass);
	}
}
