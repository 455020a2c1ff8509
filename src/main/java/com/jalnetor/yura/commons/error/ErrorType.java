/*
 * Network failure kinds that Casts assigns to exceptions and turns into message text.
 */
package com.jalnetor.yura.commons.error;

public enum ErrorType {
    unknownHost, timeout
}
