// Bukkit stand-in, not the real API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent extends PlayerEvent {
	private String joinMessage;

	/**
	 * No default join message, unlike Bukkit's.
	 */
	public PlayerJoinEvent(Player player) {
		super(player);
	}

	public String getJoinMessage() {
		return joinMessage;
	}

	public void setJoinMessage(String joinMessage) {
		this.joinMessage = joinMessage;
	}
}
