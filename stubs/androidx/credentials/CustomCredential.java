// Stand-in for Credential Manager's custom credential.
package androidx.credentials;

import android.os.Bundle;

public class CustomCredential extends Credential {

	public CustomCredential(String type, Bundle data) {
		this.type = type;
		this.data = data;
	}
}
