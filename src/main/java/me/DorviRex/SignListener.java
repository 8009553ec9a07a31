package me.DorviRex;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class SignListener implements Listener {

	
	/**
	 * Same colors as the prefix in DorviRex; the two are separate fields, so changing one leaves
	 * the other as it is.
	 */
	String prefix = ChatColor.GREEN + "[" + ChatColor.DARK_RED + "+" + ChatColor.GREEN + "] " + ChatColor.YELLOW;
	
	/**
	 * Looked up once when onEnable constructs this listener; Bukkit.getWorld returns null if no
	 * world named world is loaded by then, and l would carry that null world.
	 */
	World w = Bukkit.getWorld("world");
	double x = 38;
	double y = 934;
	double z = 394;
	/**
	 * Destination for all three class signs, built once from w at construction.
	 */
	Location l = new Location(w, 798, 68, -1238);
	
	@EventHandler
	public void sign1(SignChangeEvent e) {
		if (e.getLine(0).equalsIgnoreCase("[ZeroJoin]")) {
			if (e.getLine(1).equalsIgnoreCase("Class")) {
				if (e.getLine(2).equalsIgnoreCase("Ogr")) {
					e.setLine(0, ChatColor.GOLD + "[ZeroJoin]");
					e.setLine(2, ChatColor.RED + "Ogr");
				}
			}
		}
	}
	@EventHandler
	public void sign2(SignChangeEvent e) {
		if (e.getLine(0).equalsIgnoreCase("[ZeroJoin]")) {
			if (e.getLine(1).equalsIgnoreCase("Class")) {
				if (e.getLine(2).equalsIgnoreCase("Elfe")) {
					e.setLine(0, ChatColor.GOLD + "[ZeroJoin]");
					e.setLine(2, ChatColor.RED + "Elfe");
				}
			}
		}
	}
	@EventHandler
	public void sign3(SignChangeEvent e) {
		if (e.getLine(0).equalsIgnoreCase("[ZeroJoin]")) {
			if (e.getLine(1).equalsIgnoreCase("Class")) {
				if (e.getLine(2).equalsIgnoreCase("Assasin")) {
					e.setLine(0, ChatColor.GOLD + "[ZeroJoin]");
					e.setLine(2, ChatColor.RED + "Assasin");
				}
			}
		}
	}
	@EventHandler
	public void sign4(SignChangeEvent e) {
		if (e.getLine(0).equalsIgnoreCase("[ZeroInfo]")) {
			if (e.getLine(1).equalsIgnoreCase("Info")) {
				if (e.getLine(2).equalsIgnoreCase("Donate")) {
					e.setLine(0, ChatColor.GOLD + "[ZeroInfo]");
					e.setLine(2, ChatColor.RED + "Donate");
				}
			}
		}
	}
	@EventHandler
	public void sign5(SignChangeEvent e) {
		if (e.getLine(0).equalsIgnoreCase("[ZeroEco]")) {
			if (e.getLine(1).equalsIgnoreCase("Eco")) {
				if (e.getLine(2).equalsIgnoreCase("Coins")) {
					e.setLine(0, ChatColor.GOLD + "[ZeroEco]");
					e.setLine(2, ChatColor.RED + "Coins");
				}
			}
		}
	}
	@EventHandler
	public void interact1(PlayerInteractEvent e) {
		// getClickedBlock is null for clicks into the air, so this action check has to stay before
		// the block is read.
		if (e.getAction() != Action.RIGHT_CLICK_BLOCK) return;
		// getState gives the block's state; the instanceof test keeps non-sign blocks away from
		// the cast.
		if (e.getClickedBlock().getState() instanceof Sign) {
			Sign s = (Sign) e.getClickedBlock().getState();
			if (s.getLine(0).equalsIgnoreCase(ChatColor.GOLD + "[ZeroJoin]")) {
				if (s.getLine(1).equalsIgnoreCase("Class")) {
					if (s.getLine(2).equalsIgnoreCase(ChatColor.RED + "Ogr")) {
						Player p = e.getPlayer();
						PlayerInventory pi = p.getInventory();
						// Amplifier 1 is Slowness II; 100000000 ticks at 20 per second is
						// 5,000,000 seconds, about 58 days. Max health is left as it is: 40 from
						// joining, or 20 if an earlier Elfe or Assasin click lowered it.
						p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 100000000, 1));
						p.sendMessage(prefix + "You choosed the class:" + ChatColor.GOLD + " Ogr");
						
						// Nothing records a chosen class, so each click repeats the effect and
						// adds another full set of these four items.
						ItemStack ss = new ItemStack(Material.STONE_SWORD, 1);
						ItemMeta meta = ss.getItemMeta();
						meta.setDisplayName(ChatColor.RED + "Bloody sword");
						meta.setLore(Arrays.asList(new String[] {
						        "Sword of heavy people!"
						      }));
						ss.setItemMeta(meta);
						pi.addItem(new ItemStack[] {ss});
						
						ItemStack sss = new ItemStack(Material.BOW, 1);
						ItemMeta meta1 = sss.getItemMeta();
						meta1.setDisplayName(ChatColor.RED + "Wooden Bow");
						meta1.setLore(Arrays.asList(new String[] {
								"Shoots always at your target"
						  }));
						sss.setItemMeta(meta1);
						pi.addItem(new ItemStack[] {sss});
						
						ItemStack a = new ItemStack(Material.STICK, 1);
						ItemMeta meta2 = a.getItemMeta();
						meta2.setDisplayName(ChatColor.RED + "Magic Rod");
						meta2.setLore(Arrays.asList("You are a real wizard!"));
						a.setItemMeta(meta2);
						pi.addItem(new ItemStack[] {a});
						
						ItemStack aa = new ItemStack(Material.ARROW, 32);
						ItemMeta meta3 = aa.getItemMeta();
						meta3.setDisplayName(ChatColor.RED + "Spicy arrows");
						meta3.setLore(Arrays.asList("The real padfinders!"));
						aa.setItemMeta(meta3);
						pi.addItem(new ItemStack[] {aa});
						
						p.teleport(l);
					}
				}
			}
		}
	}
	@EventHandler
	public void interact2(PlayerInteractEvent e) {
		if (e.getAction() != Action.RIGHT_CLICK_BLOCK) return;
		if (e.getClickedBlock().getState() instanceof Sign) {
			Sign s = (Sign) e.getClickedBlock().getState();
			if (s.getLine(0).equalsIgnoreCase(ChatColor.GOLD + "[ZeroJoin]")) {
				if (s.getLine(1).equalsIgnoreCase("Class")) {
					if (s.getLine(2).equalsIgnoreCase(ChatColor.RED + "Elfe")) {
						Player p = e.getPlayer();
						PlayerInventory pi = p.getInventory();
						// Lowers max health to 20, half the 40 set on join, until the next login
						// when join1 in DorviRex raises it again.
						p.setMaxHealth(20);
						// Amplifier 1 is Speed II, for the same 100000000 ticks as the other
						// classes.
						p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 100000000, 1));
						p.sendMessage(prefix + "You choosed the class:" + ChatColor.GOLD + " Elfe");
						
						ItemStack ss = new ItemStack(Material.STONE_SWORD, 1);
						ItemMeta meta = ss.getItemMeta();
						meta.setDisplayName(ChatColor.RED + "Bloody sword");
						meta.setLore(Arrays.asList(new String[] {
						        "Sword of heavy people!"
						      }));
						ss.setItemMeta(meta);
						pi.addItem(new ItemStack[] {ss});
						
						ItemStack sss = new ItemStack(Material.BOW, 1);
						ItemMeta meta1 = sss.getItemMeta();
						meta1.setDisplayName(ChatColor.RED + "Wooden Bow");
						meta1.setLore(Arrays.asList(new String[] {
								"Shoots always at your target"
						  }));
						sss.setItemMeta(meta1);
						pi.addItem(new ItemStack[] {sss});
						
						ItemStack a = new ItemStack(Material.STICK, 1);
						ItemMeta meta2 = a.getItemMeta();
						meta2.setDisplayName(ChatColor.RED + "Magic Rod");
						meta2.setLore(Arrays.asList("You are a real wizard!"));
						a.setItemMeta(meta2);
						pi.addItem(new ItemStack[] {a});
						
						ItemStack aa = new ItemStack(Material.ARROW, 32);
						ItemMeta meta3 = aa.getItemMeta();
						meta3.setDisplayName(ChatColor.RED + "Spicy arrows");
						meta3.setLore(Arrays.asList("The real padfinders!"));
						aa.setItemMeta(meta3);
						pi.addItem(new ItemStack[] {aa});
						
						p.teleport(l);
					}
				}
			}
		}
	}
	
	@EventHandler
	public void interact3(PlayerInteractEvent e) {
		if (e.getAction() != Action.RIGHT_CLICK_BLOCK) return;
		if (e.getClickedBlock().getState() instanceof Sign) {
			Sign s = (Sign) e.getClickedBlock().getState();
			if (s.getLine(0).equalsIgnoreCase(ChatColor.GOLD + "[ZeroJoin]")) {
				if (s.getLine(1).equalsIgnoreCase("Class")) {
					if (s.getLine(2).equalsIgnoreCase(ChatColor.RED + "Assasin")) {
						Player p = e.getPlayer();
						PlayerInventory pi = p.getInventory();
						// Amplifier 3 is Jump Boost IV.
						p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 100000000, 3));
						p.setMaxHealth(20);
						p.sendMessage(prefix + "You choosed the class:" + ChatColor.GOLD + " Assasin");
						
						// Shears are the item playerHitPlayerEvent in DorviRex checks for
						// before poisoning the target.
						ItemStack ss = new ItemStack(Material.SHEARS, 1);
						ItemMeta meta = ss.getItemMeta();
						meta.setDisplayName(ChatColor.RED + "Infected Hidden Blade");
						meta.setLore(Arrays.asList(new String[] {
								"For the ecro!"
						}));
						ss.setItemMeta(meta);
						pi.addItem(new ItemStack[] {ss});
						
						ItemStack sss = new ItemStack(Material.BOW, 1);
						ItemMeta meta1 = sss.getItemMeta();
						meta1.setDisplayName(ChatColor.RED + "Wooden Bow");
						meta1.setLore(Arrays.asList(new String[] {
								"Shoots always at your target"
						}));
						sss.setItemMeta(meta1);
						pi.addItem(new ItemStack[] {sss});
						
						ItemStack a = new ItemStack(Material.STICK, 1);
						ItemMeta meta2 = a.getItemMeta();
						meta2.setDisplayName(ChatColor.RED + "Magic Rod");
						meta2.setLore(Arrays.asList("You are a real wizard!"));
						a.setItemMeta(meta2);
						pi.addItem(new ItemStack[] {a});
						
						ItemStack aa = new ItemStack(Material.ARROW, 32);
						ItemMeta meta3 = aa.getItemMeta();
						meta3.setDisplayName(ChatColor.RED + "Spicy arrows");
						meta3.setLore(Arrays.asList("The real padfinders!"));
						aa.setItemMeta(meta3);
						pi.addItem(new ItemStack[] {aa});
						
						p.teleport(l);
					}
				}
			}
		}
	}
	@EventHandler
	public void interact4(PlayerInteractEvent e) {
		if (e.getAction() != Action.RIGHT_CLICK_BLOCK) return;
		if (e.getClickedBlock().getState() instanceof Sign) {
			Sign s = (Sign) e.getClickedBlock().getState();
			if (s.getLine(0).equalsIgnoreCase(ChatColor.GOLD + "[ZeroInfo]")) {
				if (s.getLine(1).equalsIgnoreCase("Info")) {
					if (s.getLine(2).equalsIgnoreCase(ChatColor.RED + "Donate")) {
						Player p = e.getPlayer();
						// Runs /donate as the player, with that player's own permissions.
						p.performCommand("donate");
					}
				}
			}
		}
	}
	@EventHandler
	public void interact5(PlayerInteractEvent e) {
		if (e.getAction() != Action.RIGHT_CLICK_BLOCK) return;
		if (e.getClickedBlock().getState() instanceof Sign) {
			Sign s = (Sign) e.getClickedBlock().getState();
			if (s.getLine(0).equalsIgnoreCase(ChatColor.GOLD + "[ZeroEco]")) {
				if (s.getLine(1).equalsIgnoreCase("Eco")) {
					if (s.getLine(2).equalsIgnoreCase(ChatColor.RED + "Coins")) {
						Player p = e.getPlayer();
						// Runs /balance as the player, the same call that /zeroeco money makes in
						// DorviRex.
						p.performCommand("balance");
					}
				}
			}
		}
	}
}
