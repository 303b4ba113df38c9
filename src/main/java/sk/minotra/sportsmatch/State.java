/*
 * Keeps two saved-game slots as static fields, classic for mode 0 and lite for mode 1, and moves
 * them between the running game in X.game and a record store. updateSave copies the live board,
 * counters, score and the two selected positions into a slot, loadMode copies a slot back, and
 * resetMode clears one. saveGame and loadGame turn either both slots or the language setting into
 * a single record of the store named RS_LOADSAVE or RS_SETTINGS. All fields and the open store
 * handle are static, so every instance shares them. A slot reaches storage only after updateSave
 * has filled it and saveGame(RS_LOADSAVE) has run.
 */
package sk.minotra.sportsmatch;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class State {
	
	/**
	 * Each slot holds 64 board cells in karty and their parallel kartyCheck values, copied one to
	 * one from X.game.game.
	 */
	public static int[] classic_karty = new int[64], classic_kartyCheck = new int[64];
	public static int classic_turnCounter, classic_table = 0, classic_score = 0;
	/**
	 * When the record is read back, a saveTime above zero marks the slot as in use, and zero
	 * leaves it counted as empty.
	 */
	public static long classic_saveTime = 0;
	public static int classic_X1 = 0, classic_Y1 = 0, classic_X2 = 0, classic_Y2 = 0, classic_move = 0;
	/**
	 * Set to true by loadGame when the stored saveTime is positive, and set back to false only by
	 * resetMode.
	 */
	public static boolean classicSaved = false;
	
	public static int[] lite_karty = new int[64], lite_kartyCheck = new int[64];
	public static int lite_turnCounter, lite_table = 0, lite_score = 0;
	public static long lite_saveTime = 0;
	public static int lite_X1 = 0, lite_Y1 = 0, lite_X2 = 0, lite_Y2 = 0, lite_move = 0;
	public static boolean liteSaved = false;
	
	/**
	 * Store names also select the payload: saveGame and loadGame compare the name they are given
	 * against these constants by reference to choose the record layout.
	 */
	static final String RS_SETTINGS = "A";
	static final String RS_LOADSAVE = "B";
	static final String RS_TMPSAVE = "C";
	
	/**
	 * Shared handle of the store currently open; saveGame, loadGame and canLoadGame each reassign
	 * it and close it before returning.
	 */
	static RecordStore rsobj_settings = null, rsobj_loadsave = null;

	/**
	 * Clears one slot to zeros; any mode other than 0 or 1 leaves everything unchanged. The stored
	 * record is untouched until saveGame runs again.
	 */
	public void resetMode(int mode) {
		if (mode == 0) {
			for (int i = 0; i < 64; i++) {
				classic_karty[i] = 0;
				classic_kartyCheck[i] = 0;
				classic_turnCounter = 0;
			}
			classic_saveTime = 0;
			classic_table = 0;
			classic_score = 0;
			classic_X1 = 0;
			classic_Y1 = 0;
			classic_X2 = 0;
			classic_Y2 = 0;
			classic_move = 0;
			classicSaved = false;
		} else if (mode == 1) {
			for (int i = 0; i < 64; i++) {
				lite_karty[i] = 0;
				lite_kartyCheck[i] = 0;
				lite_turnCounter = 0;
			}
			lite_saveTime = 0;
			lite_table = 0;
			lite_score = 0;
			lite_X1 = 0;
			lite_Y1 = 0;
			lite_X2 = 0;
			lite_Y2 = 0;
			lite_move = 0;
			liteSaved = false;
		}
	}

	/**
	 * Takes a snapshot of the live game into slot mode. turnCounter is assigned inside the cell
	 * loop, so it ends equal to X.game.turnCounter.
	 */
	public void updateSave(int mode) {
		if (mode == 0) {
			for (int i = 0; i < 64; i++) {
				classic_karty[i] = X.game.game.karty[i];
				classic_kartyCheck[i] = X.game.game.kartyCheck[i];
				classic_turnCounter = X.game.turnCounter;
			}
			classic_saveTime = X.game.saveTime;

			classic_table = MainCanvas.table;
			classic_score = X.game.score;

			classic_X1 = X.game.X1;
			classic_Y1 = X.game.Y1;
			classic_X2 = X.game.X2;
			classic_Y2 = X.game.Y2;

			classic_move = X.game.move;
		} else if (mode == 1) {
			for (int i = 0; i < 64; i++) {
				lite_karty[i] = X.game.game.karty[i];
				lite_kartyCheck[i] = X.game.game.kartyCheck[i];
				lite_turnCounter = X.game.turnCounter;
			}
			lite_saveTime = X.game.saveTime;

			lite_table = MainCanvas.table;
			lite_score = X.game.score;

			lite_X1 = X.game.X1;
			lite_Y1 = X.game.Y1;
			lite_X2 = X.game.X2;
			lite_Y2 = X.game.Y2;

			lite_move = X.game.move;
		}
	}

	/**
	 * Reverse of updateSave for the chosen slot. MainCanvas.table is set from the mode, 0 for
	 * classic and 1 for lite, and the stored table value is not read back.
	 */
	public void loadMode(int mode) {
		if (mode == 0) {
			for (int i = 0; i < 64; i++) {
				X.game.game.karty[i] = classic_karty[i];
				X.game.game.kartyCheck[i] = classic_kartyCheck[i];
				X.game.turnCounter = classic_turnCounter;
			}
			X.game.saveTime = classic_saveTime;

			MainCanvas.table = 0;
			X.game.score = classic_score;

			X.game.X1 = classic_X1;
			X.game.Y1 = classic_Y1;
			X.game.X2 = classic_X2;
			X.game.Y2 = classic_Y2;

			X.game.move = classic_move;
		} else if (mode == 1) {
			for (int i = 0; i < 64; i++) {
				X.game.game.karty[i] = lite_karty[i];
				X.game.game.kartyCheck[i] = lite_kartyCheck[i];
				X.game.turnCounter = lite_turnCounter;
			}
			X.game.saveTime = lite_saveTime;

			MainCanvas.table = 1;
			X.game.score = lite_score;

			X.game.X1 = lite_X1;
			X.game.Y1 = lite_Y1;
			X.game.X2 = lite_X2;
			X.game.Y2 = lite_Y2;

			X.game.move = lite_move;
		}
	}

    /**
     * Writes the layout that loadGame(DataInputStream) reads in the same order. For each slot that
     * is 64 groups of three ints (cell, check, turnCounter), then saveTime as a long, then table,
     * score, X1, Y1, X2, Y2 and move. One slot is 192×4 + 8 + 7×4 = 804 bytes, so the record is
     * 1608 bytes. Write errors are logged and swallowed.
     */
    private void saveGame(DataOutputStream data) throws IOException {
        System.out.println("saveGame(data) - in");
        try {
        	for(int i=0;i<64;i++)
        	{
        		data.writeInt(classic_karty[i]);
        		data.writeInt(classic_kartyCheck[i]);
        		data.writeInt(classic_turnCounter);
        	}
        	data.writeLong(classic_saveTime);
        	 data.writeInt(classic_table);
        	 data.writeInt(classic_score);
        	
        	data.writeInt(classic_X1);
        	data.writeInt(classic_Y1);
        	data.writeInt(classic_X2);
        	data.writeInt(classic_Y2);
        	
        	data.writeInt(classic_move);
        	
        	// The lite slot follows straight after the classic one with the same layout.
        	for(int i = 0; i < 64; i++) {
        		data.writeInt(lite_karty[i]);
        		data.writeInt(lite_kartyCheck[i]);
        		data.writeInt(lite_turnCounter);
        	}
        	data.writeLong(lite_saveTime);
        	data.writeInt(lite_table);
        	data.writeInt(lite_score);
        	
        	data.writeInt(lite_X1);
        	data.writeInt(lite_Y1);
        	data.writeInt(lite_X2);
        	data.writeInt(lite_Y2);
        	
        	data.writeInt(lite_move);
        } catch(Exception e) {
            System.out.println("Error saveGame: " + e);
        }
        System.out.println("saveGame(data) - out");
    }

    /**
     * Writes the chosen language index, which loadSettings reads back into languageSelected.
     */
    private void saveSettings(DataOutputStream data) throws IOException {
        System.out.println("saveGame(data) - in");
        try {
        	data.writeInt(MainCanvas.languageSelected);
			System.out.println("lang"+MainCanvas.languageSelected);
        } catch(Exception e) {
            System.out.println("Error saveGame: " + e);
        }
        System.out.println("saveGame(data) - out");
    }

    /**
     * Replaces the whole store with one record. Deleting the store first means it never holds an
     * older record beside the new one, so loadGame can take the first record it enumerates. The
     * store name picks the payload, and a name that matches neither constant gives an empty
     * record. On any failure the store is deleted again, so no partial save remains.
     */
    public void saveGame( String rstoreName ) {
        System.out.println("saveGame() - in");
        deleteSavedGame(rstoreName);
        try {
        	// Open/Create the Record Store
        	rsobj_loadsave = RecordStore.openRecordStore(rstoreName, true);
        	// Convert the Persistent data to a Byte Array
        	ByteArrayOutputStream array = new ByteArrayOutputStream();
        	DataOutputStream data = new DataOutputStream ( array );        	
        	// This is an identity comparison, so only the constant objects themselves match.
        	if (rstoreName == RS_LOADSAVE) {
        		saveGame( data );
        	} else if (rstoreName == RS_SETTINGS) {
        		saveSettings( data );
        	}
        	// Save data
        	rsobj_loadsave.addRecord ( array.toByteArray(), 0, array.toByteArray().length );
        	// Close the Record Store
        	rsobj_loadsave.closeRecordStore();
        } catch (Exception ex) {
        	System.out.println(ex.toString());
        	deleteSavedGame(rstoreName);
        } finally {
        	// Cleanup
        	if (rsobj_loadsave != null) {
        		try {
        			rsobj_loadsave.closeRecordStore();
        		} catch ( Exception ex ) { }
        	}
        }
        System.out.println("saveGame() - out");
    }
    
    /**
     * Deleting a store that does not exist throws; this is logged and otherwise ignored, so the
     * method can be called whether or not a save exists.
     */
    public void deleteSavedGame( String rstoreName ) {
		System.out.println("deleteSavedGame(boolean) - in");
    	try {
            RecordStore.deleteRecordStore( rstoreName );
        } catch (Exception ex) {
        	System.out.println( ex.toString() );
        }
		System.out.println("deleteSavedGame(boolean) - out");
    }    

    /**
     * Same effect as deleteSavedGame(RS_LOADSAVE).
     */
    public void deleteSavedGame() {
		System.out.println("deleteSavedGame(boolean) - in");
    	try {
            RecordStore.deleteRecordStore( RS_LOADSAVE );
        } catch (Exception ex) {
        	System.out.println( ex.toString() );
        }
		System.out.println("deleteSavedGame(boolean) - out");
    }    

    /**
     * Reads both slots in the layout saveGame writes. If the record ends early, the exception is
     * caught: fields read so far keep their new values and the rest keep their old ones.
     */
    private void loadGame(DataInputStream data) throws IOException {
        System.out.println("loadGame(data) - in");
        try {
        	for(int i = 0; i < 64; i++)
        	{
        		classic_karty[i] = data.readInt();
        		classic_kartyCheck[i] = data.readInt();
        		classic_turnCounter = data.readInt();
        	}
        	classic_saveTime = data.readLong();

        	classic_table = data.readInt();
        	classic_score = data.readInt();

        	classic_X1 = data.readInt();
        	classic_Y1 = data.readInt();
        	classic_X2 = data.readInt();
        	classic_Y2 = data.readInt();

        	classic_move = data.readInt();

        	// A zero saveTime leaves classicSaved as it was, since this method never clears it.
        	if(classic_saveTime > 0) {
        		classicSaved = true;
        	}

        	for(int i = 0; i < 64; i++) {
        		lite_karty[i] = data.readInt();
        		lite_kartyCheck[i] = data.readInt();
        		lite_turnCounter = data.readInt() ;
        	}
            lite_saveTime = data.readLong();

            lite_table = data.readInt();
            lite_score = data.readInt();

            lite_X1 = data.readInt();
            lite_Y1 = data.readInt();
            lite_X2 = data.readInt();
            lite_Y2 = data.readInt();

            lite_move = data.readInt();

            if(lite_saveTime > 0) {
            	liteSaved = true;
            }

        } catch(Exception e) {
            System.out.println("error loadGame: " + e);
        }
        System.out.println("loadGame(data) - out");
    }

    /**
     * Reads back the single int that saveSettings writes.
     */
    private void loadSettings(DataInputStream data) throws IOException {
        System.out.println("loadGame(data) - in");
        try {
        	MainCanvas.languageSelected  =data.readInt();
			System.out.println("lang"+MainCanvas.languageSelected);
        } catch(Exception e) {
            System.out.println("error loadGame: " + e);
        }
        System.out.println("loadGame(data) - out");
    }

    /**
     * Opening with create set to false throws when the store does not exist, so on a first run all
     * fields stay untouched. Only the first enumerated record is read, which relies on saveGame
     * keeping one record per store.
     */
    public void loadGame( String rstoreName ) {
        System.out.println("loadGame() - in");
        try {
        	// Open the existing Record Store
        	rsobj_loadsave = RecordStore.openRecordStore( rstoreName, false );            
        	// Get the first Record ID
        	RecordEnumeration renum = rsobj_loadsave.enumerateRecords(null, null, false);
            int i = renum.nextRecordId();
            // Access and Read the Persistent Data
            byte[] record = rsobj_loadsave.getRecord( i );
            DataInputStream data = new DataInputStream(new ByteArrayInputStream(record));               
            if (rstoreName == RS_LOADSAVE) {
        		loadGame( data );
        	} else if (rstoreName == RS_SETTINGS) {
        		loadSettings( data );
        	}
            // Close the Persistent Data Store
            rsobj_loadsave.closeRecordStore();
        } catch (Exception ex) {
        	System.out.println(ex.toString());
        } finally {
        	// Cleanup
        	if (rsobj_loadsave != null) {
        		try {
        			rsobj_loadsave.closeRecordStore();
        		} catch ( Exception ex ) {}
        	}              
        }
        System.out.println("loadGame() - out");
    }
    
    /**
     * Returns true only if the store exists and holds at least one record; any failure gives
     * false. The record's length and contents are not checked.
     */
    public static boolean canLoadGame( String rstoreName ) {
        RecordEnumeration renum;
        boolean retVal = false;
        System.out.println("canLoadGame() - in");
        try {
            // Open the existing Record Store
            rsobj_loadsave = RecordStore.openRecordStore( rstoreName, false );
            // Enumerate, if there is 1 or more records then return true
            renum =  rsobj_loadsave.enumerateRecords(null, null, false);
            if ( renum.numRecords() > 0 ) {
                retVal = true;
            } else {
                retVal = false;
            }
            // Close the Record Store
            rsobj_loadsave.closeRecordStore();
            rsobj_loadsave = null;
            // Garbage Collect
            System.gc();            
        } catch ( Exception ex ) {
            retVal = false;
        }
        // Reached with a handle only when the try failed after opening; the shared handle is
        // closed and cleared either way.
        if ( rsobj_loadsave != null ) {
            try { rsobj_loadsave.closeRecordStore(); } catch ( Exception exx ) { }
        }
        rsobj_loadsave = null;
        System.gc();
        System.out.println("canLoadGame() - out");
        return retVal;
    }    
    

}
