// Stand-in for Credential Manager's credential base class.
package androidx.credentials;

import android.os.Bundle;

public abstract class Credential {

	String type;
	Bundle data;

	public String getType() {
		return type;
	}

	public Bundle getData() {
		return data;
	}
}
