/*
 * Checks that a first touch on a main-menu row only selects it and a second opens it. It also
 * checks that the quit row asks first, can be declined, and ends the MIDlet when confirmed.
 */
package sk.minotra.sportsmatch;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MainMenuTest {

	/**
	 * Touches the middle of the given row, counting rows from 1 and down from MENU_Y in steps of
	 * BUTTONS_H.
	 */
	static void touchRow(int row) {
		Host.touch(120, MainCanvas.BUTTONS_H * (row - 1) + MainCanvas.MENU_Y + MainCanvas.BUTTONS_H / 2);
	}

	@Test
	public void touchSelectsThenOpensAndQuitAsksFirst() {
		Host.start("SportsMatch.jad");
		Host.toMenu();
		touchRow(3);
		assertEquals(3, X.game.menuSelected);
		assertEquals(Defines.MODE_MENU, X.game.mode);
		touchRow(3);
		assertEquals(Defines.MODE_OPTIONS, X.game.mode);
		Host.pressTo(Host.LEFT_SOFT, Defines.MODE_MENU);

		Host.press(Host.UP);
		// UP lands on 7, the quit row; after declining, one DOWN gives 2, so the menu comes back
		// at row 1.
		assertEquals(7, X.game.menuSelected);
		Host.pressTo(Host.FIRE, Defines.MODE_QUIT);
		Host.pressTo(Host.RIGHT_SOFT, Defines.MODE_MENU);
		Host.press(Host.DOWN);
		assertEquals(2, X.game.menuSelected);
		Host.press(Host.UP);
		Host.pressTo(Host.FIRE, Defines.MODE_QUIT);
		Host.press(Host.LEFT_SOFT);
		Host.waitFor(() -> MIDletBridge.getCurrentMIDlet() != X.singleton);
	}
}
