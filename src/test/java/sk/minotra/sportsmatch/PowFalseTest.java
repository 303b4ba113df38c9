package sk.minotra.sportsmatch;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class PowFalseTest {

	@Test
	public void withoutPowTheLogoLeadsToThePickerAndDecliningTheWarningQuits() throws Exception {
		Host.start(Host.jad("POW", "FALSE"));
		Host.pressTo(Host.FIRE, 17);
		Host.pressTo(Host.FIRE, 21);
		Host.press(Host.RIGHT_SOFT);
		Host.waitFor(() -> MIDletBridge.getCurrentMIDlet() != X.singleton);
	}
}
