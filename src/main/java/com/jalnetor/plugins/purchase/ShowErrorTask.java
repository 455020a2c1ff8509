/*
 * UI-thread action that shows an exception's chained messages in a cancelable alert on the buy
 * helper's activity.
 */
package com.jalnetor.plugins.purchase;

import com.jalnetor.commons.utils.Exceptions;

class ShowErrorTask implements Runnable {

    final BuyHelper buyHelper;
    private final Exception exception;

    ShowErrorTask(BuyHelper buyHelper, Exception exception) {
        this.buyHelper = buyHelper;
        this.exception = exception;
    }

    @Override
    public void run() {
        String message = Exceptions.getMessageChain(exception);
        AlertHelper.showMessage(buyHelper.activity, message);
    }

}
