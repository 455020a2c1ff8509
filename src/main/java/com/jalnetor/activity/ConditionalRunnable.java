/*
 * Runs one of two actions, chosen by a condition fixed at construction rather than checked when
 * run.
 */
package com.jalnetor.activity;

class ConditionalRunnable implements Runnable {
    private final boolean condition;
    private final Runnable onTrue;
    private final Runnable onFalse;

    ConditionalRunnable(boolean condition, Runnable onTrue, Runnable onFalse) {
        this.condition = condition;
        this.onTrue = onTrue;
        this.onFalse = onFalse;
    }

    @Override
    public void run() {
        if (condition) {
            onTrue.run();
        } else {
            onFalse.run();
        }
    }
}
