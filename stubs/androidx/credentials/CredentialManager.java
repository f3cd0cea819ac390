// Stand-in for Credential Manager: offers the device's Google accounts, answering later.
package androidx.credentials;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

import androidx.credentials.exceptions.ClearCredentialException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.NoCredentialException;

import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;

import java.util.concurrent.Executor;

public class CredentialManager {

	public static CredentialManager create(Context context) {
		return new CredentialManager();
	}

	public void getCredentialAsync(Context context, GetCredentialRequest request, CancellationSignal cancel,
		Executor executor, CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback) {
		// Picks the first account without a prompt and ignores cancel; Credential Manager shows a
		// picker, and its ID token is a signed JWT, not this plain aud, email and nonce string.
		Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
		CredentialOption option = request.options.get(0);
		new Handler(Looper.getMainLooper()).post(() -> executor.execute(() -> {
			if (accounts.length == 0) {
				callback.onError(new NoCredentialException());
				return;
			}
			Bundle data = new Bundle();
			data.putString(GoogleIdTokenCredential.ID_TOKEN, "aud=" + option.serverClientId + "&email="
				+ accounts[0].name + (option.nonce == null ? "" : "&nonce=" + option.nonce));
			callback.onResult(new GetCredentialResponse(
				new CustomCredential(GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, data)));
		}));
	}

	public void clearCredentialStateAsync(ClearCredentialStateRequest request, CancellationSignal cancel,
		Executor executor, CredentialManagerCallback<Void, ClearCredentialException> callback) {
		new Handler(Looper.getMainLooper()).post(() -> executor.execute(() -> callback.onResult(null)));
	}
}
