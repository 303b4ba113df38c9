/*
 * Opens the instructions from the main menu, checks the first text line and pages down and up. It
 * then opens About, checks its version line and backs out to the main menu.
 */
package sk.minotra.sportsmatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class InstructionsTest {

	@Test
	public void instructionsScrollAndAboutShowsTheVersion() {
		Host.start("SportsMatch.jad");
		Host.toMenu();
		Host.press(Host.DOWN);
		Host.press(Host.DOWN);
		Host.pressTo(Host.FIRE, Defines.MODE_INST_MENU);
		Host.pressTo(Host.FIRE, Defines.MODE_SHOW_INST);
		assertEquals("Find all the pairs of matching cards.", ((String) MainCanvas.inst.elementAt(0)).trim());
		// Paging needs more lines than instRows, so one DOWN advances instSelectedRows by a full
		// page of instRows and UP returns it to 0.
		assertTrue(MainCanvas.inst.size() - 2 > MainCanvas.instRows);
		Host.press(Host.DOWN);
		assertEquals(MainCanvas.instRows, MainCanvas.instSelectedRows);
		Host.press(Host.UP);
		assertEquals(0, MainCanvas.instSelectedRows);
		Host.pressTo(Host.LEFT_SOFT, Defines.MODE_INST_MENU);
		Host.press(Host.DOWN);
		Host.pressTo(Host.FIRE, Defines.MODE_ABOUT);
		assertEquals("v.1.0.0", ((String) MainCanvas.about.elementAt(1)).trim());
		Host.pressTo(Host.LEFT_SOFT, Defines.MODE_INST_MENU);
		Host.pressTo(Host.LEFT_SOFT, Defines.MODE_MENU);
	}
}
