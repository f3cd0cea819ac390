// The start: Godot's part, with the Google accounts in -Daccounts and the calls in -Dcalls.
package com.teltavex;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import org.godotengine.godot.Godot;
import org.godotengine.godot.plugin.GodotPlugin;
import org.godotengine.godot.plugin.UsedByGodot;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A single Robolectric test that drives the plugins from system properties, printing each call's
 * result, each signal and finally the notification channels.
 */
@RunWith(RobolectricTestRunner.class)
public class GodotHost {

	/**
	 * Empty names are skipped, as splitting an unset -Daccounts gives one empty string.
	 */
	public static Activity activity(String... accounts) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		for (String account : accounts) {
			if (!account.isEmpty()) shadowOf(AccountManager.get(activity)).addAccount(new Account(account, "com.google"));
		}
		return activity;
	}

	/**
	 * A key with the 26-character prefix names a plugin by its rest, e.g.
	 * org.godotengine.plugin.v2.IdleHealerPush gives IdleHealerPush; its value is a class built
	 * with the Godot.
	 */
	public static Map<String, GodotPlugin> load(Godot godot) throws Exception {
		Activity activity = godot.getActivity();
		Bundle meta = activity.getPackageManager()
			.getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
		Map<String, GodotPlugin> plugins = new HashMap<>();
		for (String key : meta.keySet()) {
			if (key.startsWith("org.godotengine.plugin.v2.")) plugins.put(key.substring(26),
				(GodotPlugin) Class.forName(meta.getString(key)).getConstructor(Godot.class).newInstance(godot));
		}
		return plugins;
	}

	@Test
	public void start() throws Exception {
		Activity activity = activity(System.getProperty("accounts", "").split(","));
		Map<String, GodotPlugin> plugins = load(new Godot(activity, (plugin, name, args) ->
			System.out.println("signal " + plugin + "." + name + Arrays.stream(args).map(String::valueOf).collect(Collectors.joining(",", "(", ")")))));
		// Calls look like Plugin.method(a,b) between semicolons:
		// IdleHealerGoogle.signIn(web-1,n-1) splits into IdleHealerGoogle, signIn and web-1,n-1),
		// cut at the last ) into two String arguments.
		for (String call : System.getProperty("calls", "").trim().split("\\s*;\\s*")) {
			String[] parts = call.split("[.(]", 3);
			if (parts.length < 3) continue;
			String text = parts[2].substring(0, parts[2].lastIndexOf(')'));
			// The limit -1 keeps empty arguments, so (a,) passes a and an empty string.
			Object[] args = text.isEmpty() ? new Object[0] : text.split(",", -1);
			for (Method method : plugins.get(parts[0]).getClass().getMethods()) {
				// Every public @UsedByGodot method of that name runs.
				if (method.getName().equals(parts[1]) && method.isAnnotationPresent(UsedByGodot.class)) {
					Object result = method.invoke(plugins.get(parts[0]), args);
					System.out.println(call + " -> " + (method.getReturnType() == void.class ? "void" : result));
				}
			}
			// Idling the main looper runs the callbacks posted during the call, so its signals
			// print before the next call.
			shadowOf(Looper.getMainLooper()).idle();
		}
		for (NotificationChannel channel : activity.getSystemService(NotificationManager.class).getNotificationChannels()) {
			System.out.println("channel " + channel.getId() + ": " + channel.getName());
		}
	}
}
