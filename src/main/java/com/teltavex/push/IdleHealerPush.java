/*
 * Sets up Firebase Cloud Messaging at runtime from values passed in by the game, creates a
 * high-importance notification channel, and fetches or deletes the FCM registration token.
 * requestToken and deleteToken use the default FirebaseApp that start creates. The token arrives
 * later through the token_received or token_failed signals.
 */
package com.teltavex.push;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashSet;
import java.util.Set;

import org.godotengine.godot.Godot;
import org.godotengine.godot.plugin.GodotPlugin;
import org.godotengine.godot.plugin.SignalInfo;
import org.godotengine.godot.plugin.UsedByGodot;

public class IdleHealerPush extends GodotPlugin {

	/**
	 * Channel id for every start call. Creating a channel again with the same id does not add a
	 * second channel.
	 */
	private static final String CHANNEL = "guild";

	public IdleHealerPush(Godot godot) {
		super(godot);
	}

	@Override
	public String getPluginName() {
		return "IdleHealerPush";
	}

	@Override
	public Set<SignalInfo> getPluginSignals() {
		Set<SignalInfo> s = new HashSet<>();
		s.add(new SignalInfo("token_received", String.class));
		s.add(new SignalInfo("token_failed", String.class));
		return s;
	}

	// Inicializa Firebase y crea el canal de notificaciones.
	@UsedByGodot
	public boolean start(
		String key,
		String app,
		String project,
		String sender,
		String title
	) {
		Activity activity = getActivity();
		if (activity == null) return false;
		Context ctx = activity.getApplicationContext();
		try {
			// Firebase is initialized only when no app exists yet, so calling start more than once
			// does not initialize it twice.
			if (FirebaseApp.getApps(ctx).isEmpty()) {
				FirebaseOptions opts = new FirebaseOptions.Builder()
					.setApiKey(key)
					.setApplicationId(app)
					.setProjectId(project)
					.setGcmSenderId(sender)
					.build();
				FirebaseApp.initializeApp(ctx, opts);
			}
			NotificationManager nm = ctx.getSystemService(NotificationManager.class);
			if (nm != null) {
				// title is the channel name that the user sees in the system notification
				// settings.
				NotificationChannel channel = new NotificationChannel(
					CHANNEL,
					title,
					NotificationManager.IMPORTANCE_HIGH
				);
				nm.createNotificationChannel(channel);
			}
			return true;
		} catch (Exception e) {
			// On failure this returns false and also emits token_failed, so listeners for token
			// signals see start errors too.
			emitSignal("token_failed", String.valueOf(e.getMessage()));
			return false;
		}
	}

	// Pide el token FCM a Firebase SDK y lo emite como senal
	@UsedByGodot
	public void requestToken() {
		try {
			// The listener runs after requestToken has returned. A successful task with a null
			// result is reported as a failure.
			FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
				if (task.isSuccessful() && task.getResult() != null) {
					emitSignal("token_received", task.getResult());
				} else {
					Exception e = task.getException();
					String message = e == null ? "unknown" : String.valueOf(e.getMessage());
					emitSignal("token_failed", message);
				}
			});
		} catch (Exception e) {
			emitSignal("token_failed", String.valueOf(e.getMessage()));
		}
	}

	// Borra el token FCM
	@UsedByGodot
	public void deleteToken() {
		try {
			// The returned task is not observed, so deletion emits no signal on either success or
			// failure.
			FirebaseMessaging.getInstance().deleteToken();
		} catch (Exception ignored) {}
	}
}
