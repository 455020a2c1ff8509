package com.jalnetor.clouds.data;

/**
 * Учётная запись облака: она же результат входа (AuthResult) и запись хранилища учётных записей.
 */
public class CloudAccount implements Cloneable {
	/** Имя пользователя (логин, e-mail). */
	public String username;
	public String password;
	public String accessToken;
	public String refreshToken;
	/** Секрет, выданный облаком вместе с токеном (если есть). */
	public String secret;
	/** Путь (или идентификатор) корня учётной записи в облаке. */
	public String path;

	public CloudAccount() {
	}

	public CloudAccount(String secret, String path) {
		this.secret = secret;
		this.path = path;
	}

	public CloudAccount copy() {
		try {
			return (CloudAccount) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
	}

	public boolean isSameUser(CloudAccount other) {
		return other != null && (username == null ? other.username == null : username.equals(other.username));
	}

	@Override
	public String toString() {
		return String.format("User: %s. Path: %s. Access: %s. Refresh: %s", username, path, accessToken, refreshToken);
	}
}
