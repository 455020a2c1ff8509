/*
 * Shows a throwable to the user, choosing the form by kind: a network failure anywhere in the
 * cause chain becomes a short text message, a MessageException shows its message,
 * DetailedException and other exceptions open ErrorActivity, and any other throwable opens it with
 * just the message. A subclass can override the protected handlers to change a single form.
 */
package com.jalnetor.yura.commons.error;

import static com.jalnetor.yura.commons.dialog.Dialogs.showMessage;
import static com.jalnetor.yura.commons.dialog.Toasts.showToast;
import static com.jalnetor.yura.commons.error.Casts.findErrorType;
import static com.jalnetor.yura.commons.error.Casts.getErrorText;
import static com.jalnetor.yura.commons.helpers.CoreUtils.toStringOrNull;

import android.app.Activity;

import com.jalnetor.errors.activity.ErrorActivity;
import com.jalnetor.yura.activity.YActivity;
import com.jalnetor.yura.commons.exception.DetailedException;
import com.jalnetor.yura.commons.exception.MessageException;

public class ErrorHandler {

    public boolean handle(Activity activity, Throwable e) {
        if (e == null) {
            return false;
        }

        // With no activity given, the current YActivity is used; if there is none, only a toast is
        // shown.
        if (activity == null) {
            activity = YActivity.currentActivity;
            if (activity == null) {
                showToast(e.getMessage());
                return true;
            }
        }

        // Network classification runs first, so a timeout wrapped in a DetailedException still
        // gets the short message.
        ErrorType errorType = findErrorType(e);
        if (errorType != null) {
            handleType(activity, errorType);
        } else if (e instanceof DetailedException) {
            handleDetailed(activity, (DetailedException) e);
        } else if (e instanceof MessageException) {
            handleMessage(activity, (MessageException) e);
        } else if (e instanceof Exception) {
            handleException(activity, (Exception) e);
        } else {
            handleUnknown(activity, e);
        }

        // Every non-null throwable counts as handled.
        return true;
    }

    protected void handleMessage(Activity activity, MessageException e) {
        showMessage(activity, e.getMessage());
    }

    protected void handleUnknown(Activity activity, Throwable e) {
        ErrorActivity.show(activity, e.getMessage());
    }

    protected void handleException(Activity activity, Exception e) {
        ErrorActivity.show(activity, e);
    }

    protected void handleDetailed(Activity activity, DetailedException e) {
        ErrorActivity.show(activity, e, toStringOrNull(e.getDetails()));
    }

    protected void handleType(Activity activity, ErrorType errorType) {
        showMessage(activity, getErrorText(errorType));
    }
}
