package com.jalnetor.plugins.purchase.trivialdrivesample.util;

/**
 * Result of an in-app billing operation: the response code (see {@link IabUtils}) and a message.
 */
public class IabResult {
    int response;
    String message;

    public IabResult(int response, String message) {
        this.response = response;
        if (message == null || message.trim().length() == 0) {
            this.message = IabUtils.getResponseDesc(response);
        } else {
            this.message = message + " (response: " + IabUtils.getResponseDesc(response) + ")";
        }
    }

    public int getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return response == IabUtils.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + getMessage();
    }
}
