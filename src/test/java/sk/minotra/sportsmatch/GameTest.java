/*
 * Exercises Game directly, on the instance the started MIDlet built. Shuffling must keep each of
 * the 32 pictures twice on the 64 cards of karty and once in arcadeCards. dda must bring a
 * position step by step onto its target, and matching the last but one pair must make the game
 * turn the final pair itself.
 */
package sk.minotra.sportsmatch;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

public class GameTest {

	@BeforeClass
	public static void start() {
		Host.start("SportsMatch.jad");
	}

	@Test
	public void shufflingKeepsEveryPairAndEveryPicture() {
		Game game = X.game.game;
		game.shakeCards();
		// Each picture value of karty must occur exactly twice; comparing through Arrays.toString
		// shows every count when the check fails.
		int[] counts = new int[32];
		for (int card : game.karty) {
			counts[card]++;
		}
		int[] two = new int[32];
		Arrays.fill(two, 2);
		assertEquals(Arrays.toString(two), Arrays.toString(counts));
		game.shakeHalf();
		int[] pictures = game.arcadeCards.clone();
		Arrays.sort(pictures);
		for (int i = 0; i < 32; i++) {
			assertEquals(i, pictures[i]);
		}
	}

	@Test
	public void aCardMovedAlongItsColumnReachesItsCell() {
		Game game = X.game.game;
		// The first call starts from the bottom left. The loop then restarts from 62, 2 and calls
		// dda toward 62, 212 until y arrives or 100 calls pass, and the position must end exactly
		// on the target with x unchanged.
		game.pociatocneX = 0;
		game.pociatocneY = Defines.HEIGHT;
		game.dda(2, 2, 6);
		game.pociatocneX = 62;
		game.pociatocneY = 2;
		for (int step = 0; step < 100 && game.pociatocneY != 212; step++) {
			game.dda(62, 212, 6);
		}
		assertEquals(62, game.pociatocneX);
		assertEquals(212, game.pociatocneY);
	}

	/** Cards 10 and 11 are a pair just matched (face up); the given cards are still face down. */
	static void matched(Game game, int... faceDown) {
		// Card i gets picture i / 2, so cards 2k and 2k+1 pair; every card starts at 2, then the
		// pair 10, 11 is set to 0 and the given cards to 1.
		for (int i = 0; i < 64; i++) {
			game.karty[i] = i / 2;
			game.kartyCheck[i] = 2;
		}
		game.kartyCheck[10] = game.kartyCheck[11] = 0;
		for (int card : faceDown) {
			game.kartyCheck[card] = 1;
		}
		// Both picks on Game are cleared, and X.game's pick is set to known values so that the
		// checks can see whether checkLastTurn replaces them.
		game.X1 = game.X2 = Game.INT_NULL;
		X.game.X1 = 2;
		X.game.Y1 = 1;
		X.game.X2 = 3;
		X.game.Y2 = 1;
		X.game.gameMode = Defines.GAME_MODE_PLAY;
		game.checkLastTurn();
	}

	@Test
	public void matchingTheLastButOnePairTurnsTheLastOne() {
		Game game = X.game.game;
		// With four cards still face down, the matched pair becomes 2, lastTurn holds 4 and play
		// goes on.
		matched(game, 20, 21, 30, 31);
		assertEquals(2, game.kartyCheck[10]);
		assertEquals(4, game.lastTurn);
		assertEquals(Defines.GAME_MODE_PLAY, X.game.gameMode);

		// With one pair left, the game switches to GAME_LAST_TURN and picks cards 20 and 21, which
		// on the 8-column board sit in row 20 / 8 = 2 at columns 20 % 8 = 4 and 5.
		matched(game, 20, 21);
		assertEquals(Defines.GAME_LAST_TURN, X.game.gameMode);
		assertEquals(4, X.game.X1);
		assertEquals(2, X.game.Y1);
		assertEquals(5, X.game.X2);
		assertEquals(2, X.game.Y2);
	}
}
