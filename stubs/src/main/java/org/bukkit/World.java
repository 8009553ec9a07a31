// Bukkit stand-in, not the real API.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;

public class World {
	private final String name;
	final Location spawn = new Location(this, 0, 64, 0);
	final Map<String, Sign> signs = new HashMap<>();

	World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * A spot without a sign gives a null state, unlike Bukkit.
	 */
	public Block getBlockAt(Location location) {
		return new Block(signs.get(location.toString()));
	}

	public void playEffect(Location location, Effect effect, int data, int radius) {
		Bukkit.getServer().log("Effect " + effect + " at " + location);
	}
}
