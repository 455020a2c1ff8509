/*
 * UI-thread action that shows a text message on the buy helper's activity through
 * Dialogs.showMessage.
 */
package com.jalnetor.plugins.purchase;

import com.jalnetor.commons.utils.Dialogs;

class ShowToastTask implements Runnable {

    final BuyHelper buyHelper;
    private final String message;

    ShowToastTask(BuyHelper buyHelper, String message) {
        this.buyHelper = buyHelper;
        this.message = message;
    }

    @Override
    public void run() {
        Dialogs.showMessage(buyHelper.activity, message);
    }

}
