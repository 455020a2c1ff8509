package com.elmelia;

public interface Converter<I, O> {

	O convert(I input);
}
