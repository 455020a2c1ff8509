/*
 * Converts a ProviderStatistic to its id field, for mapping statistics to their ids.
 */
package com.jalnetor.commons.utils;

import com.jalnetor.ads.ProviderStatistic;
import com.elmelia.Converter;

class StatisticIdFunction implements Converter<ProviderStatistic, String> {
	@Override
	public String convert(ProviderStatistic x) {
		return x.id;
	}
}
