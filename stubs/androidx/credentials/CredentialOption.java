// Stand-in for Credential Manager's request option.
package androidx.credentials;

public abstract class CredentialOption {
	protected String serverClientId;
	protected String nonce;
}
