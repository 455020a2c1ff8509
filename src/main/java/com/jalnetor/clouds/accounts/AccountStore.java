package com.jalnetor.clouds.accounts;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalnetor.clouds.data.CloudAccount;
import com.jalnetor.clouds.listener.AccountRepository;
import com.jalnetor.clouds.utils.lengthprefix.LengthPrefixCodec;
import com.jalnetor.clouds.utils.lengthprefix.ThreeDigitCodec;
import com.jalnetor.commons.utils.CommonUtils;

import java.util.List;

/**
 * Учётные записи одного облака в SharedPreferences: каждая запись -- строка полей
 * (username, password, accessToken, refreshToken, secret, path) с префиксом длины.
 */
public class AccountStore implements AccountRepository {

	private static final String PREFS_NAME = "com.jalnetor.clouds.accounts";
	private final String key;
	private final LengthPrefixCodec codec = new ThreeDigitCodec();

	public AccountStore(String key) {
		this.key = key;
	}

	@Override
	public synchronized void add(CloudAccount account) {
		List<CloudAccount> accounts = getAccounts();
		removeSameUser(accounts, account);
		accounts.add(0, account);
		write(accounts);
	}

	public void addAccount(CloudAccount account) {
		add(account);
	}

	/** Обновляет запись того же пользователя (или добавляет её). */
	public synchronized void save(CloudAccount account) {
		List<CloudAccount> accounts = getAccounts();
		int index = removeSameUser(accounts, account);
		accounts.add(index == -1 ? accounts.size() : index, account);
		write(accounts);
	}

	@Override
	public synchronized void remove(CloudAccount account) {
		List<CloudAccount> accounts = getAccounts();
		if (removeSameUser(accounts, account) != -1)
			write(accounts);
	}

	@Override
	public synchronized List<CloudAccount> getAccounts() {
		List<CloudAccount> result = CommonUtils.newArrayList();
		int count = getPrefs().getInt(key + ".count", 0);
		for (int i = 0; i < count; i++) {
			String s = getPrefs().getString(key + "." + i, null);
			if (s == null)
				continue;
			List<String> f = codec.decode(s);
			if (f.size() < 6)
				continue;
			CloudAccount account = new CloudAccount(f.get(4), f.get(5));
			account.username = f.get(0);
			account.password = f.get(1);
			account.accessToken = f.get(2);
			account.refreshToken = f.get(3);
			result.add(account);
		}
		return result;
	}

	@Override
	public synchronized void clear() {
		write(CommonUtils.<CloudAccount> newArrayList());
	}

	private int removeSameUser(List<CloudAccount> accounts, CloudAccount account) {
		for (int i = 0; i < accounts.size(); i++) {
			if (accounts.get(i).isSameUser(account)) {
				accounts.remove(i);
				return i;
			}
		}
		return -1;
	}

	private void write(List<CloudAccount> accounts) {
		SharedPreferences prefs = getPrefs();
		SharedPreferences.Editor editor = prefs.edit();
		int old = prefs.getInt(key + ".count", 0);
		for (int i = 0; i < old; i++)
			editor.remove(key + "." + i);
		for (int i = 0; i < accounts.size(); i++) {
			CloudAccount a = accounts.get(i);
			editor.putString(key + "." + i,
					codec.encode(a.username, a.password, a.accessToken, a.refreshToken, a.secret, a.path));
		}
		editor.putInt(key + ".count", accounts.size());
		editor.apply();
	}

	private SharedPreferences getPrefs() {
		return CommonUtils.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}
}
