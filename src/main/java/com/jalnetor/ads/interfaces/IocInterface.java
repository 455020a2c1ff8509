/*
 * Resolves an instance of a requested class, returned typed as that class.
 */
package com.jalnetor.ads.interfaces;

public interface IocInterface {
	<T> T get(Class<T> c);
}
