/*
 * Runs billing calls as jobs on a work queue started in the constructor. Callers enqueue a job
 * with a listener, and the queue worker calls executeRequest. That method binds to the billing
 * service on first use and runs the job under the lock. On a RemoteException, or an IabException
 * with response -1001, it drops the binding, reconnects once and retries. connect blocks on the
 * lock until BillingConnection sets the service and notifies.
 */
package com.jalnetor.plugins.purchase;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;
import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.plugins.purchase.trivialdrivesample.util.BillingConnector;
import com.jalnetor.plugins.purchase.trivialdrivesample.util.IabException;
import com.jalnetor.plugins.purchase.trivialdrivesample.util.IabUtils;
import com.elmelia.async.Job;
import com.elmelia.async.ResultListener;
import com.elmelia.queue.WorkQueue;

import java.util.List;

public class GooglePlayBilling implements BillingConnector {
    private IInAppBillingService service;
    private Context context;
    private ServiceConnection serviceConnection;
    /**
     * Guards service and is the monitor that connect waits on; BillingConnection notifies on it
     * whenever the binding changes.
     */
    Object lock = new Object();
    /**
     * Listener of the request currently executing; reportProgress sends connect's progress message
     * to it.
     */
    private ResultListener callback;

    public GooglePlayBilling() {
        // Uses the application context, so the service binding is not tied to an activity.
        context = getDefaultContext();
        startQueue();
    }

    private void startQueue() {
        queue.start();
    }

    /**
     * Field initialisers run before the constructor body, so the queue already exists when the
     * constructor calls startQueue.
     */
    private WorkQueue<BillingRequest> queue = new BillingQueue(this);

    public void enqueueBuyIntent(ResultListener listener, final int apiVersion, final String packageName, final String sku, final String type, final String developerPayload) {
        enqueue(listener, new GetBuyIntentTask(this, apiVersion, packageName, sku, type, developerPayload));
    }

    public void enqueueQueryPurchases(ResultListener listener, final boolean querySkuDetails, final List<String> skus) {
        enqueue(listener, new GetPurchasesTask(this, querySkuDetails, skus));
    }

    public void enqueueSubscriptionCheck(ResultListener listener) {
        enqueue(listener, new SubscriptionCheckTask(this));
    }

    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException {
        return service.getBuyIntent(apiVersion, packageName, sku, type, developerPayload);
    }

    protected Object queryPurchases(boolean querySkuDetails, List<String> skus) throws IabException {
        return IabUtils.queryInventory(service, querySkuDetails, skus);
    }

    final boolean isSubscriptionSupported() throws RemoteException {
        return IabUtils.areSubscriptionsSupported(service);
    }

    /**
     * Only packs the job and listener; nothing runs until the queue worker picks the request up.
     */
    private void enqueue(ResultListener listener, Job task) {
        BillingRequest r = new BillingRequest();
        r.task = task;
        r.listener = listener;

        queue.add(r);
    }

    /**
     * Example: a failing job gets onError then onComplete. A successful one gets onResult then
     * onComplete, and if onResult itself throws, onError is called as well.
     */
    protected void executeRequest(BillingRequest r) {
        Job task = r.task;
        ResultListener listener = r.listener;

        try {
            // Set before executeTask, so that connect can report progress to this request's
            // listener.
            callback = listener;
            Object result = executeTask(task);
            listener.onResult(result);
        } catch (Exception e) {
            listener.onError(e);
        } finally {
            listener.onComplete();
        }

    }

    /**
     * Every exception, including the connection errors raised here, leaves wrapped in a
     * RuntimeException.
     */
    private Object executeTask(Job task) throws RemoteException {
        try {
            // connect is called with this lock held and waits on it; the connection callbacks take
            // the same lock to set or clear the service.
            synchronized (lock) {
                if (service == null) {
                    connect();
                    if (service == null) {
                        throw new RuntimeException("Can't connect to Google Play.");
                    }
                }

                try {
                    return task.execute();
                } catch (IabException e) {
                    // Only the -1001 response falls through to the reconnect path; other
                    // IabExceptions end the request.
                    if (e.getResult().getResponse() != -1001) {
                        throw e;
                    }
                } catch (RemoteException e) {
                    // skip error
                }

                // Dropping the binder forces a fresh bind. The job then runs once more with no
                // further retry, so a second failure propagates.
                service = null;

                connect();
                if (service == null) {
                    throw new RuntimeException("Can't connect to Google Play.");
                }

                return task.execute();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Called with the lock held. It fails fast when no service answers the bind intent or
     * bindService returns false; otherwise it blocks until a connection callback notifies the
     * lock. If that callback cleared the service instead, the caller sees null and throws.
     */
    private void connect() {
        reportProgress("Connecting to Google Play...");

        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // Setting the package makes the intent explicit, so the bind resolves only to that
        // package's service.
        serviceIntent.setPackage("com.android.vending");

        PackageManager packageManager = context.getPackageManager();

        if (packageManager.queryIntentServices(serviceIntent, 0).isEmpty()) {
            throw new RuntimeException("Billing service is unavailable on device.");
        }

        serviceConnection = new BillingConnection(this);
        boolean bindOK = context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);

        if (!bindOK) {
            throw new RuntimeException("Can't bind to Google Play.");
        }

        CommonUtils.waitOn(lock);
    }

    private void reportProgress(String s) {
        // callback is set by executeRequest, so this relies on connect running only inside a
        // request.
        callback.onProgress(s);
    }

    /**
     * Takes the lock so the waiting connect sees the new service once it is notified.
     */
    protected void setService(IBinder binder) {
        synchronized (lock) {
            service = IInAppBillingService.Stub.asInterface(binder);
        }
    }

    /**
     * After a disconnect, service is null, so the next request binds again.
     */
    protected synchronized void clearService() {
        synchronized (lock) {
            service = null;
        }
    }

    private Context getDefaultContext() {
        return CommonUtils.getAppContext();
    }

}
