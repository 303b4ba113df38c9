/*
 * Picks a language on the start picker and another later in the options. Each time it checks the
 * yes word the game shows and the language index stored as the first int of record store A.
 */
package sk.minotra.sportsmatch;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LanguageTest {

	@Test
	public void theLanguagePickedAtTheStartAndInOptionsIsTheOneStored() throws Exception {
		Host.start("SportsMatch.jad");
		Host.pressTo(Host.FIRE, Defines.MODE_POW);
		Host.pressTo(Host.FIRE, Defines.MODE_LANGUAGES);
		// After DOWN and RIGHT the picker stands on index 3, which languageStr names GERMAN.
		Host.press(Host.DOWN);
		Host.press(Host.RIGHT);
		Host.pressTo(Host.FIRE, Defines.MODE_WARNING);
		assertEquals("GERMAN", MainCanvas.languageStr[3]);
		assertEquals("JA", X.game.strYes);
		assertEquals(3, Host.record("A").readInt());

		Host.pressTo(Host.LEFT_SOFT, Defines.MODE_START_Q);
		Host.pressTo(Host.LEFT_SOFT, Defines.MODE_SPLASH);
		Host.pressTo(Host.FIRE, Defines.MODE_MENU);
		Host.press(Host.DOWN);
		Host.pressTo(Host.FIRE, Defines.MODE_OPTIONS);
		Host.press(Host.DOWN);
		Host.pressTo(Host.FIRE, Defines.MODE_OPTION_LANGUAGES);
		// One DOWN in the options language list picks index 5, which is read back from the store
		// after leaving the options.
		Host.press(Host.DOWN);
		Host.pressTo(Host.FIRE, Defines.MODE_OPTIONS);
		assertEquals("SÍ", X.game.strYes);
		Host.pressTo(Host.LEFT_SOFT, Defines.MODE_MENU);
		assertEquals(5, Host.record("A").readInt());
	}
}
