/*
 * Plays the game in the third row of the game menu, deals its first level and turns two cards that
 * do not match again and again. After each three misses the game must blink, then come back to
 * play with one life fewer while lives remain, and reach the end screen once none are left.
 */
package sk.minotra.sportsmatch;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ArcadeTest {

	@Test
	public void threeMissesCostALifeAndNoLivesEndTheGame() {
		Host.start("SportsMatch.jad");
		Host.toMenu();
		Host.play(2);
		assertEquals(Defines.GAME_SHOW_ARCADE_CARDS, X.game.gameMode);
		assertEquals(2, MainCanvas.table);
		Host.deal(Defines.GAME_SHOW_ARCADE_CARDS);
		// the first level shows two pairs
		List<Integer> dealt = new ArrayList<Integer>();
		for (int i = 0; i < 64; i++) {
			if (X.game.game.kartyCheck[i] == 1) {
				dealt.add(i);
			}
		}
		assertEquals(4, dealt.size());
		int first = dealt.get(0);
		// other starts as first and ends as the last dealt card whose picture differs from
		// first's, so the two turns never make a pair.
		int other = first;
		for (int card : dealt) {
			if (X.game.game.karty[card] != X.game.game.karty[first]) {
				other = card;
			}
		}
		// life counts down 2, 1, 0; on the last round there is no return to play to wait for, only
		// the end screen.
		for (int life = 2; life >= 0; life--) {
			for (int miss = 0; miss < 3; miss++) {
				Host.turn(first);
				Host.turn(other);
			}
			Host.waitFor(() -> X.game.gameMode == Defines.GAME_MODE_BLINK);
			if (life > 0) {
				// Copies life into an effectively final local so that the lambda may read it.
				int lives = life;
				Host.waitFor(() -> X.game.gameMode == Defines.GAME_MODE_PLAY && X.game.life == lives);
			}
		}
		Host.waitFor(() -> X.game.mode == Defines.MODE_END_GAME);
		Host.pressTo(Host.FIRE, Defines.MODE_MENU);
	}
}
