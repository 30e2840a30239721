package com.sd.fgfrenzy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

public class KickTest extends GameTest {
	// Texture shifts, each followed by its undoing, of the font cells "8", "5" and "0" (alphabet
	// indexes 34, 31 and 26)
	private static final List<String> EIGHTFIFTY = List.of("0.25,-0.5", "-0.25,0.5", "0.875,-0.375",
			"-0.875,0.375", "0.25,-0.375", "-0.25,0.375");

	@Test
	public void flingScoresIntoTheBandItCrossesWithTheStreakBonus() {
		startArcade();
		kick(0f, -4000f);
		assertEquals(500, FGFRenderer.score);
		assertTrue(recorder.colors.contains("0.0,1.0,0.0")); // centre band's Goal in green

		recorder.shifts.clear();
		kick(2.4f, -4000f);
		// Outer band 150, and the second make in a row adds 200.
		assertEquals(850, FGFRenderer.score);
		assertTrue(recorder.colors.contains("1.0,0.0,0.0"));
		host.frames(1);
		assertTrue(Collections.indexOfSubList(recorder.shifts, EIGHTFIFTY) >= 0);

		kick(5f, -4000f); // wide
		assertEquals(850, FGFRenderer.score);
		assertEquals(2, FGFRenderer.kicksmade);
		assertEquals(3, FGFRenderer.kickstotal);
	}

	@Test
	public void firstKickShowsTheSameYardsAsItsSpotLater() throws Exception {
		assertEquals((int) (60 - FGFRenderer.GameMode.zpositions[0]), field(host.renderer, "kickYL"));
	}

	@Test
	public void flingKicksOnlyInPlayAndNotWhileTheBallFlies() {
		host.fling(400, 400, 400, 200, 50);
		assertFalse(FGFRenderer.kickstart); // main menu open
		startArcade();
		host.fling(400, 400, 400, 200, 50);
		assertTrue(FGFRenderer.kickstart);
		assertTrue(FGFRenderer.kvelocityY < -3000f); // upward, in pixels per second
		host.frames(5);
		host.fling(400, 400, 500, 300, 50);
		assertEquals(0f, FGFRenderer.kvelocityX, 0f);
	}

	@Test
	public void pauseButtonStopsPlayAndTheClockThroughTheMenusTillContinue() throws Exception {
		startArcade();
		host.frames(5);
		host.tap(px(-0.2f), py(-0.175f));
		assertTrue(FGFRenderer.mainmenu);
		long clock = (Long) field(null, "totalTime");
		host.frames(30);
		tapRow(-0.15f); // HIGH SCORES, from the pause
		host.frames(30);
		assertEquals(clock, field(null, "totalTime"));
		tapRow(-0.3f); // BACK
		tapRow(0.28f); // CONTINUE
		assertFalse(FGFRenderer.mainmenu);
		host.frames(30);
		assertTrue((Long) field(null, "totalTime") > clock);

		// For player 2 with flip2p set, the button turns with the HUD.
		FGFRenderer.flip2p = true;
		FGFRenderer.player1turn = false;
		host.tap(px(-0.2f), py(-0.175f));
		host.frames(10);
		assertFalse(FGFRenderer.mainmenu);
		host.tap(px(0.2f), py(0.175f));
		assertTrue(FGFRenderer.mainmenu);
	}

	@Test
	public void customKicksGameEndsAfterItsKicksAndBackLeavesGameOver() {
		tapRow(0.15f); // NEW GAME
		tapRow(0f); // CUSTOM
		tapRow(0.15f); // 1 player
		tapRow(0.15f); // EASY
		tapRow(0f); // KICKS
		tapRow(0.15f); // 10
		tapRow(0f); // START
		for (int i = 0; i < 10; i++) {
			assertFalse(FGFRenderer.gameover);
			kick(20f, -500f); // short of the posts
		}
		host.frames(1);
		assertTrue(FGFRenderer.gameover);
		assertFalse(FGFRenderer.inprogress);
		assertEquals(0, FieldGoalFeverActivity.highscore1); // not arcade
		tapRow(-0.15f); // BACK
		assertEquals("main menu", Host.screen());
		assertFalse(FGFRenderer.gameover);
	}

	@Test
	public void twoPlayerKicksGameTakesTurnsOnAFlippedScreenAndEndsAfterPlayerTwosLastKick()
			throws Exception {
		tapRow(0f); // OPTIONS
		tapRow(0f); // 2 PLAYER FLIP SCREEN
		tapRow(-0.15f); // BACK
		tapRow(0.15f); // NEW GAME
		tapRow(0f); // CUSTOM
		tapRow(0f); // 2 players
		tapRow(0.15f); // EASY
		tapRow(0f); // KICKS
		tapRow(0.15f); // 10
		tapRow(0f); // START
		kick(0f, -4000f); // player 1, up the screen
		assertFalse(FGFRenderer.player1turn);
		kick(0f, 4000f); // player 2, down the screen turned for player 2
		assertTrue(FGFRenderer.player1turn);
		assertEquals(500, FGFRenderer.score);
		assertEquals(500, field(null, "p2score"));
		for (int i = 1; i < 10; i++) {
			kick(20f, -500f); // short of the posts
			host.frames(1);
			assertFalse(FGFRenderer.gameover);
			kick(20f, 500f);
		}
		host.frames(1);
		assertTrue(FGFRenderer.gameover);
	}

	@Test
	public void pointsGameEndsOnTheKickThatReachesItsPoints() {
		tapRow(0.15f); // NEW GAME
		tapRow(0f); // CUSTOM
		tapRow(0.15f); // 1 player
		tapRow(0.15f); // EASY
		tapRow(-0.15f); // POINTS
		tapRow(0.15f); // 5000
		tapRow(0f); // START
		// Centre kicks with the streak bonus: 500, 1200, 2000, 2900, 3900, 5000
		for (int i = 0; i < 5; i++)
			kick(0f, -4000f);
		host.frames(1);
		assertEquals(3900, FGFRenderer.score);
		assertFalse(FGFRenderer.gameover);
		kick(0f, -4000f);
		host.frames(1);
		assertTrue(FGFRenderer.gameover);
	}
}
