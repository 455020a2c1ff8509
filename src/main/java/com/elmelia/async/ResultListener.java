package com.elmelia.async;

/** Receives the outcome of a {@link Job}: a result or an error, then always onComplete. */
public interface ResultListener {

	void onResult(Object result);

	void onError(Exception e);

	void onComplete();

	void onProgress(String message);
}
