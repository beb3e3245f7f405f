package com.ralbeto.signport;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// A server with no economy, in a JVM of its own; SignPortTest lends its helpers.
class NoEconomyTest {
	@Test
	void pricedSignIsFree(@TempDir File root) throws Exception {
		// A null economy registers no provider, so Plugin.getEcon() is null.
		SignPortTest.server = Server.start(root, null);
		Player steve = SignPortTest.steve();
		assertTrue(SignPortTest.run(steve, "/signport create spawn", "tp 9 9 9", "sign [SignPort]|spawn|5|", "click")
				.endsWith("created.\nYou have been warped to spawn."));
		// Spawn was created at 0,0,0 before the tp to 9, so X 0.0 shows the warp happened.
		assertEquals(0.0, steve.getLocation().getX());
	}
}
