// Bukkit stand-in, not the real API.
package org.bukkit;

public enum Material {
	AIR, ARROW, BOW, SHEARS, STICK, STONE_SWORD
}
