/*
 * Starts game entry 1 and checks that its card intro runs on table 1, shows 32 distinct values
 * across the dealt cards, then starts play with all 64 cards marked 1 in kartyCheck.
 */
package sk.minotra.sportsmatch;

import static org.junit.Assert.assertEquals;

import java.util.HashSet;
import java.util.Map;

import org.junit.Test;

public class SecondGameTest {

	@Test
	public void everyPairIsShownOnceThenPlayStarts() {
		Host.start("SportsMatch.jad");
		Host.toMenu();
		Host.play(1);
		assertEquals(Defines.GAME_SHOW_CARDS_INTRO, X.game.gameMode);
		assertEquals(1, MainCanvas.table);
		Map<Integer, Integer> shown = Host.deal(Defines.GAME_SHOW_CARDS_INTRO);
		assertEquals(32, new HashSet<Integer>(shown.values()).size());
		assertEquals(Defines.GAME_MODE_PLAY, X.game.gameMode);
		for (int i = 0; i < 64; i++) {
			assertEquals(1, X.game.game.kartyCheck[i]);
		}
	}
}
