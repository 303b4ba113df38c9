package sk.minotra.sportsmatch;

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
		Host.press(Host.FIRE);
		Host.waitFor(() -> X.game.gameMode == 5);
		Host.pressTo(Host.BACK, 10);
	}
}
