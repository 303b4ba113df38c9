/*
 * Fills the classic and lite save slots of State with different patterns, saves them to record
 * store B, resets both modes and loads them back. It then checks every field that was set. After
 * loading, the classic slot is flagged as saved and the lite slot is not, even though the lite
 * slot holds a score and a turn counter.
 */
package sk.minotra.sportsmatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class StateTest {

	@Test
	public void bothSlotsComeBackFromTheRecordAndOnlyAPlayedSlotCountsAsSaved() throws Exception {
		Host.start("SportsMatch.jad");
		State state = X.game.state;
		for (int i = 0; i < 64; i++) {
			// Classic cards run 0,0,1,1… up to 31 and lite cards run down from 31. The check
			// values cycle 0,1,2 in the classic slot and 1,2,0 in the lite slot, so swapping the
			// slots on load would fail these checks.
			State.classic_karty[i] = i / 2;
			State.classic_kartyCheck[i] = i % 3;
			State.lite_karty[i] = 31 - i / 2;
			State.lite_kartyCheck[i] = (i + 1) % 3;
		}
		State.classic_turnCounter = 7;
		State.classic_saveTime = 12345;
		State.classic_score = 420;
		State.classic_X1 = 1;
		State.classic_Y1 = 2;
		State.classic_X2 = 3;
		State.classic_Y2 = 4;
		State.classic_move = 1;
		State.lite_turnCounter = 9;
		State.lite_score = 60;
		State.lite_X1 = 5;
		state.saveGame(State.RS_LOADSAVE);
		RecordStore store = RecordStore.openRecordStore("B", false);
		// The first record in store B must be 1608 bytes long, so adding or dropping a saved field
		// changes this number.
		assertEquals(1608, store.getRecordSize(store.enumerateRecords(null, null, false).nextRecordId()));
		store.closeRecordStore();

		// Resetting both modes makes sure the values checked below come from the record and not
		// from what was left in memory.
		state.resetMode(0);
		state.resetMode(1);
		state.loadGame(State.RS_LOADSAVE);
		for (int i = 0; i < 64; i++) {
			assertEquals(i / 2, State.classic_karty[i]);
			assertEquals(i % 3, State.classic_kartyCheck[i]);
			assertEquals(31 - i / 2, State.lite_karty[i]);
			assertEquals((i + 1) % 3, State.lite_kartyCheck[i]);
		}
		assertEquals(7, State.classic_turnCounter);
		assertEquals(12345, State.classic_saveTime);
		assertEquals(420, State.classic_score);
		assertEquals(1, State.classic_X1);
		assertEquals(2, State.classic_Y1);
		assertEquals(3, State.classic_X2);
		assertEquals(4, State.classic_Y2);
		assertEquals(1, State.classic_move);
		assertEquals(9, State.lite_turnCounter);
		assertEquals(60, State.lite_score);
		assertEquals(5, State.lite_X1);
		assertTrue(State.classicSaved);
		assertFalse(State.liteSaved);
	}
}
