package com.jalnetor.yura.commons.errors;

import com.jalnetor.yura.commons.error.Casts;

/** = {@link Casts}. */
public class ErrorReporter extends Casts {
}
