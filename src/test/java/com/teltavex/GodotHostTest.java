/*
 * Drives both plugins through the manifest loader and an Activity holding two Google accounts,
 * recording each signal as its name and first argument. Each case builds a fresh instance, but the
 * Firebase app and token are static and outlive a case, so e must run before f starts Firebase.
 * Replies are posted to the main looper, so a step idles it before reading signals.
 */
package com.teltavex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.NotificationManager;
import android.os.Looper;

import com.teltavex.google.IdleHealerGoogle;
import com.teltavex.push.IdleHealerPush;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.godotengine.godot.Godot;
import org.godotengine.godot.plugin.GodotPlugin;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

// Firebase is set up once for the whole run, so the cases run in the order of their names.
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GodotHostTest {

	private final List<String> signals = new ArrayList<>();
	private final Godot.Game game = (plugin, name, args) -> signals.add(name + " " + args[0]);
	private final Activity activity = GodotHost.activity("ana@example.com", "bo@example.com");
	private final Map<String, GodotPlugin> plugins = GodotHost.load(new Godot(activity, game));
	private final IdleHealerGoogle google = (IdleHealerGoogle) plugins.get("IdleHealerGoogle");
	private final IdleHealerPush push = (IdleHealerPush) plugins.get("IdleHealerPush");

	/**
	 * Declared only because the field initializers call load, which throws a checked Exception.
	 */
	public GodotHostTest() throws Exception {}

	private static void answer() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Returns the first signal after one token request, e.g. token_received 1111: followed by a
	 * UUID.
	 */
	private String token() {
		signals.clear();
		push.requestToken();
		answer();
		return signals.get(0);
	}

	// The signals below reach the game only when the plugins register them.
	@Test
	public void a_theManifestRegistersBothPlugins() {
		assertEquals(Set.of("IdleHealerGoogle", "IdleHealerPush"), plugins.keySet());
	}

	@Test
	public void b_signInGetsATokenOfTheFirstAccountForTheClientAndTheNonceWhenSet() {
		google.signIn("web-1", "n-1");
		// Sent while the first request is pending, so it fails at once with busy, before the first
		// reply carrying n-1.
		google.signIn("web-1", "n-2");
		answer();
		// An empty nonce adds no nonce to the token.
		google.signIn("web-2", "");
		answer();
		// With no Google accounts the sign-in fails as no_account.
		shadowOf(AccountManager.get(activity)).removeAllAccounts();
		google.signIn("web-1", "n-1");
		answer();
		assertEquals(List.of("id_token_failed busy", "id_token_received aud=web-1&email=ana@example.com&nonce=n-1",
			"id_token_received aud=web-2&email=ana@example.com", "id_token_failed no_account"), signals);
	}

	@Test
	public void c_signOutClearsTheStateWithoutASignal() {
		google.signOut();
		// Sign-out posts its reply, so the looper is not idle until answered.
		assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
		answer();
		assertEquals(List.of(), signals);
	}

	@Test
	public void d_withNoActivity() {
		Godot godot = new Godot(null, game);
		new IdleHealerGoogle(godot).signIn("web-1", "n-1");
		assertFalse(new IdleHealerPush(godot).start("key-1", "app-1", "proj-1", "1111", "Guild"));
		assertEquals(List.of("id_token_failed no_activity"), signals);
	}

	@Test
	public void e_beforeAStartTokensFailAndAStartNeedsAnApplicationId() {
		assertTrue(token().startsWith("token_failed "));
		assertFalse(push.start("key-1", "", "proj-1", "1111", "Guild"));
		// Index 1 because the failed token request left the first signal.
		assertEquals("token_failed the application id must be set", signals.get(1));
	}

	@Test
	public void f_startOnceMakesTheGuildChannelAndOneTokenThatLastsUntilDeleted() {
		assertTrue(push.start("key-1", "app-1", "proj-1", "1111", "Guild news"));
		assertEquals("Guild news", activity.getSystemService(NotificationManager.class).getNotificationChannel("guild").getName());
		String first = token();
		assertTrue(first.startsWith("token_received 1111:"));
		// The token stays cached, so a second request returns it unchanged.
		assertEquals(first, token());
		push.deleteToken();
		assertNotEquals(first, token());
		assertTrue(push.start("key-2", "app-2", "proj-2", "2222", "Guild"));
		// The second start succeeds, yet the cached token still carries 1111.
		assertTrue(token().startsWith("token_received 1111:"));
	}
}
