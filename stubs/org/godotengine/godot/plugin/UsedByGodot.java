// Stand-in for Godot's mark on the plugin methods that a game may call.
package org.godotengine.godot.plugin;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface UsedByGodot {}
