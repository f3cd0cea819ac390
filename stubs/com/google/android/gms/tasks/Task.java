// Stand-in for Play services' Task: a result, never a failure; listeners run later.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<T> {

	private final T result;

	public Task(T result) {
		this.result = result;
	}

	public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
		new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
		return this;
	}

	/**
	 * Always true here; a Play services Task may fail or be unfinished.
	 */
	public boolean isSuccessful() {
		return true;
	}

	public T getResult() {
		return result;
	}

	public Exception getException() {
		return null;
	}
}
