/*
 * Wins a whole classic game by turning the pairs found in a copy of the dealt board. It then
 * checks the score, the turn count and the end-of-game deduction for time and turns, and that a
 * name typed on the score screen is stored with that score in the first table.
 */
package sk.minotra.sportsmatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ClassicGameTest {

	@Test
	public void aWonGameScoresTheBonusDeductsTimeAndTurnsAndTakesAName() throws Exception {
		Host.start("SportsMatch.jad");
		Host.toMenu();
		Host.play(0);
		assertEquals(Defines.MODE_GAME_INTRO, X.game.gameMode);
		Host.press(Host.FIRE);
		Host.waitFor(() -> X.game.gameMode == Defines.GAME_MODE_PLAY);
		int[] cards = X.game.game.karty.clone();
		boolean[] found = new boolean[64];
		// Only 31 pairs are turned by hand; the game turns the last pair itself, which the wait
		// for GAME_LAST_TURN expects.
		for (int pair = 0; pair < 31; pair++) {
			int first = 0;
			// first is the lowest card not yet found and second the next card with the same
			// picture, so each pass takes a new pair.
			while (found[first]) {
				first++;
			}
			int second = first + 1;
			while (cards[second] != cards[first]) {
				second++;
			}
			found[first] = found[second] = true;
			Host.turn(first);
			Host.turn(second);
		}
		Host.waitFor(() -> X.game.gameMode == Defines.GAME_LAST_TURN);
		Host.press(Host.FIRE);
		Host.waitFor(() -> X.game.mode == Defines.MODE_WIN_GAME);
		// nine matches in a row score 60 + 120 + ... + 540, then the row starts again
		assertEquals(3 * 2700 + 60 + 120 + 180 + 240, X.game.score);
		assertEquals(31, X.game.turnCounter);
		// This bounds how much the next step may take off: the end time plus the turn count.
		long deduction = X.game.endTime + X.game.turnCounter;

		Host.press(Host.RIGHT_SOFT);
		Host.waitFor(() -> X.game.endTime == 0 && X.game.turnCounter == 0);
		int score = X.game.score;
		// The score must have dropped below 8700 by no more than that deduction.
		assertTrue(score < 8700 && score >= 8700 - deduction);
		Host.pressTo(Host.RIGHT_SOFT, Defines.MODE_SCORE);
		assertEquals(ScoreCanvas.MODE_GET_NAME, X.scoreCanvas.mode);
		// Keys 9 and then 12 enter the name AJ, and the left soft key confirms it.
		X.scoreCanvas.keyPressed(9);
		X.scoreCanvas.keyPressed(12);
		X.scoreCanvas.keyPressed(Host.LEFT_SOFT);
		assertEquals(ScoreCanvas.MODE_SHOW_SCORES, X.scoreCanvas.mode);
		assertEquals("AJ " + score + " local", OnlineScoresTest.savedRows(0).get(0));
	}
}
