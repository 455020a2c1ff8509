package com.jalnetor.yura.commons.error;

/** = {@link Casts}. */
public class Errors extends Casts {
}
