/*
 * Builds and checks activity intents against the package manager. It finds this app's single
 * launcher activity, tests whether an intent has a default handler, expands intents into one
 * explicit intent per matching activity, and turns intents into AppEntry rows with labels for a
 * chooser. Explicit intents are made by copying a ResolveInfo's package and class name into a
 * ComponentName. Helpers without a Context parameter use CommonUtils.getAppContext, so the
 * application context must be available before they are called.
 */
package com.jalnetor.commons.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.jalnetor.commons.appchooser.AppEntry;

import java.util.List;

public class ActivityIntents {

	public static Intent getLauncherIntent() {
		return findLauncherIntent(CommonUtils.getAppContext());
	}

	/**
	 * Queries activities for this package's launch intent and requires exactly one match. Zero or
	 * several matches throw a RuntimeException whose message is just the count, so two launcher
	 * activities give "2". The returned intent names only the component, with no action or
	 * category.
	 */
	public static Intent findLauncherIntent(Context context) {
		PackageManager packageManager = context.getPackageManager();
		Intent intent = packageManager.getLaunchIntentForPackage(context.getPackageName());
		List<ResolveInfo> infos = packageManager.queryIntentActivities(intent, 0);
		List<Intent> intents = CommonUtils.newArrayList();
		for (ResolveInfo info : infos) {
			ActivityInfo activityInfo = info.activityInfo;
			Intent launcherIntent = new Intent();
			ComponentName component = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
			launcherIntent.setComponent(component);
			intents.add(launcherIntent);
		}
		if (intents.size() != 1)
			throw new RuntimeException("" + intents.size());
		return intents.get(0);
	}

	public static boolean canResolve(Context context, Intent intent) {
		PackageManager packageManager = context.getPackageManager();
		// MATCH_DEFAULT_ONLY keeps only activities that declare CATEGORY_DEFAULT, which is the set
		// an implicit startActivity call would consider.
		List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		return resolveInfos.size() > 0;
	}

	/**
	 * Resolves each of the given intents to every activity that can handle it.
	 *
	 * @param possibleIntents
	 * @return one explicit intent per activity resolved for any of the possibleIntents.
	 */
	public static List<Intent> resolveIntents(List<Intent> possibleIntents) {
		List<Intent> intents = CommonUtils.newArrayList();
		PackageManager pm = getPackageManager();
		for (Intent baseIntent : possibleIntents) {
			List<ResolveInfo> prList = pm.queryIntentActivities(baseIntent, 0);
			for (ResolveInfo resolveInfo : prList) {
				// Copying the base intent keeps its action, data and flags, and setting the
				// component then pins it to this one activity, so a base intent with three
				// handlers yields three entries.
				Intent intent = new Intent(baseIntent);
				ActivityInfo info = resolveInfo.activityInfo;
				ComponentName component = new ComponentName(info.applicationInfo.packageName, info.name);
				intent.setComponent(component);
				intent.putExtras(baseIntent);
				intents.add(intent);
			}
		}
		return intents;
	}

	/**
	 * A null list gives an empty result. Null intents are skipped, and unresolvable ones are
	 * skipped with a warning, so the result may be shorter than the input.
	 */
	public static List<AppEntry> resolveActivities(List<Intent> possibleIntents) {
		List<AppEntry> result = CommonUtils.newArrayList();
		if (possibleIntents == null)
			return result;
		for (Intent baseIntent : possibleIntents) {
			if (baseIntent == null)
				continue;
			ActivityInfo ci = baseIntent.resolveActivityInfo(getPackageManager(), 0);
			if (ci == null) {
				Log.w("ResolverActivity", "No activity found for " + baseIntent);
				continue;
			}
			ResolveInfo resolveInfo = new ResolveInfo();
			resolveInfo.activityInfo = ci;
			// For a LabeledIntent the caller's label and icon are copied into the ResolveInfo, so
			// loadLabel returns that label instead of the activity's own.
			if (baseIntent instanceof LabeledIntent) {
				LabeledIntent li = (LabeledIntent) baseIntent;
				resolveInfo.labelRes = li.getLabelResource();
				resolveInfo.nonLocalizedLabel = li.getNonLocalizedLabel();
				resolveInfo.icon = li.getIconResource();
			}
			CharSequence labelText = resolveInfo.loadLabel(getPackageManager());
			AppEntry entry = new AppEntry(resolveInfo, labelText, null, baseIntent);
			result.add(entry);
		}
		return result;
	}

	private static PackageManager getPackageManager() {
		return getContext().getPackageManager();
	}

	private static Context getContext() {
		return CommonUtils.getAppContext();
	}

	/**
	 * Starts nothing itself. It returns a copy of the entry's intent made explicit for the entry's
	 * resolved activity, with FLAG_ACTIVITY_FORWARD_RESULT so a result goes to the current
	 * activity's caller, plus FLAG_ACTIVITY_PREVIOUS_IS_TOP.
	 */
	public static Intent startLauncher(AppEntry app) {
		Intent res = new Intent(app.intent);
		res.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
		{
			ActivityInfo info = app.resolveInfo.activityInfo;
			String className = info.name;
			String packageName = info.applicationInfo.packageName;
			ComponentName component = new ComponentName(packageName, className);
			res.setComponent(component);
		}
		res.putExtras(app.intent);
		return res;
	}

	/**
	 * Starts this app's launcher activity through findLauncherIntent, so it throws the same
	 * RuntimeException when there is not exactly one launcher activity.
	 */
	public static void startLauncher(Context context) {
		Intent intent = findLauncherIntent(context);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		context.startActivity(intent);
	}

}
