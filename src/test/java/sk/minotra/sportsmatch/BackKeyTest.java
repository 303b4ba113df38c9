/*
 * Walks the menus with the back key and checks that each screen returns to the one before it and
 * that back on the main menu asks to quit. In a classic game it checks that back pauses into the
 * in-game menu, that resuming keeps the time already played, and that leaving brings the
 * delete-saved question on the next start.
 */
package sk.minotra.sportsmatch;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BackKeyTest {

	@Test
	public void backStepsOutOfEachScreen() {
		Host.start("SportsMatch.jad");
		Host.toMenu();
		Host.press(Host.DOWN);
		Host.pressTo(Host.FIRE, Defines.MODE_OPTIONS);
		Host.pressTo(Host.BACK, Defines.MODE_MENU);
		Host.pressTo(Host.BACK, Defines.MODE_QUIT);
		Host.pressTo(Host.RIGHT_SOFT, Defines.MODE_MENU);
		Host.pressTo(Host.FIRE, Defines.MODE_NEW_GAME);
		Host.pressTo(Host.BACK, Defines.MODE_MENU);
		Host.play(0);
		// after a pause during the deal, back in play pauses: resume keeps the clock, leaving saves
		Host.pressTo(Host.RIGHT_SOFT, Defines.MODE_QUIT_GAME);
		Host.pressTo(Host.FIRE, Defines.MODE_NEW_GAME);
		Host.press(Host.FIRE);
		Host.waitFor(() -> X.game.gameMode == Defines.GAME_MODE_PLAY);
		Host.sleep(1000);
		Host.pressTo(Host.BACK, Defines.MODE_QUIT_GAME);
		Host.pressTo(Host.FIRE, Defines.MODE_NEW_GAME);
		// startTimeCounter is compared with the wall clock, so the second slept in play must still
		// count after resuming.
		assertTrue(System.currentTimeMillis() - X.game.startTimeCounter >= 1000);
		Host.pressTo(Host.BACK, Defines.MODE_QUIT_GAME);
		Host.press(Host.UP);
		Host.pressTo(Host.FIRE, Defines.MODE_MENU);
		Host.pressTo(Host.FIRE, Defines.MODE_NEW_GAME);
		// The saved game makes starting the same game ask first whether to delete it.
		Host.pressTo(Host.FIRE, Defines.MODE_DELETE_SAVED);
	}
}
