/*
 * Finds Google-type accounts through the Android AccountManager, logs how many there are, and
 * picks one by name by filtering a list of them with AccountNameMatcher.
 */
package com.jalnetor.yura.commons.helpers;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.jalnetor.commons.diagnostic.Track;

import java.util.List;

public class AccountLookup {

	public static Account[] getGoogleAccounts(Context context) {
		Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
		Track.me("Dev", "Total accounts: %s", CoreUtils.sizeText(accounts));
		return accounts;
	}

	public static Account findAccountByName(String name, Context context) {
		Account[] accounts = getGoogleAccounts(context);

		if (CoreUtils.isEmptyArray(accounts)) {
			return null;
		}

		AccountNameMatcher matcher = new AccountNameMatcher(name);
		List<Account> founded = CoreUtils.filter(CoreUtils.asListCopy(accounts), matcher);
		// Returns null unless the filtered list holds exactly one account, so no match and several
		// matches end the same way.
		if (CoreUtils.sizeOf(founded) != 1) {
			return null;
		}

		return founded.get(0);
	}

}
