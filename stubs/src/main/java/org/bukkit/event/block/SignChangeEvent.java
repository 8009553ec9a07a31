// Bukkit stand-in, not the real API.
package org.bukkit.event.block;

public class SignChangeEvent {
	private final String[] lines;

	/**
	 * No block or player, unlike Bukkit's.
	 */
	public SignChangeEvent(String[] lines) {
		this.lines = lines;
	}

	public String getLine(int index) {
		return lines[index];
	}

	public void setLine(int index, String line) {
		lines[index] = line;
	}

	public String[] getLines() {
		return lines;
	}
}
