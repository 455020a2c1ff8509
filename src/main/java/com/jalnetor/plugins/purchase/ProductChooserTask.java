/*
 * UI job that creates and shows the product chooser dialog. It returns null at once; the actual
 * choice reaches the waiter later through the dialog's callbacks.
 */
package com.jalnetor.plugins.purchase;

import android.content.Context;

import com.elmelia.async.Job;
import com.elmelia.async.ResultWaiter;

import java.util.List;

class ProductChooserTask implements Job {

    final BuyHelper buyHelper;
    private final Context context;
    private final List products;
    private final ResultWaiter result;

    ProductChooserTask(BuyHelper buyHelper, Context context, List products, ResultWaiter result) {
        this.buyHelper = buyHelper;
        this.context = context;
        this.products = products;
        this.result = result;
    }

    @Override
    public Object execute() throws Exception {
        // Must run on the UI thread, since it creates and shows a dialog.
        new ProductChooserDialog(this, context, products, result).show();
        return null;
    }

}
