/*
 * Runs the plug-in end to end on the stub server, which is started once for the whole class over a
 * temporary folder seeded with a warps file and an economy where Steve holds 10. Each test feeds
 * lines such as commands, sign, click, break and tp through run, then checks the text the player
 * was told. The server, warps file, config, single sign block and balances all carry over between
 * tests, so money checks compare against the balance read at the start of the test.
 */
package com.ralbeto.signport;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.List;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.entity.Player;
import org.bukkit.event.block.SignChangeEvent;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class SignPortTest {
	/**
	 * Static so that JUnit makes it once per class, before start() uses it.
	 */
	@TempDir
	static Path root;
	static Path data;
	static Server server;
	static Economy economy = new Economy();

	@BeforeAll
	static void start() throws Exception {
		data = Files.createDirectories(root.resolve("plugins/SignPort"));
		// gone points at nether, a world the stub server lacks, so loading must skip it.
		Files.writeString(data.resolve("warps.yml"), "warps:\n  spawn: {world: world, x: 1, y: 2, z: 3, yaw: 0, pitch: 0}\n"
				+ "  gone: {world: nether, x: 1, y: 2, z: 3, yaw: 0, pitch: 0}");
		// A balance of 10 covers a price of 4 but not 1000, the two prices tried below.
		economy.depositPlayer("Steve", 10);
		server = Server.start(root.toFile(), economy);
	}

	// Steve holds every permission and an account; Alex only the given permissions.
	static Player steve() {
		// server.permissions holds every permission plugin.yml declares; each call gives a fresh
		// player at x 0 with no messages.
		return new Player("Steve", new Location(server.getWorld("world"), 0, 0, 0, 0, 0), server.permissions);
	}

	static Player alex(String... permissions) {
		// Alex never gets a deposit, so he has no account, which the refused-click test relies on.
		return new Player("Alex", steve().getLocation(), List.of(permissions));
	}

	static String run(Player player, String... lines) {
		for (String line : lines)
			server.run(player, line);
		// Drops each colour code and the prefix, so "§a[SignPort] 'home' was created." becomes
		// "'home' was created.".
		String told = String.join("\n", player.messages).replaceAll("\u00A7.|\\[SignPort] ", "");
		player.messages.clear();
		return told;
	}

	static String warps() throws Exception {
		return Files.readString(data.resolve("warps.yml"));
	}

	@Test
	void startLoadsWarpsSkippingUnknownWorlds() {
		assertSame(economy, Plugin.getEcon());
		String list = run(steve(), "/signport list");
		assertTrue(list.contains("]--------\n1. spawn") && !list.contains("gone"));
	}

	@Test
	void helpShowsPermittedLines() {
		assertEquals(5, run(steve(), "/signport").lines().count());
		assertTrue(run(alex("signport.help", "signport.list"), "/signport ?").matches("-+ SignPort commands -+\n/signport list.*"));
	}

	@Test
	void createSavesWarpAtPlayerAndRefusesBadNames() throws Exception {
		Player steve = steve();
		assertEquals("'my home' was created.", run(steve, "tp 5 6 7", "/signport create my home"));
		assertTrue(warps().contains("my home:\n    world: world\n    x: 5.0\n    y: 6.0"));
		assertEquals("/signport create <name>", run(steve, "/signport create"));
		assertTrue(run(steve, "/signport create b4d").contains("special characters"));
		assertTrue(run(steve, "/signport create MY HOME").contains("already exists"));
	}

	@Test
	void removeDeletesSavedWarp() throws Exception {
		assertTrue(run(steve(), "/signport create gate", "/signport remove GATE").endsWith("'GATE' was removed."));
		assertFalse(warps().contains("gate"));
		assertTrue(run(steve(), "/signport remove gate").contains("does not exist"));
	}

	@Test
	void listShowsTenAPage() {
		// Creates 11 warps, so together with spawn the first page is full: a header plus ten lines
		// makes 11.
		for (char c = 'a'; c <= 'k'; c++)
			run(steve(), "/signport create page " + c);
		assertEquals(11, run(steve(), "/signport list").lines().count());
		assertTrue(run(steve(), "/signport list x").contains("valid integer\n--------[Warps (1/"));
		// The backreference requires both numbers in (n/n) to match, so page 99 falls back to the
		// last page.
		assertTrue(run(steve(), "/signport list 99").matches("(?s)--------\\[Warps \\((\\d+)/\\1\\)].*"));
	}

	@Test
	void unknownSubcommandAndConsoleAreRefused() {
		assertTrue(run(steve(), "/signport fly").contains("not recognized"));
		StringBuilder told = new StringBuilder();
		// A lambda sender is not a Player, so the command refuses it.
		new Commands().onCommand(told::append, null, "signport", new String[0]);
		assertEquals("In game use only.", told.toString());
	}

	@Test
	void writingTaggedSignNeedsPermissionAndTakesConfiguredTag() {
		String[] lines = {"[signport]", "spawn", "", ""};
		server.getPluginManager().callEvent(new SignChangeEvent(new Block(new Sign()), steve(), lines));
		assertEquals("[SignPort]", lines[0]);
		Player alex = alex("signport.use");
		// Alex may use signs but not create them, so the sign stays blank and clicking it says
		// nothing.
		assertTrue(run(alex, "sign [SignPort]|spawn||").contains("permission to create"));
		assertEquals("", run(alex, "click"));
	}

	@Test
	void clickingSignChargesAndWarps() {
		Player steve = steve();
		double balance = economy.getBalance("Steve");
		assertTrue(run(steve, "sign [SignPort]|SPAWN|4|", "click").matches("Sign port created.\n\\$4.00 has .*\nYou have been warped to spawn."));
		assertEquals(1.0, steve.getLocation().getX());
		assertEquals(balance - 4, economy.getBalance("Steve"));
	}

	@Test
	void refusedClicksNeitherChargeNorWarp() {
		Player steve = steve();
		double balance = economy.getBalance("Steve");
		assertTrue(run(steve, "sign [SignPort]|spawn|1000|", "click").endsWith("enough money."));
		// Alex clicks the sign Steve wrote last, which is priced 1000.
		assertTrue(run(alex("signport.use"), "click").contains("an account"));
		assertTrue(run(alex(), "click").contains("permission to use"));
		assertTrue(run(steve, "sign [SignPort]|spawn|x|", "click").contains("on line 3"));
		assertTrue(run(steve, "sign [SignPort]|nowhere||", "click").contains("is broken"));
		// Steve is the same object throughout, so an x that is still 0 shows that no click warped
		// him.
		assertEquals(0.0, steve.getLocation().getX());
		assertEquals(balance, economy.getBalance("Steve"));
	}

	@Test
	void breakingSignNeedsPermission() {
		run(steve(), "sign [SignPort]|spawn||");
		assertTrue(run(alex(), "break").contains("permission to remove"));
		assertEquals("You have been warped to spawn.", run(steve(), "click"));
		// After a permitted break the block is air, so the click finds no sign.
		assertEquals("", run(steve(), "break", "click"));
	}

	@Test
	void setupAndSignsFollowConfigEdits() throws Exception {
		assertTrue(run(steve(), "/signport setup").startsWith("Line 1: '[SignPort]'"));
		Path config = data.resolve("config.yml");
		String original = Files.readString(config);
		Files.writeString(config, "properties: {sign-tag: '[Go]', warp-message: Off to <warp>}");
		assertTrue(run(steve(), "/signport setup").startsWith("Line 1: '[Go]'"));
		// The lower-case tag is still recognised, and <warp> becomes spawn.
		assertEquals("Sign port created.\nOff to spawn", run(steve(), "sign [go]|spawn||", "click"));
		// Restored so that tests after this one see the original tag.
		Files.writeString(config, original);
	}
}
