package com.jalnetor.clouds.utils.lengthprefix;

import java.util.Collection;
import java.util.List;

/** Строки, склеенные в одну: каждая с префиксом своей длины. */
public interface LengthPrefixCodec {

	String encode(Collection<String> values);

	String encode(String... values);

	List<String> decode(String s);
}
