/*
 * Opens the more-games question from the main menu and declines it once with the right soft key.
 * It then confirms with the left soft key and checks that the MIDlet hands its link to the
 * emulator, seen as a message, and then ends.
 */
package sk.minotra.sportsmatch;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.ui.Message;

public class MoreGamesTest {

	@Test
	public void confirmingHandsTheLinkToTheHostAndEndsTheMidlet() {
		List<String> messages = new CopyOnWriteArrayList<String>();
		// The listener is added before the start so that no message of the run is missed; the
		// copy-on-write list lets the emulator add messages while the test polls it.
		Message.addListener((level, title, text, throwable) -> messages.add(text));
		Host.start("SportsMatch.jad");
		Host.toMenu();
		for (int i = 0; i < 4; i++) {
			Host.press(Host.DOWN);
		}
		Host.pressTo(Host.FIRE, Defines.MODE_GMG);
		Host.pressTo(Host.RIGHT_SOFT, Defines.MODE_MENU);
		Host.pressTo(Host.FIRE, Defines.MODE_GMG);
		Host.press(Host.LEFT_SOFT);
		Host.waitFor(() -> !messages.isEmpty());
		assertEquals("MIDlet requests that the device handle the following URL: http://games.example/more", messages.get(0));
		Host.waitFor(() -> MIDletBridge.getCurrentMIDlet() != X.singleton);
	}
}
