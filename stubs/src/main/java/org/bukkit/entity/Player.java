// Bukkit stand-in, not the real API.
package org.bukkit.entity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player extends Entity implements CommandSender {
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
	private double health = 20, maxHealth = 20;
	private int foodLevel = 20;
	private boolean playedBefore;

	public Player(String name, Location location) {
		this.name = name;
		teleport(location);
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		Bukkit.getServer().print("[" + name + "] " + message);
	}

	public boolean hasPlayedBefore() {
		return playedBefore;
	}

	/**
	 * Not in Bukkit's Player; the stub server sets it after join handlers run.
	 */
	public void setPlayedBefore() {
		playedBefore = true;
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		if (health < 0 || health > maxHealth) throw new IllegalArgumentException("Health must be between 0 and " + maxHealth);
		this.health = health;
	}

	public double getMaxHealth() {
		return maxHealth;
	}

	public void setMaxHealth(double maxHealth) {
		this.maxHealth = maxHealth;
		health = Math.min(health, maxHealth);
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	/** Keeps one effect per type: a new one replaces the old. */
	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		return true;
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return effects.values();
	}

	public <T extends Entity> T launchProjectile(Class<T> type) {
		try {
			T projectile = type.getConstructor().newInstance();
			// Appears at the player's location without motion, where Bukkit launches from eye
			// height with velocity.
			projectile.teleport(getLocation());
			Bukkit.getServer().log(name + " launched " + type.getSimpleName() + " at " + getLocation());
			return projectile;
		} catch (ReflectiveOperationException x) {
			throw new IllegalArgumentException(x);
		}
	}

	public boolean performCommand(String command) {
		return Bukkit.getServer().dispatchCommand(this, command);
	}
}
