/*
 * Creates partial wake locks from the PowerManager of the ContextHolder context. The alarm tag is
 * the package name plus ".alarm.lock", built once.
 */
package com.jalnetor.yura.commons.helpers;

import android.content.Context;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;

import com.jalnetor.commons.services.ContextHolder;

public class WakeLockUtils {

	private static String alarmLockTag;

	public static WakeLock acquireAlarmWakeLock() {
		String lockTag = getAlarmLockTag();
		WakeLock wakeLock = newWakeLock2(lockTag);
		return wakeLock;
	}

	public static WakeLock newWakeLock2(String lockTag) {
		WakeLock result = getPowerManager().newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, lockTag);
		// The lock is not reference counted, so one release frees it however many times it was
		// acquired. newWakeLock does not acquire it.
		result.setReferenceCounted(false);
		return result;
	}

	public static PowerManager getPowerManager() {
		return (PowerManager) ContextHolder.get(Context.class).getSystemService(Context.POWER_SERVICE);
	}
	
	private static String getAlarmLockTag() {
		if (alarmLockTag == null) {
			alarmLockTag = AppInfo.getPackageName3() + ".alarm.lock";
		}
		return alarmLockTag;
	}

}
