/*
 * Checks that fire on the first options row toggles the music between 0 and 25 and the shown value
 * between the game's off and on words. It starts from off because the sound question was declined.
 */
package sk.minotra.sportsmatch;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class OptionsTest {

	@Test
	public void musicIsTurnedOnAndOff() {
		Host.start("SportsMatch.jad");
		Host.toMenu();
		assertEquals(0, MainCanvas.music);
		Host.press(Host.DOWN);
		Host.pressTo(Host.FIRE, Defines.MODE_OPTIONS);
		assertEquals(X.game.strOff, MainCanvas.optVal[0]);
		Host.press(Host.FIRE);
		assertEquals(25, MainCanvas.music);
		assertEquals(X.game.strOn, MainCanvas.optVal[0]);
		Host.press(Host.FIRE);
		assertEquals(0, MainCanvas.music);
		assertEquals(X.game.strOff, MainCanvas.optVal[0]);
		Host.pressTo(Host.LEFT_SOFT, Defines.MODE_MENU);
	}
}
