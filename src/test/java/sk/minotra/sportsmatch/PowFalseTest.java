/*
 * Starts from a copy of the JAD with POW set to FALSE. Fire on the logo must go straight to the
 * language picker, and declining the warning with the right soft key must end the MIDlet.
 */
package sk.minotra.sportsmatch;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class PowFalseTest {

	@Test
	public void withoutPowTheLogoLeadsToThePickerAndDecliningTheWarningQuits() throws Exception {
		Host.start(Host.jad("POW", "FALSE"));
		Host.pressTo(Host.FIRE, Defines.MODE_LANGUAGES);
		Host.pressTo(Host.FIRE, Defines.MODE_WARNING);
		Host.press(Host.RIGHT_SOFT);
		Host.waitFor(() -> MIDletBridge.getCurrentMIDlet() != X.singleton);
	}
}
