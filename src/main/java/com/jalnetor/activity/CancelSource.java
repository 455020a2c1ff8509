package com.jalnetor.activity;

/**
 * Passed to onCancelBack so a subclass can tell which control asked to go back.
 */
public enum CancelSource {
    // back key released
    BackButton,

    // triggered by ActionBar home button
    ActionBarHomeButton
};
