/*
 * Drives the compiled plugin end to end through the stub server. JUnit makes a new instance per
 * test, so every test starts from its own Server with captured output, a sign at x 9 placed before
 * loading, the plugin loaded from target/classes, and Alice joined for the first time. Tests act
 * as the host would, then check printed lines, health, effects and inventory slots. Printed lines
 * lose their colour codes, while sign lines read back from the world keep them.
 */
package me.DorviRex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.player.PlayerJoinEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The jobs of the plugin as the stand-in server loads it, with players acting through the terminal's calls. */
class DorviRexTest {
	/**
	 * Each entry is how items() renders a kit stack: type, amount, display name with its colour
	 * code, then the lore list in brackets.
	 */
	static final List<String> KIT = List.of("STONE_SWORD 1 §cBloody sword [Sword of heavy people!]", "BOW 1 §cWooden Bow [Shoots always at your target]",
			"STICK 1 §cMagic Rod [You are a real wizard!]", "ARROW 32 §cSpicy arrows [The real padfinders!]");
	/**
	 * UNKNOWN is the stub server's reply to a command no plugin.yml declares; ISSUED is the log
	 * prefix dispatchCommand prints before any command runs.
	 */
	static final String UNKNOWN = "[Alice] Unknown command. Type \"/help\" for help.", ISSUED = "[console] Alice issued server command: /";
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * The constructor also makes this the server Bukkit.getServer() returns, so each test's
	 * instance replaces the previous one.
	 */
	Server server = new Server(new PrintStream(out));
	Player alice;

	@BeforeEach
	void start() throws Exception {
		// A sign from before the plugin was there, so without colours.
		server.placeSign(at(9), new String[] {"[ZeroJoin]", "Class", "Ogr", ""});
		// Loading registers the plugin's listeners and schedules its broadcast, whose delay counts
		// from this test's scheduler tick 0.
		server.load(new File("target/classes"));
		// On a first join the handlers see hasPlayedBefore as false, so the first-join kit lands
		// in slots 0 to 3 and health is 40.
		alice = server.join("Alice");
		// Drops the setup output so each test sees only its own lines.
		said();
	}

	Location at(int x) {
		return new Location(server.getWorld("world"), x, 64, 0);
	}

	/**
	 * Drains the buffer, so successive calls split the output into steps.
	 */
	List<String> said() {
		List<String> lines = out.toString().lines().toList();
		out.reset();
		return lines;
	}

	void tick(int ticks) {
		for (int i = 0; i < ticks; i++) server.getScheduler().tick();
	}

	String write(String line0, String line1, String line2) {
		server.placeSign(at(1), new String[] {line0, line1, line2, ""});
		Sign sign = (Sign) server.getWorld("world").getBlockAt(at(1)).getState();
		return sign.getLine(0) + " " + sign.getLine(1) + " " + sign.getLine(2);
	}

	/**
	 * from is inclusive and to exclusive; an empty slot in the range would throw, so callers ask
	 * only for filled ones.
	 */
	List<String> items(int from, int to) {
		return Arrays.stream(alice.getInventory().getContents(), from, to)
				.map(i -> i.getType() + " " + i.getAmount() + " " + i.getItemMeta().getDisplayName() + " " + i.getItemMeta().getLore()).toList();
	}

	/**
	 * Also checks the fixed point the class sign teleports to; the class kit fills the next empty
	 * slots, 4 to 7 after the join kit.
	 */
	void choose(String name) {
		write("[ZeroJoin]", "Class", name);
		server.interact(alice, at(1));
		assertEquals(List.of("[Alice] [+] You choosed the class: " + name), said());
		assertEquals("world 798.0 68.0 -1238.0", alice.getLocation().toString());
	}

	List<String> effects(Player player) {
		return player.getActivePotionEffects().stream().map(e -> e.getType() + " " + e.getDuration() + " " + e.getAmplifier()).toList();
	}

	@Test
	void startRegistersBothListenersAndTheBroadcast() {
		// The stub's default max health is 20, so 40 shows the join handler ran during setup.
		assertEquals(40, alice.getMaxHealth());
		assertEquals("§6[ZeroEco] Eco §cCoins", write("[ZeroEco]", "Eco", "Coins"));
		// Tick 60 is the broadcast's first run, printing once to Alice and once to the console.
		tick(60);
		assertEquals(2, said().size());
	}

	@Test
	void joinGreetsEverybodyAndSetsMaxHealth40() {
		Player bob = server.join("Bob");
		// Bob's welcome comes first because it is sent during the event, before the server
		// broadcasts the join message to Alice, Bob and the console in join order.
		assertEquals(List.of("[Bob] Welcome again, Bob", "[Alice] [+] Bob joined DorviRex!", "[Bob] [+] Bob joined DorviRex!", "[console] [+] Bob joined DorviRex!"), said());
		assertEquals(40, bob.getMaxHealth());
	}

	@Test
	void firstJoinGivesHealth40AndTheKit() {
		assertEquals(40, alice.getHealth());
		assertEquals(KIT, items(0, 4));
		// Handlers may run in any order, so join2 must work before join1 too.
		Player bob = new Player("Bob", at(0));
		// Bob is unknown to the server, join1 never ran, and the stub rejects health above max, so
		// 40 shows join2 raises max health itself.
		new DorviRex().join2(new PlayerJoinEvent(bob));
		assertEquals(40, bob.getHealth());
	}

	@Test
	void secondJoinGivesNoKit() {
		// Rejoining reuses the same Player, now flagged as played before, so no second kit fills
		// slot 4.
		server.quit(alice);
		server.join("Alice");
		assertNull(alice.getInventory().getContents()[4]);
	}

	@Test
	void quitIsAnnouncedToThoseOnline() {
		Player bob = server.join("Bob");
		said();
		server.quit(bob);
		assertEquals(List.of("[Alice] [-] Bob leaved DorviRex!", "[console] [-] Bob leaved DorviRex!"), said());
	}

	@Test
	void movingRefillsFoodBelow19() {
		alice.setFoodLevel(18);
		server.move(alice, at(1));
		assertEquals(20, alice.getFoodLevel());
	}

	@Test
	void movingLeavesFoodAt19() {
		// 19 is the boundary: only levels below it are refilled to 20.
		alice.setFoodLevel(19);
		server.move(alice, at(1));
		assertEquals(19, alice.getFoodLevel());
	}

	@Test
	void magicRodLaunchesASnowballIntoTheAir() {
		alice.getInventory().setHeldItemSlot(2);
		// Slot 2 holds the Magic Rod; a null location is a right-click into the air, and the
		// snowball starts at Alice's spawn, 0 64 0.
		server.interact(alice, null);
		assertEquals(List.of("[console] Alice launched Snowball at world 0.0 64.0 0.0", "[console] Effect POTION_BREAK at world 0.0 64.0 0.0"), said());
	}

	@Test
	void magicRodOnABlockAndASwordInTheAirLaunchNothing() {
		alice.getInventory().setHeldItemSlot(2);
		server.interact(alice, at(1));
		alice.getInventory().setHeldItemSlot(0);
		server.interact(alice, null);
		assertEquals(List.of(), said());
	}

	@Test
	void snowballDeals10Damage() {
		Player bob = server.join("Bob");
		// A projectile starts at 0 damage in the stub, so 40 falling to 30 shows the handler sets
		// 10.
		server.damage(alice.launchProjectile(Snowball.class), bob);
		assertEquals(30, bob.getHealth());
	}

	@Test
	void shearsPoisonThePlayerHit() {
		choose("Assasin");
		Player bob = server.join("Bob");
		// Slot 4 holds the shears the Assasin sign gave, the first slot after the join kit.
		alice.getInventory().setHeldItemSlot(4);
		server.damage(alice, bob);
		assertEquals(List.of("POISON 200 0"), effects(bob));
	}

	@Test
	void swordPoisonsNobody() {
		Player bob = server.join("Bob");
		// A melee hit starts at 1 damage, so 39 shows the plugin leaves sword hits unchanged.
		server.damage(alice, bob);
		assertEquals(39, bob.getHealth());
		assertEquals(List.of(), effects(bob));
	}

	@Test
	void openBetaIsBroadcastAfter60TicksThenEvery700() {
		// The task runs at tick 60 and then whenever ticks minus 60 is a multiple of 700, so at
		// 60, 760, 1460, and nothing prints at 59 or from 61 to 759.
		tick(59);
		assertEquals(List.of(), said());
		tick(1);
		assertEquals(List.of("[Alice] [+] Welcome to the Open Beta of DorviRex!", "[console] [+] Welcome to the Open Beta of DorviRex!"), said());
		tick(699);
		assertEquals(List.of(), said());
		tick(1);
		assertEquals(2, said().size());
	}

	@Test
	void kitCommandHealsAndGivesTheKit() {
		// Alice hits herself for 1, leaving 39, so the heal to 40 is visible.
		server.damage(alice, alice);
		said();
		server.dispatchCommand(alice, "kit");
		assertEquals(List.of(ISSUED + "kit", "[Alice] [+] Your kit have been spawned"), said());
		assertEquals(40, alice.getHealth());
		assertEquals(KIT, items(4, 8));
		// The Elfe class cuts max health to 20 and its kit fills slots 8 to 11, so the next /kit
		// heals only to 20 and lands in 12 to 15.
		choose("Elfe");
		server.dispatchCommand(alice, "kit");
		assertEquals(20, alice.getHealth());
		assertEquals(KIT, items(12, 16));
	}

	@Test
	void dorvirexCommandTellsAboutTheMinigame() {
		server.dispatchCommand(alice, "dorvirex");
		assertEquals(List.of(ISSUED + "dorvirex", "[Alice] [+] For starter stuff do /kit", "[Alice] [+] Minigame coded by: Kestrel"), said());
	}

	@Test
	void zeroecoMoneyRunsBalanceAndShopIsBusy() {
		server.dispatchCommand(alice, "zeroeco money");
		// Only the command name is lowercased for lookup, so ZeroEco matches; money runs /balance,
		// which nothing declares, hence UNKNOWN.
		server.dispatchCommand(alice, "ZeroEco shop");
		assertEquals(List.of(ISSUED + "zeroeco money", ISSUED + "balance", UNKNOWN,
				ISSUED + "ZeroEco shop", "[Alice] [+] We are busy with this feature!"), said());
	}

	@Test
	void zeroecoWithoutAKnownArgumentShowsTheHelp() {
		server.dispatchCommand(alice, "zeroeco");
		// The last line lacks the [+] prefix of the plugin's own replies, matching the usage line
		// the stub server sends when onCommand returns false.
		assertEquals(List.of(ISSUED + "zeroeco", "[Alice] [+] Zero Economy", "[Alice] [+] /zeroeco <money> - See the amount of money you have",
				"[Alice] [+] /zeroeco <shop> - Pop up the shop", "[Alice] /zeroeco [money|shop]"), said());
	}

	@Test
	void markerSignsAreColouredInAnyCasing() {
		// Marker and class name are recognised in any casing and rewritten in canonical form with
		// colours, while the second line stays as typed.
		assertEquals("§6[ZeroJoin] Class §cOgr", write("[zerojoin]", "Class", "ogr"));
		assertEquals("§6[ZeroJoin] CLASS §cElfe", write("[ZEROJOIN]", "CLASS", "ELFE"));
		assertEquals("§6[ZeroJoin] class §cAssasin", write("[ZeroJoin]", "class", "assasin"));
		assertEquals("§6[ZeroInfo] info §cDonate", write("[zeroinfo]", "info", "donate"));
		assertEquals("§6[ZeroEco] Eco §cCoins", write("[ZEROECO]", "Eco", "coins"));
	}

	@Test
	void otherSignsAreStoredAsWritten() {
		// Ranger is not a known class, so even the known marker is left uncoloured.
		assertEquals("[ZeroJoin] Class Ranger", write("[ZeroJoin]", "Class", "Ranger"));
	}

	@Test
	void ogrSignGivesSlownessAndTheKit() {
		choose("Ogr");
		// 100000000 ticks at amplifier 1, which the terminal's look shows as level 2.
		assertEquals(List.of("SLOW 100000000 1"), effects(alice));
		assertEquals(KIT, items(4, 8));
	}

	@Test
	void elfeSignSetsMaxHealth20AndGivesSpeedAndTheKit() {
		choose("Elfe");
		assertEquals(20, alice.getMaxHealth());
		assertEquals(List.of("SPEED 100000000 1"), effects(alice));
		assertEquals(KIT, items(4, 8));
	}

	@Test
	void assasinSignGivesJumpBoostAndTheHiddenBladeForTheSword() {
		choose("Assasin");
		assertEquals(20, alice.getMaxHealth());
		assertEquals(List.of("JUMP 100000000 3"), effects(alice));
		// The Hidden Blade takes the sword's place; the other three kit items follow.
		assertEquals(List.of("SHEARS 1 §cInfected Hidden Blade [For the ecro!]", KIT.get(1), KIT.get(2), KIT.get(3)), items(4, 8));
	}

	@Test
	void unmarkedSignDoesNothing() {
		// The sign at x 9 differs from a marked Ogr sign only by its missing colour codes, so the
		// click handler keys on them.
		server.interact(alice, at(9));
		assertEquals(List.of(), said());
		assertEquals(List.of(), effects(alice));
		assertNull(alice.getInventory().getContents()[4]);
	}

	@Test
	void donateAndCoinsSignsRunTheirCommands() {
		write("[ZeroInfo]", "Info", "Donate");
		server.interact(alice, at(1));
		write("[ZeroEco]", "Eco", "Coins");
		server.interact(alice, at(1));
		// Both signs run donate and balance as Alice, and nothing declares either, so each gives
		// UNKNOWN after its issued log.
		assertEquals(List.of(ISSUED + "donate", UNKNOWN, ISSUED + "balance", UNKNOWN), said());
	}
}
