// Stand-in for Credential Manager's answer callback.
package androidx.credentials;

public interface CredentialManagerCallback<R, E extends Throwable> {
	void onResult(R result);

	void onError(E e);
}
