package sk.minotra.sportsmatch;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Arrays;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class ScoreTableTest {

	/** Hands a score to the table and saves it under the name the table offers. */
	static void local(int score) {
		Host.newScore(0, score);
		X.scoreCanvas.keyPressed(Host.LEFT_SOFT);
	}

	@Test
	public void localScoresPushOutTheLowestOthersUpToThree() throws Exception {
		Host.start("SportsMatch.jad");
		Host.toMenu();
		// a classic table synchronised before: nine scores of other players
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream data = new DataOutputStream(bytes);
		// Rows are two ints, two strings, the score and two flags; the scores run from 900 down to
		// 100.
		for (int i = 0; i < ScoreCanvas.TABLE_COUNT; i++) {
			data.writeInt(i + 1);
			data.writeInt(i + 1);
			data.writeUTF("N" + i);
			data.writeUTF("");
			data.writeInt(900 - 100 * i);
			data.writeBoolean(false);
			data.writeBoolean(true);
		}
		// The trailing string is the name offered on saving, hence the A in the local rows.
		data.writeUTF("A");
		RecordStore store = RecordStore.openRecordStore("HS0", true);
		store.addRecord(bytes.toByteArray(), 0, bytes.size());
		store.closeRecordStore();

		local(50);
		// 50 lies below all nine, yet takes the last row, index 8, pushing out N8.
		assertEquals(8, X.scoreCanvas.activeItem);
		local(60);
		local(70);
		// with three local scores, one must beat the last row
		Host.newScore(0, 40);
		assertEquals(ScoreCanvas.MODE_SHOW_SCORES, X.scoreCanvas.mode);
		// 80 beats the lowest local 50, which drops out while N5 with 400 stays.
		local(80);
		assertEquals(Arrays.asList("N0 900", "N1 800", "N2 700", "N3 600", "N4 500", "N5 400", "A 80 local", "A 70 local", "A 60 local"),
				OnlineScoresTest.savedRows(0));
	}

	@Test
	public void parseSplitsAtTheDelimiter() {
		assertEquals(Arrays.asList("1,A,300", "2,B,200"), ScoreCanvas.parse("1,A,300|2,B,200", '|'));
		assertEquals(Arrays.asList("", "7"), ScoreCanvas.parse(",7,", ','));
		assertEquals(0, ScoreCanvas.parse("", ',').size());
	}
}
