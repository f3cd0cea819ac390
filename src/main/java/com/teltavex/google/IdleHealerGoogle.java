/*
 * Runs Google sign-in through the Android Credential Manager for a Godot game and reports the
 * outcome as one of two string signals. signIn checks for an activity and the busy flag, then
 * builds a Google ID request on the UI thread and passes it to ask. If no saved credential is
 * found, ask retries once with a Sign in with Google request. Results end in received, which emits
 * the ID token, or in fail, which emits a reason; both clear busy. signOut clears the stored
 * credential state and ignores the outcome.
 */
package com.teltavex.google;

import android.app.Activity;
import android.os.CancellationSignal;

import androidx.credentials.ClearCredentialStateRequest;
import androidx.credentials.Credential;
import androidx.credentials.CredentialManager;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CustomCredential;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.ClearCredentialException;
import androidx.credentials.exceptions.GetCredentialCancellationException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.NoCredentialException;

import com.google.android.libraries.identity.googleid.GetGoogleIdOption;
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;

import java.util.HashSet;
import java.util.Set;

import org.godotengine.godot.Godot;
import org.godotengine.godot.plugin.GodotPlugin;
import org.godotengine.godot.plugin.SignalInfo;
import org.godotengine.godot.plugin.UsedByGodot;

public class IdleHealerGoogle extends GodotPlugin {

	/**
	 * Set by signIn and cleared only in received and fail, so a second signIn before the first
	 * result arrives is rejected with "busy".
	 */
	private boolean busy = false;

	public IdleHealerGoogle(Godot godot) {
		super(godot);
	}

	@Override
	public String getPluginName() {
		return "IdleHealerGoogle";
	}

	@Override
	public Set<SignalInfo> getPluginSignals() {
		Set<SignalInfo> s = new HashSet<>();
		s.add(new SignalInfo("id_token_received", String.class));
		s.add(new SignalInfo("id_token_failed", String.class));
		return s;
	}

	// Lanza el flujo nativo de Google Sign-In
	// web_client_id: el Web Client ID del servidor
	// nonce: opcional
	@UsedByGodot
	public void signIn(String web_client_id, String nonce) {
		Activity activity = getActivity();
		if (activity == null) {
			emitSignal("id_token_failed", "no_activity");
			return;
		}
		if (busy) {
			emitSignal("id_token_failed", "busy");
			return;
		}
		busy = true;

		// The request is built and sent on the UI thread, and any exception here goes through fail
		// so busy is cleared.
		activity.runOnUiThread(() -> {
			try {
				// With the filter off and auto-select off, the picker offers every Google account
				// on the device and waits for the user to choose.
				GetGoogleIdOption.Builder opts = new GetGoogleIdOption.Builder()
					.setServerClientId(web_client_id)
					.setFilterByAuthorizedAccounts(false)
					.setAutoSelectEnabled(false);
				// An empty nonce is treated the same as no nonce.
				if (nonce != null && !nonce.isEmpty()) {
					opts.setNonce(nonce);
				}
				GetCredentialRequest request = new GetCredentialRequest.Builder()
					.addCredentialOption(opts.build())
					.build();
				// Passing true allows the one fallback retry in ask.
				ask(activity, request, web_client_id, nonce, true);
			} catch (Exception e) {
				fail(String.valueOf(e.getMessage()));
			}
		});
	}

	// Cierra sesion de Google en este dispositivo
	@UsedByGodot
	public void signOut() {
		Activity activity = getActivity();
		// With no activity, sign-out does nothing and no signal is sent.
		if (activity == null) return;
		try {
			CredentialManager manager = CredentialManager.create(activity);
			ClearCredentialStateRequest request = new ClearCredentialStateRequest();
			// Both the result and the error are discarded, so the game gets no signal from
			// sign-out.
			manager.clearCredentialStateAsync(
				request,
				new CancellationSignal(),
				activity::runOnUiThread,
				new CredentialManagerCallback<Void, ClearCredentialException>() {
					@Override public void onResult(Void result) {}
					@Override public void onError(ClearCredentialException e) {}
				}
			);
		} catch (Exception ignored) {}
	}

	/**
	 * Sends the request, and the callbacks run on the UI thread through activity::runOnUiThread as
	 * the executor.
	 */
	private void ask(
		Activity activity,
		GetCredentialRequest request,
		String web_client_id,
		String nonce,
		boolean fallback_to_sign_in
	) {
		CredentialManager manager = CredentialManager.create(activity);
		CancellationSignal cancel = new CancellationSignal();
		manager.getCredentialAsync(
			activity,
			request,
			cancel,
			activity::runOnUiThread,
			new CredentialManagerCallback<GetCredentialResponse, GetCredentialException>() {
				@Override
				public void onResult(GetCredentialResponse result) {
					received(result.getCredential());
				}

				@Override
				public void onError(GetCredentialException e) {
					// When the user dismisses the picker, the result is "canceled" and no fallback
					// is tried.
					if (e instanceof GetCredentialCancellationException) {
						fail("canceled");
						return;
					}
					// When no credential is found on the first attempt, this asks again with a
					// Sign in with Google option and passes false. A second NoCredentialException
					// then ends in "no_account" instead of repeating.
					if (e instanceof NoCredentialException && fallback_to_sign_in) {
						try {
							GetSignInWithGoogleOption.Builder sign_in = new GetSignInWithGoogleOption
								.Builder(web_client_id);
							if (nonce != null && !nonce.isEmpty()) {
								sign_in.setNonce(nonce);
							}
							GetCredentialRequest sign_in_request = new GetCredentialRequest.Builder()
								.addCredentialOption(sign_in.build())
								.build();
							ask(activity, sign_in_request, web_client_id, nonce, false);
							return;
						} catch (Exception ex) {
							fail("no_account");
							return;
						}
					}
					if (e instanceof NoCredentialException) {
						fail("no_account");
					} else {
						// String.valueOf turns a null message into "null", which fail maps to
						// "unknown".
						fail(String.valueOf(e.getMessage()));
					}
				}
			}
		);
	}

	/**
	 * Accepts only a CustomCredential of the Google ID token type. Any other credential, or a
	 * parse error in createFrom, gives "bad_credential".
	 */
	private void received(Credential credential) {
		try {
			if (!(credential instanceof CustomCredential)) {
				fail("bad_credential");
				return;
			}
			String type = credential.getType();
			if (!GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL.equals(type)) {
				fail("bad_credential");
				return;
			}
			GoogleIdTokenCredential google_credential = GoogleIdTokenCredential
				.createFrom(credential.getData());
			String token = google_credential.getIdToken();
			// busy is cleared before the signal, so a handler can call signIn again right away.
			busy = false;
			emitSignal("id_token_received", token);
		} catch (Exception e) {
			fail("bad_credential");
		}
	}

	/**
	 * Clears busy and cleans up the reason: null, empty, or the literal "null" made by
	 * String.valueOf(null) become "unknown". For example, fail(null) emits "unknown".
	 */
	private void fail(String message) {
		busy = false;
		String safe = (message == null || message.isEmpty() || message.equals("null"))
			? "unknown"
			: message;
		emitSignal("id_token_failed", safe);
	}
}
