package sk.minotra.sportsmatch;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LanguageTest {

	@Test
	public void theLanguagePickedAtTheStartAndInOptionsIsTheOneStored() throws Exception {
		Host.start("SportsMatch.jad");
		Host.pressTo(Host.FIRE, 19);
		Host.pressTo(Host.FIRE, 17);
		Host.press(Host.DOWN);
		Host.press(Host.RIGHT);
		Host.pressTo(Host.FIRE, 21);
		assertEquals("GERMAN", MainCanvas.languageStr[3]);
		assertEquals("JA", X.game.strYes);
		assertEquals(3, Host.record("A").readInt());

		Host.pressTo(Host.LEFT_SOFT, 15);
		Host.pressTo(Host.LEFT_SOFT, 20);
		Host.pressTo(Host.FIRE, 1);
		Host.press(Host.DOWN);
		Host.pressTo(Host.FIRE, 12);
		Host.press(Host.DOWN);
		Host.pressTo(Host.FIRE, 18);
		Host.press(Host.DOWN);
		Host.pressTo(Host.FIRE, 12);
		assertEquals("SÍ", X.game.strYes);
		Host.pressTo(Host.LEFT_SOFT, 1);
		assertEquals(5, Host.record("A").readInt());
	}
}
