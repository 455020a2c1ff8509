package com.jalnetor.ads.plugin;

import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.commons.utils.ReflectionUtils;
import com.elmelia.PluginLoader;

import dalvik.system.DexClassLoader;

public class AdsPlugin {
	public static int resid;

	public static Class<?> load() {
		if (resid == 0)
			return null;
		Class<?> klass;
		try {
			DexClassLoader loader = PluginLoader.loadApk(CommonUtils.getAppContext(), "ads_plugin.apk", resid);
			setupIoC(loader);
			klass = loader.loadClass("com.jalnetor.ads.AdsCore");
			return klass;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static void setupIoC(DexClassLoader loader) throws ClassNotFoundException {
		Class c = loader.loadClass("com.jalnetor.commons.dependency.IoC");
		ReflectionUtils.setStaticField(c, "impl", new IocImplementation());
	}
}
