// Stand-in for Godot's plugin base class: hands registered signals to the game.
package org.godotengine.godot.plugin;

import android.app.Activity;
import android.util.Log;

import java.util.Set;

import org.godotengine.godot.Godot;

public abstract class GodotPlugin {

	private final Godot godot;

	public GodotPlugin(Godot godot) {
		this.godot = godot;
	}

	protected Activity getActivity() {
		return godot.getActivity();
	}

	public abstract String getPluginName();

	public abstract Set<SignalInfo> getPluginSignals();

	protected void emitSignal(String name, Object... args) {
		// Unlike Godot, argument count and types are not checked against the signal.
		if (getPluginSignals().stream().anyMatch(signal -> signal.getName().equals(name))) {
			godot.game.signal(getPluginName(), name, args);
		} else {
			Log.w("godot", "unregistered signal dropped: " + name);
		}
	}
}
