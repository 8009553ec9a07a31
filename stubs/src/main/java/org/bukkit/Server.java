// Bukkit stand-in, not the real server: it loads plugins and plays the host's part for the actions of players.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PrintStream out;
	private final World world = new World("world");
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Map<String, Command> commands = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();
	private final Set<Player> online = new LinkedHashSet<>();

	public Server(PrintStream out) {
		this.out = out;
		Bukkit.server = this;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public Player getPlayerExact(String name) {
		Player player = players.get(name);
		return online.contains(player) ? player : null;
	}

	/** Prints a line without its colour codes. */
	public void print(String line) {
		out.println(line.replaceAll("\u00A7.", ""));
	}

	public void log(String message) {
		print("[console] " + message);
	}

	public void broadcastMessage(String message) {
		online.forEach(player -> player.sendMessage(message));
		log(message);
	}

	/** Loads a plugin jar or folder as from the plugins folder: its plugin.yml, its main class, its commands, then onEnable. */
	public void load(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		@SuppressWarnings("unchecked")
		Map<String, Map<String, String>> declared = (Map<String, Map<String, String>>) description.get("commands");
		declared.forEach((name, command) -> commands.put(name, new Command(name, command.get("usage"), plugin)));
		plugin.onEnable();
	}

	/** Runs a command line, without its slash, as the player typed it. */
	public boolean dispatchCommand(Player player, String line) {
		log(player.getName() + " issued server command: /" + line);
		String[] words = line.split(" ");
		Command command = commands.get(words[0].toLowerCase());
		if (command == null) {
			player.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		if (!command.getPlugin().onCommand(player, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
			player.sendMessage(command.getUsage().replace("<command>", words[0]));
		}
		return true;
	}

	public Player join(String name) {
		Player player = players.computeIfAbsent(name, n -> new Player(n, world.spawn));
		online.add(player);
		PlayerJoinEvent event = new PlayerJoinEvent(player);
		pluginManager.callEvent(event);
		player.setPlayedBefore();
		if (event.getJoinMessage() != null) broadcastMessage(event.getJoinMessage());
		return player;
	}

	public void quit(Player player) {
		PlayerQuitEvent event = new PlayerQuitEvent(player);
		pluginManager.callEvent(event);
		online.remove(player);
		if (event.getQuitMessage() != null) broadcastMessage(event.getQuitMessage());
	}

	public void move(Player player, Location to) {
		pluginManager.callEvent(new PlayerMoveEvent(player));
		player.teleport(to);
	}

	/** A right-click at a block, or into the air where clicked is null: that is only sent with an item in hand. */
	public void interact(Player player, Location clicked) {
		ItemStack hand = player.getItemInHand();
		ItemStack item = hand.getType() == Material.AIR ? null : hand;
		if (clicked != null) {
			pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, item, clicked.getWorld().getBlockAt(clicked)));
		} else if (item != null) {
			pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, item, null));
		}
	}

	/** A melee hit starts at 1 damage, a projectile at 0; the victim loses what the handlers leave. */
	public void damage(Entity damager, Player victim) {
		EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(damager, victim, damager instanceof Player ? 1 : 0);
		pluginManager.callEvent(event);
		victim.setHealth(Math.max(0, victim.getHealth() - event.getDamage()));
	}

	/** A sign is written there: it keeps the lines as the handlers left them. */
	public void placeSign(Location at, String[] lines) {
		SignChangeEvent event = new SignChangeEvent(lines);
		pluginManager.callEvent(event);
		at.getWorld().signs.put(at.toString(), new Sign(event.getLines()));
	}
}
