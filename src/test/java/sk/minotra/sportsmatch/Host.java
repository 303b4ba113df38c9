package sk.minotra.sportsmatch;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.function.BooleanSupplier;

import javax.microedition.rms.RecordStore;

import org.microemu.app.Headless;

/**
 * Starts the real MIDlet in MicroEmulator's Headless host, in this JVM (one host per JVM), and
 * drives it the way a player does: key codes of the shipped device and touches.
 */
class Host {
	static final int FIRE = -23, LEFT_SOFT = -6, RIGHT_SOFT = -7, UP = 9, DOWN = 15, LEFT = 11, RIGHT = 13, BACK = -8;

	static void start(String jad) {
		Headless.main(new String[] { "--device", "device/sportsmatch.xml", "--rms", "memory", "--appclassloader", "system",
				"sk.minotra.sportsmatch.X", "--propertiesjad", jad });
		waitFor(() -> X.game != null && X.game.game != null);
	}

	static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out waiting", System.currentTimeMillis() < end);
			sleep(10);
		}
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	static void press(int keyCode) {
		X.game.keyPressed(keyCode);
		X.game.keyReleased(keyCode);
	}

	static void touch(int x, int y) {
		X.game.pointerPressed(x, y);
		X.game.pointerReleased(x, y);
	}

	/** The first record of a record store, as the game saved it. */
	static DataInputStream record(String store) throws Exception {
		RecordStore records = RecordStore.openRecordStore(store, false);
		byte[] data = records.getRecord(records.enumerateRecords(null, null, false).nextRecordId());
		records.closeRecordStore();
		return new DataInputStream(new ByteArrayInputStream(data));
	}

	/** From the logo through the first language, the warning and the sound question to the main menu. */
	static void toMenu() {
		pressTo(FIRE, 19);
		pressTo(FIRE, 17);
		pressTo(FIRE, 21);
		pressTo(LEFT_SOFT, 15);
		pressTo(LEFT_SOFT, 20);
		pressTo(FIRE, 1);
	}

	/** Presses a key and waits until the canvas is in the given mode. */
	static void pressTo(int keyCode, int mode) {
		press(keyCode);
		waitFor(() -> X.game.mode == mode);
	}
}
