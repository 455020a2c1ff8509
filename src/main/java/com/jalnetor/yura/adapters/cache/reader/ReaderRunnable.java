/*
 * Lets a DbReader's read loop run as a thread's Runnable.
 */
package com.jalnetor.yura.adapters.cache.reader;

class ReaderRunnable implements Runnable {

    final DbReader reader;

    ReaderRunnable(DbReader r) {
        reader = r;
    }

    @Override
    public void run() {
        reader.readLoop();
    }
}
