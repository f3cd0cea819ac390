// Stand-in for Credential Manager's request: the options to offer.
package androidx.credentials;

import java.util.ArrayList;
import java.util.List;

public class GetCredentialRequest {

	final List<CredentialOption> options = new ArrayList<>();

	public static class Builder extends GetCredentialRequest {

		public Builder addCredentialOption(CredentialOption option) {
			options.add(option);
			return this;
		}

		public GetCredentialRequest build() {
			return this;
		}
	}
}
