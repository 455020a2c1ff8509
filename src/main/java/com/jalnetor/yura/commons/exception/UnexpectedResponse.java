/*
 * Unchecked exception for an HTTP response the caller did not expect. The response-based
 * constructors read the body through EntityHelper.readStringOrError and hand it to the string
 * form. That form builds the message from a resource prefix, the details and, when a status line
 * is given, a CRLF, a label and the status.
 */
package com.jalnetor.yura.commons.exception;

import static com.jalnetor.yura.commons.ResourceHelper.getString;

import com.jalnetor.yura.R;
import com.jalnetor.yura.commons.web.EntityHelper;

import my.apache.http.HttpResponse;
import my.apache.http.StatusLine;

public class UnexpectedResponse extends RuntimeException {

    private static final long serialVersionUID = -1418344782515704740L;

    public UnexpectedResponse(HttpResponse response) {
        this(response, null);
    }

    public UnexpectedResponse(HttpResponse response, StatusLine status) {
        this(EntityHelper.readStringOrError(response), status);
    }

    public UnexpectedResponse(String details) {
        this(details, null);
    }

    /**
     * E.g. details "x" with a status line produce prefix, "x", CRLF, label and the status text. A
     * null status adds nothing, and null details print as "null".
     */
    public UnexpectedResponse(String details, StatusLine status) {
        super(getString(R.string.unexpected_response) + details
              + (status == null ? "" : "\r\n" + getString(R.string.status_line) + status.toString()));
    }

}
