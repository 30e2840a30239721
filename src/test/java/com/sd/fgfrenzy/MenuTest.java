/*
 * Drives the game's menus by taps and checks, after each tap, which screen Host.screen() reads
 * from the renderer's static flags. The first test walks from the title through every menu of a
 * new two-player points game, then through options, high scores and exit. The second test checks
 * that taps off an item or inside the debounce are ignored.
 */
package com.sd.fgfrenzy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MenuTest extends GameTest {
	/**
	 * Each step taps one row and asserts where it leads, so a step only holds if all the steps
	 * before it did.
	 */
	private void step(float y, String screen) {
		tapRow(y);
		assertEquals(screen, Host.screen());
	}

	@Test
	public void everyScreenIsReachedByTapsAndBackGoesOneScreenBack() {
		step(0.28f, "main menu"); // no CONTINUE without a game
		step(0.15f, "new game");
		step(-0.15f, "main menu");
		step(0.15f, "new game");
		step(0f, "players");
		step(-0.15f, "new game");
		step(0f, "players");
		step(0f, "difficulty"); // 2 players
		step(-0.3f, "players");
		step(0f, "difficulty");
		step(-0.15f, "game length"); // HARD
		step(-0.3f, "difficulty");
		step(-0.15f, "game length");
		step(0f, "kicks");
		step(-0.3f, "game length");
		step(0.15f, "minutes");
		step(-0.3f, "game length");
		step(-0.15f, "points");
		step(0f, "start"); // 10000
		GameMode mode = FGFRenderer.GameMode;
		assertFalse(mode.arcade);
		assertFalse(mode.oneplayers);
		assertEquals(3, mode.gmode);
		assertEquals(2, mode.playto);
		assertEquals(10000, mode.totalpoints);
		step(0f, "play"); // START
		assertTrue(FGFRenderer.inprogress);
		assertTrue(FGFRenderer.player1turn);

		// The pause tap lies off the menu rows, and ten frames pass so the debounce clears before
		// the next tap.
		host.tap(px(-0.2f), py(-0.175f)); // pause
		host.frames(10);
		step(0f, "options");
		step(0f, "options"); // the check box
		assertTrue(FGFRenderer.flip2p);
		step(0f, "options");
		assertFalse(FGFRenderer.flip2p);
		step(-0.15f, "main menu");
		step(-0.15f, "high scores");
		step(-0.3f, "main menu");
		step(-0.3f, "exit");
		step(0f, "main menu"); // NO
		step(0.28f, "play"); // CONTINUE
		host.tap(px(-0.2f), py(-0.175f));
		host.frames(10);
		step(-0.3f, "exit");
		// YES finishes the activity instead of changing screen, so the tap is checked through
		// isFinishing.
		tapRow(0.15f); // YES
		assertTrue(host.activity.isFinishing());
	}

	@Test
	public void aTapIsTakenOncePerPressAndOnlyOnAnItem() {
		host.tap(px(0.5f), py(0.15f)); // beside NEW GAME
		assertFalse(FGFRenderer.anypressed);
		host.tap(400, py(0.07f)); // between two rows
		assertEquals("main menu", Host.screen());
		host.tap(400, py(0.15f));
		host.tap(400, py(0.15f)); // within the debounce: ARCADE is not taken
		assertEquals("new game", Host.screen());
		// Ten frames clear the debounce, so the same tap is now taken and leads on to the start
		// screen.
		host.frames(10);
		host.tap(400, py(0.15f));
		assertEquals("start", Host.screen());
	}
}
