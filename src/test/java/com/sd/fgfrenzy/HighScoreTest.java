/*
 * Checks the ten best scores: an arcade game that runs out its clock enters its score, and the
 * table is reloaded after a relaunch. checkScores places each score in order, moving lower ones
 * down and dropping one below the tenth.
 */
package com.sd.fgfrenzy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HighScoreTest extends GameTest {
	/**
	 * The ten slots, best first.
	 */
	private static int[] table() {
		return new int[] {FieldGoalFeverActivity.highscore1, FieldGoalFeverActivity.highscore2,
				FieldGoalFeverActivity.highscore3, FieldGoalFeverActivity.highscore4,
				FieldGoalFeverActivity.highscore5, FieldGoalFeverActivity.highscore6,
				FieldGoalFeverActivity.highscore7, FieldGoalFeverActivity.highscore8,
				FieldGoalFeverActivity.highscore9, FieldGoalFeverActivity.highscore10};
	}

	@Test
	public void endedArcadeGamePutsItsScoreInTheTableWhichSurvivesARelaunch() {
		startArcade();
		FGFRenderer.GameMode.totalseconds = 3; // a short arcade game
		// A centre kick in no wind scores 500.
		kick(0f, -4000f);
		for (int i = 0; i < 300 && !FGFRenderer.gameover; i++)
			host.frames(1);
		assertTrue(FGFRenderer.gameover);
		assertEquals(500, FieldGoalFeverActivity.highscore1);

		host.controller.pause().stop().destroy();
		// Launch zeroes highscore1, so 500 again can only come from the saved table.
		launch();
		assertEquals(500, FieldGoalFeverActivity.highscore1);
	}

	@Test
	public void scoreTakesItsPlaceAndMovesTheLowerOnesDown() {
		for (int s = 1000; s > 100; s -= 100) {
			FGFRenderer.score = s;
			FieldGoalFeverActivity.checkScores();
		}
		// 650 lands fifth, moving 600 through 200 down a place.
		FGFRenderer.score = 650;
		FieldGoalFeverActivity.checkScores();
		FGFRenderer.score = 50; // below the tenth
		FieldGoalFeverActivity.checkScores();
		assertArrayEquals(new int[] {1000, 900, 800, 700, 650, 600, 500, 400, 300, 200}, table());
	}
}
