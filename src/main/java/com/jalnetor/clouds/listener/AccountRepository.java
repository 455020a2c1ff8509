/*
 * Declares storage of cloud accounts: add, remove, list all, and clear.
 */
package com.jalnetor.clouds.listener;

import com.jalnetor.clouds.data.CloudAccount;

import java.util.List;

public interface AccountRepository {
	void add(CloudAccount account);

	void remove(CloudAccount account);

	List<CloudAccount> getAccounts();

	void clear();
}
