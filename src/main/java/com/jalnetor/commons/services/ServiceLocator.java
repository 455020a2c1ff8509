package com.jalnetor.commons.services;

/** The service locator: {@link com.jalnetor.commons.ioc.ContextHolder}. */
public class ServiceLocator extends com.jalnetor.commons.ioc.ContextHolder {
}
