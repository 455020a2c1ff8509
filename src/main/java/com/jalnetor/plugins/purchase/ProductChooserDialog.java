/*
 * Product chooser that reports into a ResultWaiter. Picking a product sets the result, and
 * dismissing the dialog completes the waiter, which releases the thread blocked in
 * showProductChooser.
 */
package com.jalnetor.plugins.purchase;

import android.content.Context;
import android.content.DialogInterface;

import com.elmelia.async.ResultWaiter;

import java.util.List;

class ProductChooserDialog extends ProductDialog {

    final ProductChooserTask task;
    private final ResultWaiter result;

    ProductChooserDialog(ProductChooserTask task, Context context, List products, ResultWaiter result) {
        super(context, products);
        this.task = task;
        this.result = result;
    }

    @Override
    protected void onProductSelected(ProductInfo v) {
        result.onResult(v);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        result.onComplete();
    }

}
