// Terminal of the Bukkit stand-in server: loads the plugin jars it is given and reads players' actions from standard input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;

public class Main {
	public static void main(String[] args) throws Exception {
		Server server = new Server(System.out);
		for (String jar : args) server.load(new File(jar));
		Thread ticker = new Thread(() -> {
			while (true) {
				synchronized (server) {
					server.getScheduler().tick();
				}
				try {
					// Sleeps a full 50 ms after each tick, so ticks come a little slower than the
					// 20 a second Bukkit aims for.
					Thread.sleep(50);
				} catch (InterruptedException x) {
					return;
				}
			}
		});
		ticker.setDaemon(true);
		ticker.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		// Ending on stop or end of input disables no plugin and fires no quit events, where
		// Bukkit's stop disables plugins and kicks players.
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			synchronized (server) {
				try {
					act(server, line.trim().split(" +"));
				} catch (RuntimeException x) {
					System.out.println("Could not do '" + line + "': " + x.getMessage());
				}
			}
		}
	}

	static void act(Server server, String[] w) {
		World world = server.getWorld("world");
		switch (w[0]) {
		case "join" -> server.join(w[1]);
		case "quit" -> server.quit(player(server, w[1]));
		case "cmd" -> server.dispatchCommand(player(server, w[1]), rest(w, 2));
		case "hold" -> player(server, w[1]).getInventory().setHeldItemSlot(Integer.parseInt(w[2]));
		case "use" -> server.interact(player(server, w[1]), null);
		case "hit" -> server.damage(player(server, w[1]), player(server, w[2]));
		case "throw" -> server.damage(player(server, w[1]).launchProjectile(Snowball.class), player(server, w[2]));
		case "food" -> player(server, w[1]).setFoodLevel(Integer.parseInt(w[2]));
		case "move" -> server.move(player(server, w[1]), at(world, w));
		case "sign" -> {
			player(server, w[1]);
			String[] lines = {"", "", "", ""};
			String[] typed = rest(w, 5).split("\\|", -1);
			System.arraycopy(typed, 0, lines, 0, Math.min(4, typed.length));
			server.placeSign(at(world, w), lines);
		}
		case "click" -> server.interact(player(server, w[1]), at(world, w));
		case "look" -> look(server, player(server, w[1]));
		default -> System.out.println("Unknown verb: " + w[0]);
		}
	}

	static Player player(Server server, String name) {
		Player player = server.getPlayerExact(name);
		if (player == null) throw new IllegalArgumentException("no player " + name + " online");
		return player;
	}

	static Location at(World world, String[] w) {
		return new Location(world, Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]));
	}

	static String rest(String[] w, int from) {
		return String.join(" ", Arrays.copyOfRange(w, Math.min(from, w.length), w.length));
	}

	static void look(Server server, Player p) {
		String name = "[look " + p.getName() + "] ";
		server.print(name + "health " + p.getHealth() + " of " + p.getMaxHealth() + ", food " + p.getFoodLevel() + ", at " + p.getLocation());
		for (PotionEffect effect : p.getActivePotionEffects()) {
			server.print(name + effect.getType() + " level " + (effect.getAmplifier() + 1) + ", " + effect.getDuration() + " ticks");
		}
		ItemStack[] items = p.getInventory().getContents();
		for (int slot = 0; slot < items.length; slot++) {
			if (items[slot] == null) continue;
			ItemStack item = items[slot];
			server.print(name + "slot " + slot + ": " + item.getType() + " x" + item.getAmount() + " " + item.getItemMeta().getDisplayName() + " " + item.getItemMeta().getLore());
		}
	}
}
