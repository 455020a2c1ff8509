/*
 * Gives subclasses one reflective helper that reads the package name from the Context and loads
 * the matching R inner class by name.
 */
package com.jalnetor.yura.commons.resources;

import android.content.Context;

import com.jalnetor.commons.di.ContextHolder;
import com.jalnetor.commons.diagnostic.Track;

import java.lang.reflect.Field;

// Copies values from the app's R inner class into public fields of the same name.
public abstract class ResourceInjector {
	protected static void injectResources(Object injectedInstance, String subclass) {
		try {
			Context context = ContextHolder.getService(Context.class);

			String packageName = context.getPackageName();
			// E.g. subclass "dimen" loads <package>.R$dimen.
			Class<?> R_resourcesClass = Class.forName(packageName + ".R$" + subclass);

			Class<?> current = injectedInstance.getClass();
			// getFields returns every public field, inherited and static ones too, and each needs
			// a same-named static field in the R class, or the NoSuchFieldException is tracked and
			// rethrown as RuntimeException.
			Field[] fields = current.getFields();
			for (Field injectedField : fields) {
				Field resourceField = R_resourcesClass.getField(injectedField.getName());
				Object resourceValue = resourceField.get(null);
				injectedField.set(injectedInstance, resourceValue);
			}
		} catch (Exception e) {
			Track.it(e);
			throw new RuntimeException(e);
		}
	}

}
