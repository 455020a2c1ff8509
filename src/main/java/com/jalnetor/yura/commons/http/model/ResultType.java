/*
 * Names the three forms a response body can be read into: text, a byte array or a raw stream.
 */
package com.jalnetor.yura.commons.http.model;

public enum ResultType {

	string, bytes, inputStream
}
