/*
 * Do-nothing action for places that require a dismiss callback.
 */
package com.jalnetor.plugins.purchase;

class EmptyRunnable implements Runnable {
    @Override
    public void run() {
    }
}
