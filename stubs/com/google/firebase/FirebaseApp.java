// Stand-in for Firebase's app: the one app of this process, made from its options.
package com.google.firebase;

import android.content.Context;

import java.util.List;

public class FirebaseApp {

	private static FirebaseOptions options;

	public static List<FirebaseApp> getApps(Context context) {
		return options == null ? List.of() : List.of(new FirebaseApp());
	}

	public static FirebaseApp initializeApp(Context context, FirebaseOptions options) {
		// A repeat call overwrites here; Firebase throws when the default app already exists.
		FirebaseApp.options = options;
		return new FirebaseApp();
	}

	public FirebaseOptions getOptions() {
		return options;
	}
}
