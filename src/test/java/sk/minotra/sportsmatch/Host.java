package sk.minotra.sportsmatch;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

import javax.microedition.rms.RecordStore;

import org.microemu.app.Headless;

/**
 * Starts the real MIDlet in MicroEmulator's Headless host, in this JVM (one host per JVM), and
 * drives it the way a player does: key codes of the shipped device and touches.
 */
class Host {
	/**
	 * Key codes of the device described in device/sportsmatch.xml.
	 */
	static final int FIRE = -23, LEFT_SOFT = -6, RIGHT_SOFT = -7, UP = 9, DOWN = 15, LEFT = 11, RIGHT = 13, BACK = -8;

	static void start(String jad) {
		// Record stores live in memory, so every start begins with none saved; the system class
		// loader lets this code reach the MIDlet's own statics through X.
		Headless.main(new String[] { "--device", "device/sportsmatch.xml", "--rms", "memory", "--appclassloader", "system",
				"sk.minotra.sportsmatch.X", "--propertiesjad", jad });
		// Returns only once the canvas and its game exist.
		waitFor(() -> X.game != null && X.game.game != null);
	}

	static void waitFor(BooleanSupplier condition) {
		// Fails after 20 seconds instead of hanging the build.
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
			// Rethrown unchecked so callers need no throws clause.
			throw new RuntimeException(e);
		}
	}

	static void press(int keyCode) {
		// Press and release together make one key stroke.
		X.game.keyPressed(keyCode);
		X.game.keyReleased(keyCode);
	}

	static void touch(int x, int y) {
		X.game.pointerPressed(x, y);
		X.game.pointerReleased(x, y);
	}

	/** The first record of a record store, as the game saved it. */
	static DataInputStream record(String store) throws Exception {
		// Opening with false creates nothing, so a store the game never saved throws here, as does
		// one with no record.
		RecordStore records = RecordStore.openRecordStore(store, false);
		byte[] data = records.getRecord(records.enumerateRecords(null, null, false).nextRecordId());
		records.closeRecordStore();
		return new DataInputStream(new ByteArrayInputStream(data));
	}

	/** From the logo through the first language, the warning and the sound question (no music) to the main menu. */
	static void toMenu() {
		pressTo(FIRE, Defines.MODE_POW);
		pressTo(FIRE, Defines.MODE_LANGUAGES);
		pressTo(FIRE, Defines.MODE_WARNING);
		pressTo(LEFT_SOFT, Defines.MODE_START_Q);
		pressTo(RIGHT_SOFT, Defines.MODE_SPLASH);
		pressTo(FIRE, Defines.MODE_MENU);
	}

	/** From the main menu into the game of the given row of the game menu, until its board is in play. */
	static void play(int row) {
		pressTo(FIRE, Defines.MODE_NEW_GAME);
		for (int i = 0; i < row; i++) {
			press(DOWN);
		}
		press(FIRE);
		// Returns as soon as the game menu is left, before any intro or deal is over.
		waitFor(() -> X.game.gameMode != Defines.GAME_MODE_MENU);
	}

	/**
	 * Lets the game deal while it is in the given game mode: each picture that slides past before its
	 * pair is dealt is noted by the number of pairs dealt, and fire skips the rest of its slide.
	 */
	static Map<Integer, Integer> deal(int gameMode) {
		Map<Integer, Integer> shown = new TreeMap<Integer, Integer>();
		while (X.game.gameMode == gameMode) {
			int i = X.game.game.i;
			// Keyed by the pair count, so a picture seen over several polls is noted once.
			if (X.game.game.showCounter > 0 && X.game.game.showCounter < Defines.WIDTH / 4 && i < 32) {
				shown.put(i, X.game.game.arcadeCards[i]);
				press(FIRE);
			}
			sleep(10);
		}
		return shown;
	}

	/** Touches a card of the board, which selects it and turns it. */
	static void touchCard(int column, int row) {
		// Touches 13 pixels into the card from its top left corner; columns and rows step by a
		// card width plus the gap.
		touch(column * (Game.KARTICKA_W + Game.KARTICKA_MEDZERA) + 13, row * (Game.KARTICKA_W + Game.KARTICKA_MEDZERA) + Game.TOP_OFFSET + 13);
	}

	/** Turns a card by touch and waits until the game takes the next pick. */
	static void turn(int card) {
		// Waits until no card is picked, so the touch starts a new pick.
		waitFor(() -> X.game.gameMode == Defines.GAME_MODE_PLAY && X.game.X1 == MainCanvas.INT_NULL);
		touchCard(card % 8, card / 8);
		waitFor(() -> X.game.gameMode == Defines.GAME_RESIZE_CARD);
		touch(120, 270);
		touch(120, 270);
	}

	/** A new score handed to the score screen, as the game does after a win. */
	static void newScore(int table, int score) {
		X.singleton.startScoreCanvas(false);
		X.scoreCanvas.activeTable = table;
		X.scoreCanvas.prepareForGetNewName(score);
		X.singleton.startScoreCanvas(true);
		X.game.mode = Defines.MODE_SCORE;
	}

	/** A copy of the shipped JAD with one property changed. */
	static String jad(String property, String value) throws Exception {
		// Each changed property and value gets its own file under target.
		java.nio.file.Path copy = java.nio.file.Paths.get("target", property + "-" + value + ".jad");
		String text = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("SportsMatch.jad")), "UTF-8");
		// ".*" stops at the line end, so only that property's value is replaced, e.g. "POW:
		// FALSE".
		java.nio.file.Files.write(copy, text.replaceAll(property + ": .*", property + ": " + value).getBytes("UTF-8"));
		return copy.toString();
	}

	/** Presses a key and waits until the canvas is in the given mode. */
	static void pressTo(int keyCode, int mode) {
		press(keyCode);
		// Waits on the canvas mode, not on the game mode.
		waitFor(() -> X.game.mode == mode);
	}
}
