// Stand-in for Google ID's "Sign in with Google" option.
package com.google.android.libraries.identity.googleid;

import androidx.credentials.CredentialOption;

/**
 * Here build() returns the builder itself, while Google ID builds a separate option.
 */
public class GetSignInWithGoogleOption extends CredentialOption {

	public static class Builder extends GetSignInWithGoogleOption {

		public Builder(String serverClientId) {
			this.serverClientId = serverClientId;
		}

		public Builder setNonce(String nonce) {
			this.nonce = nonce;
			return this;
		}

		public GetSignInWithGoogleOption build() {
			return this;
		}
	}
}
