package com.elmelia;

import android.content.Context;

import com.jalnetor.commons.utils.IoUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import dalvik.system.DexClassLoader;

/**
 * Loads a plugin apk shipped as a raw resource: copies it to the app's private "plugins" folder under the given
 * name and opens it with a class loader whose parent is the app's own.
 */
public class PluginLoader {

	public static DexClassLoader loadApk(Context context, String fileName, int resid) throws IOException {
		File apk = new File(context.getDir("plugins", Context.MODE_PRIVATE), fileName);
		InputStream in = context.getResources().openRawResource(resid);
		try {
			IoUtils.copyStreamToFile(in, apk);
		} finally {
			in.close();
		}
		File optimized = context.getDir("plugins_dex", Context.MODE_PRIVATE);
		return new DexClassLoader(apk.getAbsolutePath(), optimized.getAbsolutePath(), null, context.getClassLoader());
	}
}
