/*
 * Runs the interactive purchase flow for an activity. start registers the helper on the activity
 * bus and runs buyInBackground on a new thread. That thread marks the shared UI state as
 * purchasing, checks subscription support, queries SKU details, shows a product chooser on the UI
 * thread and blocks until a pick is made. It then launches the purchase flow and blocks on a
 * PurchaseWaiter, while onActivityResult forwards the buy screen's result to the IabHelper.
 * onPurchaseFinished clears the purchasing flag, refreshes the purchases cache where needed and
 * reports messages through UI-thread dialogs.
 */
package com.jalnetor.plugins.purchase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jalnetor.activity.ActivityResultListener;
import com.jalnetor.activity.UiActivity;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.threads.ThreadUtils;
import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.plugins.purchase.trivialdrivesample.util.IabHelper;
import com.jalnetor.plugins.purchase.trivialdrivesample.util.IabResult;
import com.jalnetor.plugins.purchase.trivialdrivesample.util.Inventory;
import com.jalnetor.plugins.purchase.trivialdrivesample.util.Purchase;
import com.jalnetor.plugins.purchase.trivialdrivesample.util.SkuDetails;
import com.jalnetor.pub.commons.utils.StringUtils;
import com.elmelia.async.AsyncUtils;
import com.elmelia.async.ResultWaiter;
import com.elmelia.eventing.ActivityEventSubscriber;

import java.util.List;

public class BuyHelper implements ActivityResultListener {
    /**
     * Used for dialogs, for UI-thread posting and for the purchase flow. It is cast to UiActivity,
     * so it must be one.
     */
    Activity activity;

    /**
     * Request code passed to launchPurchaseFlow, so it comes back with the activity result.
     */
    static final int REQUEST_CODE = 10001;
    /**
     * Shared state; each setPurchasing call here is made while holding its monitor.
     */
    private PurchaseUiState uiState;
    private PurchasesCache cache;
    /**
     * Set by buyInBackground before the purchase flow starts; onPurchaseFinished compares the
     * bought SKU against it.
     */
    private ProductInfo selectedProduct;
    private List<String> skus;
    /**
     * Created once per purchase attempt. It stays null before that, so onActivityResult ignores
     * any result that arrives earlier.
     */
    private IabHelper helper;
    // keeps the helper on the activity bus, which brings it the buy screen's result
    private final ActivityEventSubscriber subscriber = new ActivityEventSubscriber();

    /**
     * skus is read from uiState here, once, at construction.
     */
    public BuyHelper(Activity activity, PurchaseUiState uiState, PurchasesCache cache) {
        this.activity = activity;
        this.uiState = uiState;
        this.cache = cache;
        this.skus = uiState.getSkus();
    }

    /**
     * Registers on the bus before starting the thread, so the helper can already receive the
     * activity result by the time the purchase screen returns.
     */
    public void start() {
        CommonUtils.getActivityBus2(activity).register(subscriber, this);
        ThreadUtils.start(getClass(), new BuyStarter(this));
    }

    /**
     * Runs on the thread started by start. Every step below blocks: the subscription check, the
     * inventory query, the chooser and the purchase waiter.
     */
    protected void buyInBackground() {
        log("[buyInBackground]");

        synchronized (uiState) {
            uiState.setPurchasing(true);
            uiState.notifyChanged();
        }

        try {
            // Checked before anything else. A false result shows a message and ends the attempt
            // with the purchasing flag cleared.
            boolean isSupported = BillingFacade.isSubscriptionSupported();

            if (!isSupported) {
                showToast("Subscriptions not supported on your device yet. Sorry!");
                stopPurchasing();
                return;
            }

            selectedProduct = chooseProduct(skus);
            // A null choice ends the attempt quietly, with no message, after clearing the
            // purchasing flag.
            if (selectedProduct == null) {
                stopPurchasing();
                return;
            }

            // start buy task
            helper = new IabHelper();

            String productId = selectedProduct.sku;
            String itemType = selectedProduct.type;
            String extraData = "";

            PurchaseWaiter waiter = new PurchaseWaiter();
            helper.launchPurchaseFlow(activity, productId, itemType, REQUEST_CODE, waiter, extraData);
            // Blocks this thread until the purchase-finished callback counts down the waiter's
            // latch.
            waiter.awaitResult();

            // Reached only after the waiter was signalled, so result and purchase hold what the
            // flow reported.
            onPurchaseFinished(waiter.result, waiter.purchase);
        } catch (Exception e) {
            // Any exception from the steps above is tracked and shown in an alert, and the
            // purchasing flag is cleared.
            showError(e);
            synchronized (uiState) {
                uiState.setPurchasing(false);
                uiState.notifyChanged();
            }
        }
    }

    private void stopPurchasing() {
        synchronized (uiState) {
            uiState.setPurchasing(false);
            uiState.notifyChanged();
        }
    }

    /**
     * Asks the billing service for details of every SKU and keeps only the SKUs that have details,
     * in list order. A SKU without details is left out silently, so if none have details the
     * chooser gets an empty list.
     */
    private ProductInfo chooseProduct(List<String> skus) throws Exception {
        log("[chooseProduct] choosen product from skus: %s", StringUtils.join(skus, ", "));

        Context context = getActivityContext();

        List<ProductInfo> products = CommonUtils.newArrayList();

        Inventory inventory = BillingFacade.queryInventoryDetails(true, skus);
        for (String sku : skus) {
            SkuDetails details = inventory.getSkuDetails(sku);
            log("[chooseProduct][getSkuDetails] %s: %s", sku, details);
            if (details != null) {
                ProductInfo product = new ProductInfo();
                product.sku = details.getSku();
                product.title = details.getTitle();
                product.description = details.getDescription();
                product.price = details.getPrice();
                product.type = details.getType();
                products.add(product);
            }
        }

        ProductInfo productInfo = showProductChooser(context, products);

        if (productInfo == null) {
            log("[chooseProduct] choosen product is null");
        } else {
            log("[chooseProduct] choosen product: sku = %s, title = %s", productInfo.sku, productInfo.title);
        }

        return productInfo;
    }

    /**
     * Shows the dialog on the UI thread through the activity, then blocks the calling thread on
     * the waiter. The dialog fills the waiter when a product is picked and completes it when
     * dismissed.
     */
    private ProductInfo showProductChooser(Context context, List<ProductInfo> products) throws Exception {
        ResultWaiter result = AsyncUtils.newWaiter();
        ProductChooserTask task = new ProductChooserTask(this, context, products, result);
        AsyncUtils.runOnUi((UiActivity) context, task, result);
        return (ProductInfo) AsyncUtils.await(result);
    }

    private Context getActivityContext() {
        return activity;
    }

    /**
     * Posts through UiActivity.ui. The message and error helpers use it because they are called
     * from the background thread.
     */
    private void runOnUiThread(Runnable action) {
        ((UiActivity) activity).ui(action);
    }

    /**
     * Any request code is passed on to the helper unfiltered.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        log("onActivityResult: resultCode = %s, data = %s", resultCode, data);

        if (helper == null) {
            return;
        }

        // Pass on the activity result to the helper for handling
        helper.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Checks the outcome in order. The -1005 response returns without a message. Response 7
     * refreshes the cache and shows the service's message. Any other failure shows an error, then
     * the purchase is verified. A success refreshes the cache only when the bought SKU is the
     * chosen one. The finally block publishes the UI state on every path, including the early
     * returns.
     */
    public void onPurchaseFinished(IabResult result, Purchase purchase) {
        try {
            log("onIabPurchaseFinished: %s, purchase: %s", result, purchase);

            // Cleared first, so every outcome below leaves the UI out of the purchasing state.
            synchronized (uiState) {
                uiState.setPurchasing(false);
            }

            if (result.getResponse() == -1005) {
                // Do nothing
                return;
            }

            // item already owned
            if (result.getResponse() == 7) {
                cache.queryAndUpdatePurchases();
                showToast(result.getMessage());
                return;
            }

            if (result.isFailure()) {
                showToast("Error purchasing: " + result);
                return;
            }

            if (!verifyPurchase(purchase)) {
                showToast("Error purchasing. Authenticity verification failed.");
                return;
            }

            log("Purchase successful.");

            // Example: with skus a and b and a chosen, a completed purchase of a triggers a
            // refresh; a purchase reported for b would not.
            if (purchase.getSku().equals(selectedProduct.sku)) {
                log("Purchased. Query and update.");
                cache.queryAndUpdatePurchases();
            }

        } catch (Exception e) {
            showError(e);
        } finally {
            uiState.notifyChanged();
        }

    }

    /**
     * Shows the text in a dialog via Dialogs.showMessage, posted to the UI thread.
     */
    void showToast(String s) {
        Runnable task = new ShowToastTask(this, s);
        runOnUiThread(task);
    }

    /**
     * Tracks the exception on the calling thread, then posts an alert with its message chain to
     * the UI thread.
     */
    protected void showError(Exception e) {
        Track.it(e);
        Runnable task = new ShowErrorTask(this, e);
        runOnUiThread(task);
    }

    boolean verifyPurchase(Purchase purchase) {
        // every purchase is accepted
        return true;
    }

    /**
     * Formats the message only when the Purchase track is enabled, so String.format is skipped
     * otherwise.
     */
    private static void log(String message, Object... args) {
        if (!Track.isDisabled("Purchase")) {
            Track.me("Purchase", "[BuyHelper] %s", String.format(message, args));
        }
    }

}
