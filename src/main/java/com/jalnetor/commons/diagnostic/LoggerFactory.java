package com.jalnetor.commons.diagnostic;

/**
 * Produces Logger instances through a single create method.
 */
public interface LoggerFactory {
	Logger create();
}
