// Stand-in for the Godot engine: the game's Activity and its signal receiver.
package org.godotengine.godot;

import android.app.Activity;

public class Godot {

	public interface Game {
		void signal(String plugin, String name, Object... args);
	}

	private final Activity activity;
	public final Game game;

	public Godot(Activity activity, Game game) {
		this.activity = activity;
		this.game = game;
	}

	public Activity getActivity() {
		return activity;
	}
}
