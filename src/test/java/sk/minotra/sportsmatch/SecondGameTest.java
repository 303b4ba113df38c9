package sk.minotra.sportsmatch;

import static org.junit.Assert.assertEquals;

import java.util.HashSet;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;

public class SecondGameTest {

	@Test
	public void everyPairIsShownOnceThenPlayStarts() {
		Host.start("SportsMatch.jad");
		Host.toMenu();
		Host.play(1);
		assertEquals(2, X.game.gameMode);
		assertEquals(1, MainCanvas.table);
		// the picture that slides past before each pair is dealt; fire skips the rest of the slide
		Map<Integer, Integer> shown = new TreeMap<Integer, Integer>();
		while (X.game.gameMode == 2) {
			int i = X.game.game.i;
			if (X.game.game.showCounter > 0 && X.game.game.showCounter < Defines.WIDTH / 4 && i < 32) {
				shown.put(i, X.game.game.arcadeCards[i]);
				Host.press(Host.FIRE);
			}
			Host.sleep(5);
		}
		assertEquals(32, new HashSet<Integer>(shown.values()).size());
		assertEquals(5, X.game.gameMode);
		for (int i = 0; i < 64; i++) {
			assertEquals(1, X.game.game.kartyCheck[i]);
		}
	}
}
