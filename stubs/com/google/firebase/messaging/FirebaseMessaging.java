// Stand-in for Firebase Messaging: a random token with the sender id, kept until deleted.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseMessaging {

	private static String token;

	public static FirebaseMessaging getInstance() {
		if (FirebaseApp.getApps(null).isEmpty()) throw new IllegalStateException("Firebase is not set up");
		return new FirebaseMessaging();
	}

	public Task<String> getToken() {
		if (token == null) {
			// Made locally from the sender id and a UUID; Firebase obtains tokens from its
			// servers.
			token = FirebaseApp.getApps(null).get(0).getOptions().getGcmSenderId() + ":" + UUID.randomUUID();
		}
		return new Task<>(token);
	}

	public Task<Void> deleteToken() {
		token = null;
		return new Task<>(null);
	}
}
