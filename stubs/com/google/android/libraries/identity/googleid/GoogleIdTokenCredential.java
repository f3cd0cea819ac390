// Stand-in for Google ID's credential: the ID token in a credential's data.
package com.google.android.libraries.identity.googleid;

import android.os.Bundle;

public class GoogleIdTokenCredential {

	public static final String TYPE_GOOGLE_ID_TOKEN_CREDENTIAL = "google_id_token";
	public static final String ID_TOKEN = "id_token";

	private final String idToken;

	private GoogleIdTokenCredential(String idToken) {
		this.idToken = idToken;
	}

	public static GoogleIdTokenCredential createFrom(Bundle data) {
		// Throws IllegalArgumentException here; the library throws GoogleIdTokenParsingException
		// for unusable data.
		if (data.getString(ID_TOKEN) == null) throw new IllegalArgumentException("no ID token");
		return new GoogleIdTokenCredential(data.getString(ID_TOKEN));
	}

	public String getIdToken() {
		return idToken;
	}
}
