/*
 * Shared converter instances that map a File to its absolute path, path, name, length or
 * last-modified time, and a ProviderStatistic to its id. Interface fields are implicitly public
 * static final, and the converters hold no state, so one instance of each serves every caller.
 */
package com.jalnetor.commons.utils;

import com.jalnetor.ads.ProviderStatistic;
import com.elmelia.Converter;

import java.io.File;

public interface FileMappers {
	Converter<File, String> absolutePath = new AbsolutePathFunction();
	Converter<File, String> path = new PathFunction();
	Converter<File, String> name = new NameFunction();
	Converter<File, Long> length = new LengthFunction();
	Converter<File, Long> lastModified = new LastModifiedFunction();
	Converter<ProviderStatistic, String> statisticId = new StatisticIdFunction();
}
