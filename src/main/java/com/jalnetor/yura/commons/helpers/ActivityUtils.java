/*
 * Static helpers for activities: running work through MyActivity.ui when the context is one,
 * finding the MyActivity behind a context, finishing with a result, and starting activities with
 * an optional IntentHandler to fill the Intent. The startActivity overloads all funnel into the
 * four-argument form, where the request code chooses between a plain start and a start for result.
 */
package com.jalnetor.yura.commons.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.ContextThemeWrapper;

import com.jalnetor.activity.BaseActivityUtils;
import com.jalnetor.activity.MyActivity;
import com.jalnetor.yura.commons.helpers.interfaces.IntentHandler;

import java.lang.reflect.Field;

public class ActivityUtils extends BaseActivityUtils {

	/**
	 * Only a MyActivity context hands the runnable to its ui method, returning true; any other
	 * context runs it at once on the calling thread and returns false, so callers can tell which
	 * path was taken.
	 */
	public static boolean runOnUi(final Context context, Runnable runnable) {
		if (context instanceof MyActivity) {
			MyActivity ma = (MyActivity) context;
			ma.ui(runnable);
			return true;
		} else {
			runnable.run();
			return false;
		}
	}

	/**
	 * The failed runnable is passed only to MyActivity.ui; on the fallback path it is never run.
	 */
	public static boolean runOnUi(final Context context, Runnable runnable, Runnable failed) {
		if (context instanceof MyActivity) {
			MyActivity ma = (MyActivity) context;
			ma.ui(runnable, failed);
			return true;
		} else {
			runnable.run();
			return false;
		}
	}

	/**
	 * Filled on the first getPrefix call and reused afterwards.
	 */
	private static String prefix;

	public static String getPrefix() {
		if (prefix == null) {
			prefix = AppInfo.getPackageName3() + ".";
		}
		return prefix;
	}

	/**
	 * A MyActivity is cast directly; a ContextThemeWrapper has its private ContextWrapper.mBase
	 * field read by reflection and cast to MyActivity. Any other context, or any failure on the
	 * reflection path (missing field, base not a MyActivity), ends in a RuntimeException with no
	 * message.
	 */
	public static <T extends MyActivity> T getActivity(Context context) {
		if (context instanceof MyActivity) {
			MyActivity a = (MyActivity) context;
			return CoreUtils.cast(a);
		}
		if (context instanceof ContextThemeWrapper) {
			try {
				Field m = ContextWrapper.class.getDeclaredField("mBase");
				m.setAccessible(true);
				MyActivity a = (MyActivity) m.get(context);
				return CoreUtils.cast(a);
			} catch (Exception e) {
				// do nothing.
			}
		}
		throw new RuntimeException();
	}

	/**
	 * A null activity is ignored, so neither the result nor finish is applied.
	 */
	public static final void finishWithResult(Activity activity, int resultCode) {
		if (activity != null) {
			activity.setResult(resultCode);
			activity.finish();
		}
	}

	public static final void finish(Activity activity) {
		finishWithResult(activity, Activity.RESULT_OK);
	}

	/**
	 * Extras are read in key/value pairs, so the length must be even: ("id", "5", "name", "x")
	 * puts two string extras, id=5 and name=x.
	 */
	public static final void finishWithExtras(Activity activity, String... params) {
		if (params == null) {
			activity.setResult(Activity.RESULT_OK);
		} else {
			Intent i = new Intent();
			if (params != null) {
				for (int j = 0; j < params.length; j += 2) {
					i.putExtra(params[j], params[j + 1]);
				}
			}
			activity.setResult(Activity.RESULT_OK, i);
		}
		activity.finish();
	}

	public static final void startActivity(Activity context, Class<?> class1, int params) {
		startActivity(context, class1, null, params);
	}

	/**
	 * A request code below 1 starts the activity without asking for a result; the shorter
	 * overloads pass -1, so they never request one.
	 */
	public static final void startActivity(Activity context, Class<?> class1, IntentHandler params, int requestCode) {
		Intent intent = new Intent(context, class1);
		if (params != null) {
			params.handle(intent);
		}
		if (requestCode < 1) {
			context.startActivity(intent);
		} else {
			context.startActivityForResult(intent, requestCode);
		}
	}

	public static final void startActivity(Activity context, Class<?> class1, IntentHandler params) {
		startActivity(context, class1, params, -1);
	}

	public static final void startActivity(Activity context, Class<?> class1) {
		startActivity(context, class1, null);
	}

	public static final void startActivityAndFinish(Activity context, Class<?> class1) {
		startActivityAndFinish(context, class1, null);
	}

	/**
	 * The current activity is finished before the new one starts, and the caller's handler reaches
	 * the Intent only through the IntentStarter wrapper.
	 */
	public static final void startActivityAndFinish(Activity context, Class<?> class1, IntentHandler handler) {
		context.finish();
		IntentHandler params = new IntentStarter(handler, context);
		startActivity(context, class1, params);
	}

}
