/*
 * Drives the score screen of a started game through the test host. A score of 300 for table 2 is
 * named by touching the on-screen keyboard and saved, the screen is left and opened again from the
 * menu, and tables are then flipped by touching the screen edges. The table index stays at 0 when
 * moving left from 0 and reaches 3 after four touches to the right.
 */
package sk.minotra.sportsmatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ScoresTest {

	static void touchArrow(boolean right) {
		// Touches two pixels in from the right or left edge at the top, where the screen takes a
		// touch as a table arrow.
		X.scoreCanvas.pointerPressed(right ? Defines.WIDTH - 2 : 2, 2);
	}

	@Test
	public void tablesAreBrowsedByTouchAndKeptWhenTheScreenOpensAgain() throws Exception {
		Host.start("SportsMatch.jad");
		Host.toMenu();
		Host.newScore(2, 300);
		// Q, the first key of the on-screen keyboard
		X.scoreCanvas.pointerPressed(15, Defines.HEIGHT - 130);
		X.scoreCanvas.pointerReleased(15, Defines.HEIGHT - 130);
		X.scoreCanvas.keyPressed(Host.LEFT_SOFT);
		assertEquals("Q 300 local", OnlineScoresTest.savedRows(2).get(0));
		// The second soft key leaves to the menu and drops the score screen.
		X.scoreCanvas.keyPressed(Host.LEFT_SOFT);
		assertEquals(Defines.MODE_MENU, X.game.mode);
		assertNull(X.scoreCanvas);

		for (int i = 0; i < 3; i++) {
			Host.press(Host.DOWN);
		}
		Host.pressTo(Host.FIRE, Defines.MODE_SCORE);
		Host.waitFor(() -> X.scoreCanvas != null);
		assertEquals(0, X.scoreCanvas.activeTable);
		touchArrow(false);
		assertEquals(0, X.scoreCanvas.activeTable);
		touchArrow(true);
		touchArrow(true);
		touchArrow(true);
		touchArrow(true);
		assertEquals(3, X.scoreCanvas.activeTable);
		touchArrow(false);
		assertEquals(2, X.scoreCanvas.activeTable);
		// the kept 300 of the arcade table stays above a new 200
		Host.newScore(2, 200);
		// Row 1 shows that the new 200 ranks below the kept 300.
		assertEquals(1, X.scoreCanvas.activeItem);
	}
}
