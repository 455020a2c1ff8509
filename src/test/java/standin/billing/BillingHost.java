package standin.billing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Does what a device with Google Play does for the billing stand-in: the billing intent resolves to it and binds
 * to it. Calls that bind from the app's billing thread are run with the main looper turning, as on a device.
 */
public class BillingHost {

	public static BillingStandIn register(Application app) {
		BillingStandIn billing = new BillingStandIn(app);
		Intent bind = new Intent(BillingStandIn.BIND_ACTION);
		bind.setPackage(BillingStandIn.PACKAGE);
		ComponentName component = new ComponentName(BillingStandIn.PACKAGE, "com.android.vending.billing.InAppBillingService");

		ResolveInfo info = new ResolveInfo();
		info.serviceInfo = new ServiceInfo();
		info.serviceInfo.packageName = component.getPackageName();
		info.serviceInfo.name = component.getClassName();
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(bind, info);
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, component, billing);
		return billing;
	}

	/** Runs the call on another thread while the main looper runs; gives its result or rethrows its error. */
	public static <T> T call(Callable<T> call) throws Exception {
		ExecutorService executor = Executors.newSingleThreadExecutor();
		try {
			Future<T> future = executor.submit(call);
			long end = System.currentTimeMillis() + 20000;
			while (!future.isDone()) {
				shadowOf(Looper.getMainLooper()).idle();
				if (System.currentTimeMillis() > end) {
					throw new TimeoutException("billing call did not end");
				}
				Thread.sleep(5);
			}
			try {
				return future.get();
			} catch (java.util.concurrent.ExecutionException e) {
				throw (Exception) e.getCause();
			}
		} finally {
			executor.shutdownNow();
		}
	}

	private BillingHost() {
	}
}
