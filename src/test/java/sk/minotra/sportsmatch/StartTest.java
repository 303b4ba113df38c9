package sk.minotra.sportsmatch;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest {

	@Test
	public void keysLeadFromTheLogoToAClassicGameInPlay() {
		Host.start("SportsMatch.jad");
		assertEquals(0, X.game.mode);
		Host.toMenu();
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
