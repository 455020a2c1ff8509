/*
 * Turns one input value into an output value, and may throw any exception while doing so.
 */
package com.jalnetor.yura.adapters.loadcallbacks;

public interface Converter<Tinp, Tout> {

	Tout convert(Tinp request) throws Exception;
}
