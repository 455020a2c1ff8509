/*
 * One binding: a type, an optional implementation or instance, and whether it is a singleton.
 */
package com.jalnetor.commons.ioc;

public class BindingEntry<T, T2 extends T> {

    public Class<T> type;
    public Class<T2> implementation;
    public Object instance;
    public boolean singleton;

}
