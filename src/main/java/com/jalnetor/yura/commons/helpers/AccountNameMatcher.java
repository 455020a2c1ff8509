/*
 * Predicate for CoreUtils.filter in AccountLookup: false for a null account, otherwise the result
 * of CoreUtils.containsItem on the account name and the stored name.
 */
package com.jalnetor.yura.commons.helpers;

import android.accounts.Account;

import com.elmelia.Converter;

class AccountNameMatcher implements Converter<Account, Boolean> {

	private final String accountName;

	AccountNameMatcher(String name) {
		accountName = name;
	}

	@Override
	public Boolean convert(Account input) {
		if (input == null) {
			return false;
		}

		if (!CoreUtils.containsItem(input.name, accountName)) {
			return false;
		}

		return true;
	}
}
