/*
 * Walks a fresh start from the logo through each intro screen using the key that advances it. At
 * the splash it checks the default music level of 25 and that the first option is on. It then
 * starts a new game, goes through its intro into play and flips a first card.
 */
package sk.minotra.sportsmatch;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest {

	@Test
	public void keysLeadFromTheLogoToAClassicGameInPlay() {
		Host.start("SportsMatch.jad");
		assertEquals(Defines.MODE_LOGO, X.game.mode);
		Host.pressTo(Host.FIRE, Defines.MODE_POW);
		Host.pressTo(Host.FIRE, Defines.MODE_LANGUAGES);
		Host.pressTo(Host.FIRE, Defines.MODE_WARNING);
		Host.pressTo(Host.LEFT_SOFT, Defines.MODE_START_Q);
		Host.pressTo(Host.LEFT_SOFT, Defines.MODE_SPLASH);
		assertEquals(25, MainCanvas.music);
		assertEquals(X.game.strOn, MainCanvas.optVal[0]);
		Host.pressTo(Host.FIRE, Defines.MODE_MENU);
		Host.pressTo(Host.FIRE, Defines.MODE_NEW_GAME);
		Host.press(Host.FIRE);
		Host.waitFor(() -> X.game.gameMode == Defines.MODE_GAME_INTRO);
		Host.press(Host.FIRE);
		Host.waitFor(() -> X.game.gameMode == Defines.GAME_MODE_PLAY);
		// On entering play, each of the 64 kartyCheck entries is expected to be 1.
		for (int i = 0; i < 64; i++) {
			assertEquals(1, X.game.game.kartyCheck[i]);
		}
		Host.press(Host.FIRE);
		Host.waitFor(() -> X.game.gameMode == Defines.GAME_FLIP_CARD);
		assertEquals(0, X.game.X1);
	}
}
