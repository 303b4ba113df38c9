/*
 * Changes the emulated display size while a classic game is in play. A landscape screen must set
 * MainCanvas.WRONG_SIZE and pause into the in-game menu, and an upright one must clear the flag.
 * On a wider upright screen, a touch to the right of the board must turn no card.
 */
package sk.minotra.sportsmatch;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.DeviceDisplayImpl;
import org.microemu.device.impl.Rectangle;

public class LandscapeTest {

	/**
	 * Resizes the emulated display, tells the running MIDlet's display about the new size and
	 * repaints, so the game can check its size again.
	 */
	static void turnScreen(int width, int height) {
		((DeviceDisplayImpl) DeviceFactory.getDevice().getDeviceDisplay()).setDisplayRectangle(new Rectangle(0, 0, width, height));
		MIDletBridge.getMIDletAccess().getDisplayAccess().sizeChanged();
		X.game.repaint();
	}

	@Test
	public void aWideScreenPausesTheGameUntilItIsUpright() {
		Host.start("SportsMatch.jad");
		Host.toMenu();
		Host.play(0);
		Host.press(Host.FIRE);
		Host.waitFor(() -> X.game.gameMode == Defines.GAME_MODE_PLAY);
		turnScreen(320, 240);
		Host.waitFor(() -> MainCanvas.WRONG_SIZE);
		assertEquals(Defines.MODE_QUIT_GAME, X.game.mode);
		turnScreen(240, 320);
		Host.waitFor(() -> !MainCanvas.WRONG_SIZE);
		assertEquals(Defines.MODE_QUIT_GAME, X.game.mode);
		// Defines.WIDTH and HEIGHT follow the display back to 240 by 320.
		assertEquals(240, Defines.WIDTH);
		assertEquals(320, Defines.HEIGHT);
		Host.pressTo(Host.FIRE, Defines.MODE_NEW_GAME);
		// on a wider upright screen a touch right of the board turns no card
		turnScreen(320, 240);
		Host.waitFor(() -> MainCanvas.WRONG_SIZE);
		turnScreen(300, 400);
		Host.waitFor(() -> !MainCanvas.WRONG_SIZE);
		Host.pressTo(Host.FIRE, Defines.MODE_NEW_GAME);
		Host.touch(270, Game.TOP_OFFSET + 13);
		assertEquals(1, X.game.game.kartyCheck[9]);
	}
}
