/*
 * Runnable handed to the background thread; it runs buyInBackground on its BuyHelper.
 */
package com.jalnetor.plugins.purchase;

class BuyStarter implements Runnable {

    final BuyHelper buyHelper;

    BuyStarter(BuyHelper buyHelper) {
        this.buyHelper = buyHelper;
    }

    @Override
    public void run() {
        buyHelper.buyInBackground();
    }

}
