package com.jalnetor.plugins.purchase;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnetor.R;
import com.jalnetor.commons.utils.CommonUtils;

import java.util.List;

/**
 * Lists the products to choose from (title, price, description). A tap on one reports it through
 * onProductSelected and closes the dialog; closing it in any way reports onDismiss.
 */
public abstract class ProductDialog extends Dialog implements DialogInterface.OnDismissListener {

    protected final List<ProductInfo> products;

    public ProductDialog(Context context, List<ProductInfo> products) {
        super(context);
        this.products = products;
        setTitle(R.string.product_chooser_title);
        setCancelable(true);
        setOnDismissListener(this);

        if (products.isEmpty()) {
            TextView empty = new TextView(context);
            empty.setText(R.string.product_chooser_empty);
            int padding = context.getResources().getDimensionPixelSize(R.dimen.product_chooser_padding);
            empty.setPadding(padding, padding, padding, padding);
            setContentView(empty);
            return;
        }

        List<String> labels = CommonUtils.newArrayList();
        for (ProductInfo product : products) {
            labels.add(toLabel(product));
        }
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener(new ProductClickListener(this));
        setContentView(list);
    }

    private static String toLabel(ProductInfo product) {
        StringBuilder label = new StringBuilder(product.title);
        if (product.price != null && product.price.length() > 0) {
            label.append(" \u2014 ").append(product.price);
        }
        if (product.description != null && product.description.length() > 0) {
            label.append('\n').append(product.description);
        }
        return label.toString();
    }

    void selectProduct(int position) {
        onProductSelected(products.get(position));
        dismiss();
    }

    protected abstract void onProductSelected(ProductInfo product);

}
