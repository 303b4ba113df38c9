/*
 * Matches one pair in a classic game, leaves through the in-game menu and reads the save in record
 * store B. It then starts the same game twice: resuming must restore board, turned cards, score,
 * turn count and played time, and declining must clear the saved time.
 */
package sk.minotra.sportsmatch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;

import org.junit.Test;

public class PauseResumeTest {

	/** Pauses with the right soft key and leaves to the main menu from the in-game menu. */
	static void leave() {
		Host.pressTo(Host.RIGHT_SOFT, Defines.MODE_QUIT_GAME);
		Host.press(Host.UP);
		Host.pressTo(Host.FIRE, Defines.MODE_MENU);
	}

	@Test
	public void aLeftClassicGameIsSavedAndResumedOrCleared() throws Exception {
		Host.start("SportsMatch.jad");
		Host.toMenu();
		Host.play(0);
		Host.press(Host.FIRE);
		Host.waitFor(() -> X.game.gameMode == Defines.GAME_MODE_PLAY);
		int[] cards = X.game.game.karty;
		int second = 1;
		// second is the other card with card 0's picture, so the two turns make a pair worth 60.
		while (cards[second] != cards[0]) {
			second++;
		}
		Host.turn(0);
		Host.turn(second);
		Host.waitFor(() -> X.game.score == 60);
		Host.pressTo(Host.RIGHT_SOFT, Defines.MODE_QUIT_GAME);
		Host.pressTo(Host.FIRE, Defines.MODE_NEW_GAME);
		int[] board = X.game.game.karty.clone();
		int[] turned = X.game.game.kartyCheck.clone();
		leave();
		DataInputStream saved = Host.record("B");
		// Each card is saved as three ints (picture, kartyCheck value and a 1), so 64 cards take
		// 64 * 12 bytes before the played time, which is stored as a long.
		for (int i = 0; i < 64; i++) {
			assertEquals(board[i], saved.readInt());
			assertEquals(turned[i], saved.readInt());
			assertEquals(1, saved.readInt());
		}
		long playedMillis = saved.readLong();

		Host.play(0);
		// With a save in store B, starting the game asks first, and the right soft key resumes it.
		assertEquals(Defines.MODE_DELETE_SAVED, X.game.mode);
		Host.pressTo(Host.RIGHT_SOFT, Defines.MODE_NEW_GAME);
		assertEquals(Defines.GAME_MODE_PLAY, X.game.gameMode);
		assertArrayEquals(board, X.game.game.karty);
		assertArrayEquals(turned, X.game.game.kartyCheck);
		assertEquals(60, X.game.score);
		assertEquals(1, X.game.turnCounter);
		// The played time counts toward the clock, so startTimeCounter must lie at least that far
		// in the past.
		assertTrue(System.currentTimeMillis() - X.game.startTimeCounter >= playedMillis);

		leave();
		Host.play(0);
		assertEquals(Defines.MODE_DELETE_SAVED, X.game.mode);
		// The left soft key declines: a fresh game starts at its intro and the saved time in B
		// reads 0.
		Host.pressTo(Host.LEFT_SOFT, Defines.MODE_NEW_GAME);
		assertEquals(Defines.MODE_GAME_INTRO, X.game.gameMode);
		saved = Host.record("B");
		saved.skipBytes(64 * 12);
		assertEquals(0, saved.readLong());
	}
}
