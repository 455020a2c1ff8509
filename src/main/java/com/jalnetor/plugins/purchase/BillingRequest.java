/*
 * Pairs a billing job with the listener that receives its outcome.
 */
package com.jalnetor.plugins.purchase;

import com.elmelia.async.Job;
import com.elmelia.async.ResultListener;

class BillingRequest {
    ResultListener listener;
    Job task;
}
