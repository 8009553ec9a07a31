// Bukkit stand-in, not the real API.
package org.bukkit.entity;

public class Snowball extends Entity {
}
