// Bukkit stand-in, not the real API.
package org.bukkit.potion;

public enum PotionEffectType {
	JUMP, POISON, SLOW, SPEED
}
