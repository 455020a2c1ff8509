/*
 * Queries ActivityManager for a running service by class and for the current process name.
 * getRunningService compares the class's fully qualified name with each running service's
 * component class name, and isServiceRunning just tests that result for null.
 * getCurrentProcessName looks up this process's pid among the running app processes.
 */
package com.jalnetor.yura.commons.helpers;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.Service;
import android.content.Context;

public class ServiceUtils {

	public static RunningServiceInfo getRunningService(Class<? extends Service> serviceClass, Context context) {
		if (serviceClass == null)
			return null;
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		String name = serviceClass.getName();
		if (name == null)
			return null;
		// Integer.MAX_VALUE asks for every running service instead of a capped list.
		for (RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE))
			if (name.equals(service.service.getClassName()))
				return service;
		return null;
	}

	public static boolean isServiceRunning(Class<? extends Service> serviceClass, Context context) {
		return getRunningService(serviceClass, context) != null;
	}

	public static String getCurrentProcessName(Context context) {
		android.app.ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		int pid = android.os.Process.myPid();
		for (android.app.ActivityManager.RunningAppProcessInfo rai : am.getRunningAppProcesses()) {
			if (rai.pid == pid) {
				return rai.processName;
			}
		}
		// When no entry matches the pid, the literal text "null" is returned, not a null
		// reference.
		return "null";
	}

}
