package sk.minotra.sportsmatch;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest {

	@Test
	public void keysLeadFromTheLogoToAClassicGameInPlay() {
		Host.start("SportsMatch.jad");
		assertEquals(0, X.game.mode);
		Host.pressTo(Host.FIRE, 19);
		Host.pressTo(Host.FIRE, 17);
		Host.pressTo(Host.FIRE, 21);
		Host.pressTo(Host.LEFT_SOFT, 15);
		Host.pressTo(Host.LEFT_SOFT, 20);
		assertEquals(25, MainCanvas.music);
		assertEquals(X.game.strOn, MainCanvas.optVal[0]);
		Host.pressTo(Host.FIRE, 1);
		Host.pressTo(Host.FIRE, 2);
		Host.press(Host.FIRE);
		Host.waitFor(() -> X.game.gameMode == 1);
		Host.press(Host.FIRE);
		Host.waitFor(() -> X.game.gameMode == 5);
		for (int i = 0; i < 64; i++) {
			assertEquals(1, X.game.game.kartyCheck[i]);
		}
		Host.press(Host.FIRE);
		Host.waitFor(() -> X.game.gameMode == 13);
		assertEquals(0, X.game.X1);
	}
}
