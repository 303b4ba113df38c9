/*
 * Runs the score service in this JVM on a free port and points the HTTP proxy properties at it, so
 * that the score screen's online requests reach it. It enters a local score and sends it,
 * synchronises against another player's better score, tries a wrong password and finally a port
 * with nothing listening. savedRows decodes a table's record store to check what synchronising
 * kept.
 */
package sk.minotra.sportsmatch;

import static org.junit.Assert.assertEquals;

import java.io.DataInputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import scoreservice.ScoreService;

/** The score screen's online scores against the stand-in service, reached through the proxy settings. */
public class OnlineScoresTest {

	/**
	 * Binding port 0 lets the system pick a free port; the socket closes at once, so the port is
	 * left free.
	 */
	static int freePort() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	/**
	 * Keys go straight to the score screen's keyPressed with no release, unlike Host.press.
	 */
	static void scoreKey(int keyCode) {
		X.scoreCanvas.keyPressed(keyCode);
	}

	static void scoreKeyTo(int keyCode, int mode) {
		scoreKey(keyCode);
		Host.waitFor(() -> X.scoreCanvas.mode == mode);
	}

	/** The rows of a score table as its record store keeps them: name, score and whether it is local. */
	static List<String> savedRows(int table) throws Exception {
		// Each of the TABLE_COUNT rows is read field by field in stored order; the skipped ints,
		// second string and last boolean are read only to keep the stream aligned.
		DataInputStream data = Host.record("HS" + table);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < ScoreCanvas.TABLE_COUNT; i++) {
			data.readInt();
			data.readInt();
			String name = data.readUTF();
			data.readUTF();
			int score = data.readInt();
			boolean local = data.readBoolean();
			data.readBoolean();
			rows.add(name + " " + score + (local ? " local" : ""));
		}
		return rows;
	}

	@Test
	public void sendSynchroniseWrongPasswordAndNoConnection() throws Exception {
		int port = freePort();
		// The proxy is set before the MIDlet starts, so that the game's HTTP requests go to the
		// service.
		ScoreService.main(new String[] { String.valueOf(port) });
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", String.valueOf(port));
		Host.start("SportsMatch.jad");
		Host.toMenu();

		// A score of 500 is entered under the name A, then sent with the password D.
		Host.newScore(0, 500);
		scoreKey(9); // A
		scoreKeyTo(Host.LEFT_SOFT, ScoreCanvas.MODE_SHOW_SCORES);
		scoreKeyTo(Host.RIGHT_SOFT, ScoreCanvas.MODE_ENTER_PASS_DLG);
		scoreKeyTo(Host.RIGHT_SOFT, ScoreCanvas.MODE_GET_NAME_PASS);
		scoreKey(10); // D
		scoreKeyTo(Host.LEFT_SOFT, ScoreCanvas.MODE_SHOW_SCORES);

		// another player sends a better score of the same game
		new URL("http://scores.example/scoreservice.php?a=" + ScoreCanvas.chars2Hex(ScoreCanvas.encodeString("add,G,X,pairs,900".toCharArray()))).openStream().close();
		// Synchronising first warns about air time, and the left soft key accepts; A must then
		// appear only once in the table.
		scoreKeyTo(Host.RIGHT_SOFT, ScoreCanvas.MODE_AIR_TIME_WARNING);
		scoreKey(Host.LEFT_SOFT);
		Host.waitFor(() -> X.scoreCanvas.mode == ScoreCanvas.MODE_SHOW_SCORES);
		assertEquals("G 900", savedRows(0).get(0));
		assertEquals("A 500 local", savedRows(0).get(1));
		assertEquals(1, savedRows(0).stream().filter(row -> row.startsWith("A ")).count());

		// A second score of 400 reopens name entry with A already offered, and the name G is typed
		// instead.
		Host.newScore(0, 400);
		scoreKey(Host.RIGHT_SOFT); // clears the A offered again
		scoreKey(11); // G
		scoreKeyTo(Host.LEFT_SOFT, ScoreCanvas.MODE_SHOW_SCORES);
		scoreKeyTo(Host.RIGHT_SOFT, ScoreCanvas.MODE_ENTER_PASS_DLG);
		scoreKeyTo(Host.RIGHT_SOFT, ScoreCanvas.MODE_GET_NAME_PASS);
		scoreKey(10); // D, not G's password
		scoreKeyTo(Host.LEFT_SOFT, ScoreCanvas.MODE_WRONG_PASS);

		// Pointing the proxy at a fresh free port, where nothing listens, makes the next send fail
		// to connect.
		System.setProperty("http.proxyPort", String.valueOf(freePort()));
		scoreKeyTo(Host.RIGHT_SOFT, ScoreCanvas.MODE_ENTER_PASS_DLG);
		scoreKeyTo(Host.RIGHT_SOFT, ScoreCanvas.MODE_GET_NAME_PASS);
		scoreKeyTo(Host.LEFT_SOFT, ScoreCanvas.MODE_ERROR_CONNECT);
	}
}
