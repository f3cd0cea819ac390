// Stand-in for Godot's signal description.
package org.godotengine.godot.plugin;

public class SignalInfo {

	private final String name;

	/**
	 * paramTypes are ignored here; Godot checks emitted arguments against them.
	 */
	public SignalInfo(String name, Class<?>... paramTypes) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
