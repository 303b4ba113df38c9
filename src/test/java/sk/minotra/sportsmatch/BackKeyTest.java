package sk.minotra.sportsmatch;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BackKeyTest {

	@Test
	public void backStepsOutOfEachScreen() {
		Host.start("SportsMatch.jad");
		Host.toMenu();
		Host.press(Host.DOWN);
		Host.pressTo(Host.FIRE, 12);
		Host.pressTo(Host.BACK, 1);
		Host.pressTo(Host.BACK, 6);
		Host.pressTo(Host.RIGHT_SOFT, 1);
		Host.pressTo(Host.FIRE, 2);
		Host.pressTo(Host.BACK, 1);
		Host.play(0);
		// after a pause during the deal, back in play pauses: resume keeps the clock, leaving saves
		Host.pressTo(Host.RIGHT_SOFT, 10);
		Host.pressTo(Host.FIRE, 2);
		Host.press(Host.FIRE);
		Host.waitFor(() -> X.game.gameMode == 5);
		Host.sleep(1000);
		Host.pressTo(Host.BACK, 10);
		Host.pressTo(Host.FIRE, 2);
		assertTrue(System.currentTimeMillis() - X.game.startTimeCounter >= 1000);
		Host.pressTo(Host.BACK, 10);
		Host.press(Host.UP);
		Host.pressTo(Host.FIRE, 1);
		Host.pressTo(Host.FIRE, 2);
		Host.pressTo(Host.FIRE, 11);
	}
}
