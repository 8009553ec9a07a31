// Bukkit stand-in, not the real API.
package org.bukkit.block;

public class BlockState {
}
