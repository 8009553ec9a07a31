// Bukkit stand-in, not the real API.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class Command {
	private final String name, usage;
	private final JavaPlugin plugin;

	public Command(String name, String usage, JavaPlugin plugin) {
		this.name = name;
		this.usage = usage;
		this.plugin = plugin;
	}

	public String getName() {
		return name;
	}

	public String getUsage() {
		return usage;
	}

	/**
	 * Bukkit's Command lacks this; PluginCommand has it.
	 */
	public JavaPlugin getPlugin() {
		return plugin;
	}
}
