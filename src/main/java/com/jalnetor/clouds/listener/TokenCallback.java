package com.jalnetor.clouds.listener;

public interface TokenCallback extends AuthCallback {
	void onToken(String token);
}
