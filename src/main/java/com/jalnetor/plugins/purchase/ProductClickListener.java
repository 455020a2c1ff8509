package com.jalnetor.plugins.purchase;

import android.view.View;
import android.widget.AdapterView;

class ProductClickListener implements AdapterView.OnItemClickListener {

    final ProductDialog dialog;

    ProductClickListener(ProductDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.selectProduct(position);
    }

}
