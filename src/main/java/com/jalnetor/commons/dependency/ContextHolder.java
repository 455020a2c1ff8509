package com.jalnetor.commons.dependency;

/** The service locator: {@link com.jalnetor.commons.ioc.ContextHolder}. */
public class ContextHolder extends com.jalnetor.commons.ioc.ContextHolder {
}
