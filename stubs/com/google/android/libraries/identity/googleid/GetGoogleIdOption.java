// Stand-in for Google ID's option: all accounts are offered, so the two flags change nothing.
package com.google.android.libraries.identity.googleid;

import androidx.credentials.CredentialOption;

public class GetGoogleIdOption extends CredentialOption {

	public static class Builder extends GetGoogleIdOption {

		public Builder setServerClientId(String serverClientId) {
			this.serverClientId = serverClientId;
			return this;
		}

		/**
		 * Ignored here, unlike Google ID, where true offers only previously authorized accounts.
		 */
		public Builder setFilterByAuthorizedAccounts(boolean filter) {
			return this;
		}

		public Builder setAutoSelectEnabled(boolean autoSelect) {
			return this;
		}

		public Builder setNonce(String nonce) {
			this.nonce = nonce;
			return this;
		}

		public GetGoogleIdOption build() {
			return this;
		}
	}
}
