package com.jalnetor.commons.di;

/** The service locator: {@link com.jalnetor.commons.ioc.ContextHolder}. */
public class ContextHolder extends com.jalnetor.commons.ioc.ContextHolder {
}
