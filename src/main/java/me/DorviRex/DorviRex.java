/*
 * Runs the plugin's core gameplay as one Bukkit listener and command handler. Every join sets max
 * health to 40, and first-time players also get the starter kit of sword, bow, stick and arrows,
 * which /kit hands out again on demand. Combat rules sit in the damage and interact handlers:
 * shears poison a hit player, a right-click into the air with a stick fires a snowball, and any
 * snowball hit deals 10 damage. None of these fire until onEnable registers this class and
 * SignListener, and onEnable also starts a repeating broadcast.
 */
package me.DorviRex;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class DorviRex extends JavaPlugin implements Listener {

	/**
	 * Shared message prefix: a green bracket around a dark red plus, then yellow, so text appended
	 * after it shows in yellow.
	 */
	String prefix = ChatColor.GREEN + "[" + ChatColor.DARK_RED + "+" + ChatColor.GREEN + "] " + ChatColor.YELLOW; 
	 
	/**
	 * Runs on every join, new or returning, so the 40 max health comes back at each login even
	 * after a class sign lowered it to 20.
	 */
	@EventHandler 
	public void join1(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		e.setJoinMessage(prefix + p.getName() + " joined DorviRex!");
		p.setMaxHealth(40);
		p.sendMessage(ChatColor.YELLOW + "Welcome again, " + p.getName());
	}
	@EventHandler
	public void join2(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		// hasPlayedBefore is false only on a player's first login, so this handler gives the
		// starter kit once per player.
		if (!p.hasPlayedBefore()) {
			// setHealth rejects values above the current max health, and join1 may run after this
			// handler, so the max of 40 is set here too.
			p.setMaxHealth(40);
			p.setHealth(40);
			PlayerInventory pi = p.getInventory();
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
		}
	}
			
	  @EventHandler
	  public void playerHitPlayerEvent(EntityDamageByEntityEvent event) {
	    Entity damager = event.getDamager();
	    Entity hitted = event.getEntity();
	    // Only direct hits by a player count; a fired arrow or snowball is itself the damager, so
	    // it never poisons.
	    if(damager instanceof Player) {
	      Player player = (Player)damager;
	      // 200 ticks is 10 seconds of Poison level I, which hurts once every 25 ticks.
	      if(player.getItemInHand().getType() == Material.SHEARS && hitted instanceof Player) {
	        ((Player)hitted).addPotionEffect(new PotionEffect(PotionEffectType.POISON, 200, 0));
	      }
	    }
	  }
	

	@EventHandler
	public void leave1(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		e.setQuitMessage(ChatColor.GREEN + "[" + ChatColor.DARK_RED + "-" + ChatColor.GREEN + "] " + ChatColor.YELLOW + p.getName() + " leaved DorviRex!");
	}
	
	@EventHandler
	public void move1(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		// Each move refills hunger once it drops below 19: a level of 18 becomes 20, while 19 is
		// left until it drops again.
		if (p.getFoodLevel() < 19) {
		p.setFoodLevel(20);
		}
	}
		  
	  @EventHandler 
	  public void interact1(PlayerInteractEvent e) {
	    // Only right-clicks into the air fire, so this never acts on the same click as the sign
	    // handlers, which need RIGHT_CLICK_BLOCK.
	    if (e.getAction() != Action.RIGHT_CLICK_AIR) return;
	    // Only the material is checked, so any stick fires, not just the named Magic Rod from the
	    // kits.
	    if (e.getItem().getType() != Material.STICK) return;
	    Snowball s = e.getPlayer().launchProjectile(Snowball.class);  
	    s.getWorld().playEffect(s.getLocation(), Effect.POTION_BREAK, 10000, 1000);
	  }

	  @EventHandler
	  public void onEntityDamage(EntityDamageByEntityEvent e) {
		    // Applies to every snowball damager, including ones thrown by hand. With 10 raw
		    // damage, a player at 40 max health falls after four unreduced hits and one at 20
		    // after two.
		    if (e.getDamager() instanceof Snowball)
		    {
		      e.setDamage(10.0D);
		    }
		    
	  }
	  
	 
	    
	  public void onEnable() {
			// Both listeners must be registered here or none of their @EventHandler methods run;
			// constructing SignListener also runs its world lookup, so that world must already be
			// loaded.
			Bukkit.getServer().getPluginManager().registerEvents(this, this);
			Bukkit.getServer().getPluginManager().registerEvents(new SignListener(), this);
			// Times are in ticks at 20 per second: the first broadcast comes after 60 ticks (3
			// seconds), then one every 700 ticks (35 seconds) to all online players.
			Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable()
			{
				private String prefix = ChatColor.GREEN + "[" + ChatColor.DARK_RED + "+" + ChatColor.GREEN + "] " + ChatColor.YELLOW;
			    public void run()
			    {
			      Bukkit.getServer().broadcastMessage(prefix + "Welcome to the Open Beta of DorviRex!");
			    }
			}, 60L, 700L);
	  }
	  
	  
	  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		    // Console and command blocks get this notice and true, so no usage text follows; every
		    // branch below relies on the cast to Player.
		    if (!(sender instanceof Player)) {
		    	sender.sendMessage(prefix + "Only players can use this command");
		    	return true;
		    }
		    Player p = (Player)sender;
		    if (cmd.getName().equalsIgnoreCase("kit")) {
		        // Heals to the max health: 40, or 20 after the Elfe or Assasin sign.
		        p.setHealth(p.getMaxHealth());
			    p.sendMessage(prefix + "Your kit have been spawned");
			    PlayerInventory pi = p.getInventory();
			    
			    ItemStack ss = new ItemStack(Material.STONE_SWORD, 1);
				ItemMeta meta = ss.getItemMeta();
				meta.setDisplayName(ChatColor.RED + "Bloody sword");
				meta.setLore(Arrays.asList(new String[] {
				        "Sword of heavy people!"
				      }));
				ss.setItemMeta(meta);
				// addItem returns any stack that finds no free slot; the result is ignored, so
				// with a full inventory that item is simply not given.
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
				return true;
			}
		    
		    if (cmd.getName().equalsIgnoreCase("dorvirex")) {
		    	p.sendMessage(prefix + "For starter stuff do /kit");
		    	p.sendMessage(prefix + "Minigame coded by: Kestrel");
		    	return true;
		    }
		    
		    
		    if (cmd.getName().equalsIgnoreCase("zeroeco")) {
		    	// args.length is checked first, so a bare /zeroeco falls through to the help lines
		    	// instead of reading args[0].
		    	if (args.length > 0 && args[0].equalsIgnoreCase("money")) {
		    		// Runs /balance as the player, with that player's permissions.
		    		p.performCommand("balance");
		    		return true;
		    	}
		    	if (args.length > 0 && args[0].equalsIgnoreCase("shop")) {
		    		p.sendMessage(prefix + "We are busy with this feature!");
		    		return true;
		    	}
		    	p.sendMessage(prefix + "Zero Economy");
		    	p.sendMessage(prefix + "/zeroeco <money> - See the amount of money you have");
		    	p.sendMessage(prefix + "/zeroeco <shop> - Pop up the shop");
		    }
		    // Returning false makes Bukkit send the command's usage text, so only the zeroeco help
		    // without a known subcommand returns it.
		    return false;

		  }
}
