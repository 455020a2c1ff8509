package com.jalnetor.clouds;

import com.jalnetor.clouds.accounts.AccountStore;
import com.jalnetor.clouds.api.CloudApi;
import com.jalnetor.clouds.api.DownloadApi;
import com.jalnetor.clouds.api.MetadataApi;
import com.jalnetor.clouds.data.CloudAccount;
import com.jalnetor.clouds.exceptions.CloudException;
import com.jalnetor.clouds.exceptions.InternalException;
import com.jalnetor.clouds.helpers.CloudFactory;
import com.jalnetor.clouds.helpers.OperationType;
import com.jalnetor.clouds.model.AccountCredentials;
import com.jalnetor.clouds.model.FileItem;
import com.jalnetor.clouds.model.Folder;
import com.jalnetor.commons.diagnostic.Track;

import java.io.InputStream;

import my.apache.http.params.BasicHttpParams;
import my.apache.http.params.HttpConnectionParams;
import my.apache.http.params.HttpParams;

/**
 * Клиент облака: учётные записи, вход и выход, операции над папками и файлами. Операции выполняют объекты, которые
 * создаёт {@link #getFactory()} для каждого типа операции.
 */
public abstract class CloudService {

	private CloudAccount currentAccount;

	/** Хранилище учётных записей этого облака. */
	public abstract AccountStore getAccountManager();

	public AccountStore getAccountStorage() {
		return getAccountManager();
	}

	/** Создатель объектов операций; облако без операций возвращает null. */
	protected CloudFactory getFactory() {
		return null;
	}

	public String getTag() {
		return getClass().getSimpleName();
	}

	/**
	 * Вход. Облако с формой входа возвращает учётную запись; облако со входом через WebView
	 * ({@link #usesExternalLogin()}) возвращает null и передаёт результат в credentials.errorListener.
	 */
	public CloudAccount login(AccountCredentials credentials) throws CloudException {
		Track.me(getTag(), "Login: %s", credentials.login);
		return null;
	}

	/** Вход через страницу облака (OAuth в WebView), а не через форму e-mail/пароль. */
	public boolean usesExternalLogin() {
		return false;
	}

	/** Фоновый повторный вход невозможен, когда вход требует окна. */
	public boolean isBackgroundReloginDisabled() {
		return usesExternalLogin();
	}

	/** Адрес страницы входа. */
	protected String getUrl() {
		return null;
	}

	public void setAuthorized(CloudAccount account) {
		setAccount(account);
	}

	public CloudAccount getCurrentAccount() {
		return currentAccount;
	}

	public void setCurrentAccount(CloudAccount account) {
		currentAccount = account;
	}

	public void setAccount(CloudAccount account) {
		setCurrentAccount(account);
	}

	/** Выход: учётная запись забывается. */
	public void disconnect() {
		CloudAccount account = currentAccount;
		currentAccount = null;
		if (account != null)
			getAccountManager().remove(account);
	}

	public String getTokenUrl() {
		return null;
	}

	public String getClientId() {
		return null;
	}

	public String getClientSecret() {
		return null;
	}

	public HttpParams getConnectionParams() {
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, 30000);
		HttpConnectionParams.setSoTimeout(params, 60000);
		return params;
	}

	public Folder getRoot() throws CloudException {
		return ((MetadataApi) operation(OperationType.DIR)).getRoot();
	}

	public Folder getMetadata(Folder folder) throws CloudException {
		return ((MetadataApi) operation(OperationType.DIR)).getMetadata(folder);
	}

	public InputStream openStream(FileItem file) throws CloudException {
		return ((DownloadApi) operation(OperationType.DOWNLOAD)).openStream(file);
	}

	public Folder createFolder(Folder to, String name) throws CloudException {
		return ((CloudApi) operation(OperationType.IODELCREATE)).createFolder(to, name);
	}

	public void rename(Folder folder, String newName) throws CloudException {
		((CloudApi) operation(OperationType.IODELCREATE)).rename(folder, newName);
	}

	public void delete(Folder folder) throws CloudException {
		((CloudApi) operation(OperationType.IODELCREATE)).delete(folder);
	}

	public void delete(FileItem file) throws CloudException {
		((CloudApi) operation(OperationType.IODELCREATE)).delete(file);
	}

	protected Object operation(OperationType type) throws CloudException {
		CloudFactory factory = getFactory();
		Object op = factory == null ? null : factory.createCloud(type);
		if (op == null)
			throw new InternalException(getTag() + ": " + type + " is not supported");
		return op;
	}
}
