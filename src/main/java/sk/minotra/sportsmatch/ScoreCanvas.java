/*
 * Full-screen J2ME canvas that shows several nine-row high-score tables. It lets the player type a
 * name and password for a new score, with keypad multi-tap or a touch keyboard, and talks to an
 * HTTP score service to check accounts, upload scores and merge in the online table. The mode
 * field drives everything: paintX picks what to draw from it, keyPressed and pointerPressed read
 * input by it, and setMode starts or drops the background thread whose run loop repaints and
 * animates the caret or progress bar. Network calls run on short-lived threads that change mode
 * and repaint when done. The table helpers work on the rows of activeTable, so that index must be
 * set before loadRMS, saveRMS or insertScoreToTable run, and each table is kept in its own record
 * store.
 */
package sk.minotra.sportsmatch;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class ScoreCanvas extends GameCanvas implements Runnable {
	/**
	 * Geometry of the name and password edits. setNameTextY and setPassTextY take the label Y and
	 * derive the box Y, while setNameTextX and setPassTextX take the box X and derive the label X,
	 * so these pairs stay consistent only when set through those methods.
	 */
	public int editBoxHeight = 0;
	public int editNameTextY = 0;
	public int editNameTextX = 0;
	public int editNameColor = 0;
	public int editNameBoxY = 0;
	public int editNameBoxX = 0;
	public int editNameBoxWidth = 0;
	public int editNameMaxChar = 0;
	/**
	 * Name of the last entry saved or sent. It pre-fills the placeholder row of the next new score
	 * and is stored as the trailing field of every table record, so at startup the last table that
	 * loads without error decides its value.
	 */
	private static String lastEditedName = "";

	public int editPassTextY = 0;
	public int editPassTextX = 0;
	public int editPassColor = 0;
	public int editPassBoxY = 0;
	public int editPassBoxX = 0;
	public int editPassBoxWidth = 0;
	public int editPassMaxChar = 0;

	/**
	 * TABLE_LOCAL_COUNT is the local-row threshold used by isScoreForTable and insertScoreToTable;
	 * TABLE_COUNT is the row count of every table and of every stored record.
	 */
	public static final int TABLE_LOCAL_COUNT = 3;
	public static final int TABLE_COUNT = 9;

	public static final int MODE_NONE = -1;
	public static final int MODE_GET_NAME = 0;
	public static final int MODE_GET_NAME_PASS = 1;
	public static final int MODE_SHOW_SCORES = 2;
	public static final int MODE_VERIFY_ACCOUNT = 3;
	public static final int MODE_ENTER_PASS_DLG = 4;
	public static final int MODE_SENDING_SCORE = 5;
	public static final int MODE_ERROR_CONNECT = 6;
	public static final int MODE_WRONG_PASS = 7;
	public static final int MODE_SYNCHRO = 8;
	/**
	 * Not a mode: setCharToComponent uses this as the maximum number of characters in an edit
	 * buffer, and it shares its value with MODE_SYNCHRO.
	 */
	public static final int MODE_EDIT_LENGTH = 8;
	public static final int MODE_AIR_TIME_WARNING = 9;

	// strings for multi lang
	public static int STRING_ENTER_NAME = 0;
	public static int STRING_ENTER_PASS = 1;
	public static int STRING_OK = 2;
	public static int STRING_CLEAR = 3;
	public static int STRING_SEND = 4;
	public static int STRING_ENTER_PASS_FOR_USERNAME = 5;

	public static int STRING_VERIFYING_USER_PASS = 6;
	public static int STRING_CANNOT_CONNECT_TO_SRV = 7;
	public static int STRING_WRONG_PASSWORD = 8;
	public static int STRING_SENDING_SCORE = 9;
	public static int STRING_BACK = 10;
	public static int STRING_SYNCHRONIZE = 11;
	public static int STRING_SYNCHRONIZING = 12;

	public static final String RMS_SCORE = "S";
	/**
	 * Record store names are this prefix plus the table index, so table 0 lives in "HS0" and table
	 * 2 in "HS2".
	 */
	private static final String HISCORE_STORE = "HS";

	/**
	 * Every request is this URL followed by chars2Hex(encodeString(...)) of a comma-separated
	 * command.
	 */
	private static String SERVICE_URL = "http://scores.example/scoreservice.php?a=";
	/**
	 * Replies begin with one of these five-character codes; verify compares the whole truncated
	 * reply with the OK code, while send and synchronize test prefixes and read the data after the
	 * OK code.
	 */
	private static String SERVICE_RESULT_OK = "ss:OK";
	private static String SERVICE_RESULT_NO = "ss:NO";
	private static String SERVICE_RESULT_ER = "ss:ER";
	private int row;
	private Graphics graphics = null;
	private Thread blinkThread = null;
	private Font font = null;
	private Vector dlgStrings = null;
	private ScoreCanvasRendererInterface renderer = null;
	/**
	 * Buffers shown in the name and password boxes; setEditComponents replaces them and the
	 * sendScore worker thread reads them.
	 */
	private StringBuffer name = new StringBuffer();
	private StringBuffer pass = new StringBuffer();
	private boolean blink = false;

	private boolean scrollDialog = false;
	/**
	 * Character group of the last keypad key, such as "ABC22"; charOffsetIndex picks the character
	 * within it, and pointerReleased sets it to a single touch-key letter.
	 */
	private String chars = null;
	private String gameName = null;
	private static final int EDIT_NAME = 0;
	private static final int EDIT_PASS = 1;

	public int activeEdit = 0;
	public int activeTable = 0;
	/**
	 * Length of the active edit buffer and also the caret position, because characters are only
	 * appended, overwritten at the end or removed from the end; while it is 0 the right soft key
	 * acts as Back instead of Clear.
	 */
	private int activeCharIndex = 0;
	public int activeItem = 0;
	private int charOffsetIndex = 0;
	private int countOfTables = 0;
	private int fnKeyLeft = 0;
	private int fnKeyRight = 0;
	public int mode = 0;
	public int screenWidth = 0;
	public int screenHeight = 0;
	/**
	 * Horizontal shift of the progress stripes, advanced by run() and wrapped at twice
	 * sizeScrollBox.
	 */
	private int scrollOffset = 0;
	public int scrollBarX = 0;
	public int scrollBarY = 0;
	public int scrollBarWidth = 0;
	public int scrollBarColor = 0xFFFFFF;
	private int sizeScrollBox = 0;
	private int stringPos = 0;
	private int tableOffsetY = 5;
	private int tableX = 0;
	private int tableY = 0;
	private int tableWidth = 0;
	private int tableHeight = 0;
	/**
	 * scoreStr index of the left soft-key label on the table screen: Back at first, OK after
	 * prepareForGetNewName.
	 */
	private int stringIdLeftKey = 0;

	/**
	 * Time of the previous key handled in edit mode; setChar zeroes it for non-letter keys and
	 * group changes, which makes the next press append instead of cycle.
	 */
	private long lastKeyPressTime = 0;
	/**
	 * Per-table row data indexed [table][row], row 0 holding the highest score. tableId is the
	 * server id or -1, tablePos the shown rank or -1 when unknown, tableIsLocal marks rows entered
	 * on this device and tableIsSent rows with nothing left to upload.
	 */
	private int[][] tableId = null;
	private int[][] tablePos = null;
	private boolean[][] tableIsLocal = null;
	private boolean[][] tableIsSent = null;
	private String[][] tableName = null;
	private String[][] tablePass = null;
	private int[][] tableScore = null;
	/**
	 * Record id of each table's saved record, -1 until loadRMS finds one or saveRMS adds one.
	 */
	private int[] RMSId = null;
	public static int mojaWidth;
	public static Thread mojt;
	/**
	 * boxSize is one key of the touch keyboard and keyboardY the height reserved for it above the
	 * screen bottom.
	 */
	private int boxSize;
	private int keyboardY;
	int diffX, diffY;
	public static boolean chod = true;
	public static int scoreMusic = 0;
	public static int scoreNotifyMusic = 0;
	public static boolean scoreMenuMusic = false;
	public static int scoreResumeCounter = 0;
	/**
	 * Touch keyboard labels by key index: 0-9 first row, 10-18 second, 19-25 third and 26 the
	 * space bar; paintKeyboard and pointerPressed both depend on these offsets.
	 */
	private String alphabet[] = { "Q", "W", "E", "R", "T", "Y", "U", "I", "O", "P",
			"A", "S", "D", "F", "G", "H", "J", "K", "L",
			"Z", "X", "C", "V", "B", "N", "M", " " };
	/**
	 * Index of the touch key currently held down, or -99 when none; pointerPressed sets it and
	 * pointerReleased consumes and resets it.
	 */
	int charCnt = -99;

	/**
	 * Builds the layout, fills every table with defaults and then overwrites them from storage.
	 * Any exception in the body is swallowed, so a failure part-way leaves only what was set up
	 * before it.
	 */
	public ScoreCanvas(String gameName, 
			ScoreCanvasRendererInterface renderer, Font font, int leftFnKeyCode,
			int rightFnKeyCode, int countOfTables, int tableX, int tableY,
			int tableWidth, int tableHeight, int screenWidth, int screenHeight) {
		super(false);
		setFullScreenMode(true);
		try {
			this.gameName = gameName;
			this.renderer = renderer;
			this.font = font;
			mode = MODE_SHOW_SCORES;
			this.countOfTables = countOfTables;
			this.tableX = tableX;
			this.tableY = tableY;
			this.tableWidth = tableWidth;
			this.tableHeight = tableHeight;
			this.screenWidth = screenWidth;
			this.screenHeight = screenHeight;
			// Ten keys plus a 20-pixel margin span the width: on a 240-pixel screen boxSize is 22,
			// keyboardY is 132 (six key heights) and diffX is 10, centring the 220-pixel first
			// row.
			boxSize = (screenWidth - 20) /10;
			keyboardY = boxSize * 6;
			diffX = (screenWidth - boxSize * 10) >>1;
			// Top of the painted keyboard, measured from Defines.HEIGHT rather than screenHeight;
			// pointerPressed hit-tests against the same base.
			diffY = Defines.HEIGHT - keyboardY;
			stringIdLeftKey = STRING_BACK;
			// set keys
			fnKeyLeft = java.lang.Math.abs(leftFnKeyCode);
			// Both soft-key codes are stored as absolute values and every comparison takes the
			// absolute value of the pressed code, so the sign a device reports makes no
			// difference.
			fnKeyRight = java.lang.Math.abs(rightFnKeyCode);

			//initilize vars
			chars = "";
			// Integer division truncates first: a width of 240 gives 240 / 50 = 4, times 5 = 20
			// pixels per progress stripe.
			sizeScrollBox = this.getWidth() / 50 * 5;

			RMSId = new int[countOfTables];

			tableId = new int[countOfTables][TABLE_COUNT];
			tablePos = new int[countOfTables][TABLE_COUNT];
			tableIsLocal = new boolean[countOfTables][TABLE_COUNT];
			tableIsSent = new boolean[countOfTables][TABLE_COUNT];
			tableName = new String[countOfTables][TABLE_COUNT];
			tablePass = new String[countOfTables][TABLE_COUNT];
			tableScore = new int[countOfTables][TABLE_COUNT];

			// Defaults before loading: no server id, ranks 1 to 9, a one-space name, score 0, not
			// local and already sent, so an empty table offers nothing to upload.
			for (int j = 0; j < countOfTables; j++) {
				RMSId[j] = -1;
				for (int i = 0; i < TABLE_COUNT; i++) {
					tableId[j][i] = -1;
					tablePos[j][i] = i + 1;
					tableName[j][i] = " ";
					tablePass[j][i] = "";
					tableScore[j][i] = 0;
					tableIsLocal[j][i] = false;
					tableIsSent[j][i] = true;
				}
			}

			// loadRMS works on activeTable, so table 0 loads with the initial index and the loop
			// steps activeTable through the others before it is reset to 0.
			loadRMS();

			for (int j = 1; j < countOfTables; j++) {
				activeTable = j;
				loadRMS();
			}

			activeTable = 0;

			//get edit box height
			editBoxHeight = font.getHeight() + renderer.getBorderEditSize() * 2;

			//set placement for edits
			setNameTextX(10);
			// The edits are first stacked from the top: name label, name box, then the password
			// label right below the name box.
			setNameTextY(0);

			setPassTextX(10);
			setPassTextY(editNameBoxY + editBoxHeight);

			// center edit boxes
			int endDialogPix = editPassBoxY + editBoxHeight;

			// When the stacked edits end above the table bottom, the spare space is split into
			// thirds. With font height 16 and border 2 the box height is 20 and the edits end at
			// 72; a table bottom of 300 gives i = 76, so the name label goes to 76 and the
			// password label to 76 * 2 + 20 + 16 = 188.
			if (endDialogPix < tableY + tableHeight) {
				int i = (tableY + tableHeight - endDialogPix) / 3;

				setNameTextY(i);
				setPassTextY(i * 2 + editBoxHeight + font.getHeight());
			}
			else {
				scrollDialog = true;
			}

			editNameColor = 0xFFFFFF;
			editNameBoxWidth = screenWidth - 20 ;
			editPassColor = 0xFFFFFF;
			editPassBoxWidth = screenWidth - 20 ;

			// scrolling bottom bar 
			scrollBarX = sizeScrollBox + 2;
			// The bar sits two stripe heights plus 2 pixels above the bottom and leaves one stripe
			// width plus 2 pixels on each side.
			scrollBarY = screenHeight - (sizeScrollBox << 1) - 2;
			scrollBarWidth = screenWidth - (sizeScrollBox << 1) - 4;
		} catch (Exception e) {
		}
	}

	private int getLocalCount() {
		// count local items
		int localCount = 0;

		// Counts rows of the active table flagged as entered on this device.
		for (int cnt = TABLE_COUNT - 1; cnt >= 0; cnt--) {
			if (tableIsLocal[activeTable][cnt]) {
				localCount++;
			}
		}
		
		return localCount;
	}

	public boolean isScoreForTable(int sc) {
		// A score qualifies when it is positive and either beats the last row or the table holds
		// fewer than three local rows. With a last row of 500, a score of 400 still qualifies if
		// only two local rows exist.
		return (tableScore[activeTable][TABLE_COUNT - 1] < sc || getLocalCount() < 3) && sc > 0;
	}
	
	protected void sizeChanged(int width, int height)
	{
		// Orientation changes arrive here; paintX decides between the table and the landscape
		// warning.
		repaintX();
	}

	public void prepareForGetNewName(int sc) {
		if (isScoreForTable(sc)) {
			// save local placement
			setMode(MODE_GET_NAME);
			// Inserts an unsent local row with the remembered name and no password;
			// insertScoreToTable selects it through activeItem, and that row's name and password
			// then seed the edit buffers. setMode above has already started the caret thread.
			insertScoreToTable(-1, lastEditedName, "", sc, true, false);
			setEditComponents(tableName[activeTable][activeItem],tablePass[activeTable][activeItem], EDIT_NAME);
			// The table screen's left label becomes OK for when the editor returns there.
			stringIdLeftKey = STRING_OK;
		}
	}

	public void repaintX() {
		// Draws into the GameCanvas off-screen buffer and flushes it at once, so the key handler
		// and the worker threads can all call this directly.
		graphics = getGraphics();
		paintX(graphics);
		flushGraphics();
	}
	

/**
 * WRONG_SIZE is true while the canvas is wider than tall; paintX compares against it so hideNotify
 * and showNotify run only when the orientation flips.
 */
public static boolean WRONG_SIZE=false;
public static boolean firstPaint=true;
public void paintWrongSize(Graphics g)
{
	// The warning image is loaded on first need and kept in X.game.landscape; if loading fails the
	// exception is traced, only a black screen is drawn, and the next paint tries again.
	if (X.game.landscape == null)		
	{			
		try {				
				X.game.landscape = Image.createImage("/warning_landscape.png"); 
		}
		catch (IOException e) {
			MainCanvas.trace("Exception :" + e);
		}
		
	}	
	
	g.setColor(0x000000);
	g.fillRect(0, 0, getWidth(),  getHeight());
	g.setColor(0xFFFFFF);	
	if (X.game.landscape != null) g.drawImage(X.game.landscape, (getWidth() - X.game.landscape.getWidth()) >> 1, (getHeight() - X.game.landscape.getHeight()) >> 1, 0);
}	
	
	private void paintKeyboard(Graphics g)
	{
		// Offsets that centre a one-letter label inside a key box.
		int strDiffY = (boxSize - font.getHeight()) >> 1;
		int strDiffX = (boxSize - font.stringWidth("X")) >> 1;

		int i;
		// First row: ten keys from diffX. The key whose index equals charCnt is filled dark red as
		// pressed feedback, and a 3-pixel strip is filled along each key's bottom edge.
		for (i = 0; i<10; i++ )
		{
			if (i != charCnt)
				g.setColor(0x000000);
			else
				g.setColor(0x550000);
			g.fillRect(boxSize * i + 0 + diffX, diffY, boxSize, boxSize);
			g.setColor(X.singleton.LINE_C);
			g.drawRect(boxSize * i + 0 + diffX, diffY, boxSize, boxSize);
			// 1
			g.fillRect(boxSize * i + 0 + diffX, diffY + boxSize, boxSize, 3);
			g.drawString(alphabet[i], boxSize * i + diffX + strDiffX, diffY + strDiffY, Graphics.TOP | Graphics.LEFT);
		}

		// The second row is shifted half a key right and holds indices 10-18; the third row is
		// shifted one and a half keys and holds 19-25.
		for (i = 0; i<9; i++ )
		{
			if (i+10 != charCnt)
				g.setColor(0x000000);
			else
				g.setColor(0x550000);
			g.fillRect((boxSize >> 1) + boxSize * i + diffX, diffY + boxSize, boxSize, boxSize);
			g.setColor(X.singleton.LINE_C);
			g.drawRect((boxSize >> 1) + boxSize * i + diffX, diffY + boxSize, boxSize, boxSize);
			// 2
			g.fillRect((boxSize >> 1) + boxSize * i + diffX, diffY + boxSize * 2, boxSize, 3);
			g.drawString(alphabet[i + 10], (boxSize >> 1) + boxSize * i + diffX + strDiffX, diffY + boxSize + strDiffY, Graphics.TOP | Graphics.LEFT);
		}
		for (i = 0; i<7; i++ )
		{
			if (i+19 != charCnt)
				g.setColor(0x000000);
			else
				g.setColor(0x550000);
			g.fillRect((boxSize >> 1) + boxSize + boxSize * i + diffX, diffY + boxSize * 2, boxSize, boxSize);
			g.setColor(X.singleton.FONT_C);
			g.drawRect((boxSize >> 1) + boxSize + boxSize * i + diffX, diffY + boxSize * 2, boxSize, boxSize);
			// 3
			g.fillRect((boxSize >> 1) + boxSize + boxSize * i + diffX, diffY + boxSize * 2 + boxSize, boxSize, 3);
			g.drawString(alphabet[i + 19], (boxSize >> 1) + boxSize + boxSize * i + diffX + strDiffX, diffY + boxSize * 2 + strDiffY, Graphics.TOP | Graphics.LEFT);
		}

		// space bar
		if (26 != charCnt)
			g.setColor(0x000000);
		else
			g.setColor(0x550000);
		// Space bar, index 26, five keys wide, starting two and a half keys in on the fourth row.
		g.fillRect((boxSize >> 1) + boxSize * 2 + diffX, diffY + boxSize * 2 + boxSize, boxSize * 5, boxSize);
		g.setColor(X.singleton.LINE_C);
		g.drawRect((boxSize >> 1) + boxSize * 2 + diffX, diffY + boxSize * 2 + boxSize, boxSize * 5, boxSize);
		g.fillRect((boxSize >> 1) + boxSize * 2 + diffX, diffY + boxSize * 4, boxSize * 5, 3);
	}

		/**
		 * Paints one frame for the current mode, or the landscape warning while the canvas is
		 * wider than tall.
		 */
		private void paintX(Graphics g) {
			boolean passActive = true;
	
			// landscape orientation is not supported
			if (this.getWidth() > this.getHeight() )
			{
				// hideNotify and showNotify are called here on orientation flips, so the same
				// pause and restore of thread and music runs as on a real visibility change.
				if (!WRONG_SIZE) hideNotify();
				WRONG_SIZE=true;
			}
			else
			{
				if (WRONG_SIZE) showNotify();
				WRONG_SIZE=false;
			}
			if (!WRONG_SIZE )
			{
				switch (mode) {
				case MODE_SHOW_SCORES:
					renderer.paintScoreBackground(g, this);
					paintScoreTable(g);
					break;
				case MODE_GET_NAME:
					paintKeyboard(g);

				// MODE_GET_NAME has no break above and falls into this case, so it also draws the
				// background, name edit, keyboard and soft-key labels; only MODE_GET_NAME_PASS
				// adds the password edit.
				case MODE_GET_NAME_PASS:
					renderer.paintScoreBackground(g, this);
					g.setFont(font);
					paintEnterNameComponent(g, activeEdit == 0);

					if (mode == MODE_GET_NAME_PASS)
					{
						g.setFont(font);

						paintEnterPassComponent(g, activeEdit == 1 && passActive);
					}

					//paint keybord
					paintKeyboard(g);

					renderer.paintLeftButton(g, X.game.scoreStr[STRING_OK], this);
					// The right label reads Back while the active buffer is empty and Clear
					// otherwise, matching what keyPressed does with that key.
					renderer.paintRightButton(g, X.game.scoreStr[activeCharIndex == 0 ? STRING_BACK : STRING_CLEAR], this);

					break;
				case MODE_ENTER_PASS_DLG:
					// Paints the keyboard, then falls through to the background and centred dialog
					// text below.
					paintKeyboard(g);

				case MODE_ERROR_CONNECT:
				case MODE_WRONG_PASS:
					renderer.paintScoreBackground(g, this);
					paintDlgTextToCenter(g);
					break;

				case MODE_VERIFY_ACCOUNT:
				case MODE_SENDING_SCORE:
				case MODE_SYNCHRO:

					renderer.paintScoreBackground(g, this);
					paintDlgTextToCenter(g);
					// paint scrolling bar
					g.setClip(scrollBarX, scrollBarY, scrollBarWidth, sizeScrollBox);
					// Stripes fill every other slot across the clipped bar, each slot
					// sizeScrollBox wide; moving all of them by scrollOffset, which wraps at two
					// slots, makes the pattern appear to slide without a jump.
					boolean yes = true;
					g.setColor(scrollBarColor);
					for (int i = 0; i <= screenWidth / sizeScrollBox; i++) {
						if (yes) {
							g.fillRect((sizeScrollBox * i) + scrollOffset, scrollBarY, sizeScrollBox, sizeScrollBox);
						}

						if (yes) {
							yes = false;
						}
						else {
							yes = true;
						}

					}
					break;
				case MODE_AIR_TIME_WARNING:
					renderer.paintScoreBackground(g, this);

					MainCanvas.cfont.bCentering = true;
					MainCanvas.cfont.setFont(MainCanvas.fontSmall);

					g.setColor(X.singleton.BG_C);
					// The box height covers the wrapped airTime lines less two, plus V_SIPKY_H,
					// and is centred on Defines.HEIGHT; the outline is drawn just inside the fill.
					g.fillRect(2, (Defines.HEIGHT - ((MainCanvas.airTime.size() - 2) * (MainCanvas.fontNormal.getHeight() + MainCanvas.cfont.iLineSpacing)) - MainCanvas.V_SIPKY_H) >> 1, Defines.WIDTH - 4, (MainCanvas.airTime.size() - 2) * (MainCanvas.fontNormal.getHeight() + MainCanvas.cfont.iLineSpacing) + MainCanvas.V_SIPKY_H);
					g.setColor(X.singleton.LINE_C);
					g.drawRect(5, ((Defines.HEIGHT - ((MainCanvas.airTime.size() - 2) * (MainCanvas.fontNormal.getHeight() + MainCanvas.cfont.iLineSpacing)) - MainCanvas.V_SIPKY_H) >> 1) + 2, Defines.WIDTH - 10, (MainCanvas.airTime.size() - 2) * (MainCanvas.fontNormal.getHeight() + MainCanvas.cfont.iLineSpacing) - 5 + MainCanvas.V_SIPKY_H);

					g.setColor(X.singleton.FONT_C);
					g.setFont(MainCanvas.fontSmall);
					
					MainCanvas.cfont.drawLineSeparatedText(MainCanvas.airTime, 0, Game.CFONT_X, (Defines.HEIGHT - (MainCanvas.airTime.size() - 2) * MainCanvas.fontNormal.getHeight() - (MainCanvas.airTime.size() - 2) * MainCanvas.cfont.iLineSpacing) >> 1, Game.CFONT_W, (Defines.HEIGHT - X.game.back.getHeight() - (MainCanvas.V_SIPKY_H<<1)), g);

					X.game.paintYesNo(g);
				
				break;
				}
			}
			else
				paintWrongSize(g);			
		}
		
		private void paintScoreTable(Graphics g) {
			int itemWidth = tableWidth;

			// Each row is one font height plus the renderer border above and below; names start
			// after room for a three-digit rank.
			int itemHeight = renderer.getBorderScoreItemSize() * 2 + font.getHeight();
			int playerNamePosX = renderer.getBorderScoreItemSize() + font.stringWidth("999")+3;			

			// scroll the table so that the active item stays visible
			int translateY = 0;
			// When the selected row would end below the table, all rows shift up by the overflow.
			// With 20-pixel rows, a 150-pixel table and activeItem 8 the rows end at 180, so
			// translateY is -30.
			if ((activeItem+1)*itemHeight>tableHeight) translateY += tableHeight-((activeItem+1)*itemHeight);

			if (translateY > 0) {System.out.println("sipkaaa");}

			g.translate(tableX, tableY+translateY);

			g.setFont(font);
			
			// The clip is offset by -translateY so it still matches the table's on-screen
			// rectangle after the translation.
			g.setClip(0, -translateY, tableWidth, tableHeight);
			
			boolean isDots = false;
			boolean noSentButton = false;
			
			int scorePosX = tableWidth - renderer.getBorderScoreItemSize() - 3;			
			for (int i = 0; i < TABLE_COUNT; i++) {
				int y = itemHeight * i;
								 
				// The first row whose next rank is -1 or jumps by more than one is painted as
				// "..." in place of its own data. With ranks 1,2,3,4,5,6,-1,-1,-1 row 5 shows the
				// dots; isDots keeps it to one such row, and noSentButton records whether that row
				// is selected.
				if ( !isDots && i < TABLE_COUNT-1 && (tablePos[activeTable][i+1] == -1 || tablePos[activeTable][i+1] > tablePos[activeTable][i]+1) ) {
					renderer.paintBorderScoreItem(g, 0, y, itemWidth, itemHeight, i, false, i == activeItem, this);											
					g.drawString("...",playerNamePosX, renderer.getBorderScoreItemSize() + y, Graphics.TOP | Graphics.LEFT);					
					isDots = true;					
					if (i == activeItem) 
						noSentButton = true;
					else
						noSentButton = false;
				} else {										
					renderer.paintBorderScoreItem(g, 0, itemHeight * i, itemWidth, itemHeight, i, tableIsLocal[activeTable][i], i == activeItem, this);
					String scoreText = String.valueOf(tableScore[activeTable][i]);
					int scoreLength = font.stringWidth(scoreText);														
					if (tablePos[activeTable][i] != -1) {
						g.drawString(String.valueOf(tablePos[activeTable][i]), playerNamePosX - 3, renderer.getBorderScoreItemSize() + y, Graphics.TOP | Graphics.RIGHT);
					}					
					g.drawString(getPlayerName(tableName[activeTable][i], scorePosX - scoreLength-playerNamePosX), playerNamePosX, renderer.getBorderScoreItemSize() + y,	Graphics.TOP | Graphics.LEFT);
					g.drawString(scoreText, scorePosX, renderer.getBorderScoreItemSize() + y, Graphics.TOP | Graphics.RIGHT);					
				}
			}
			g.translate(-tableX, -tableY-translateY);

			g.setClip(0, 0, screenWidth, screenHeight); 
			// After undoing the translation the clip is reset to the full screen for the labels.
			// When X.game.POW is set the right label is Send if the selected row is unsent and is
			// not the dots row, otherwise Synchronize.
			renderer.paintLeftButton(g, X.game.scoreStr[stringIdLeftKey], this);
			//if some score and not sent, draw button send

			if (X.game.POW)
			renderer.paintRightButton(g, X.game.scoreStr[(!tableIsSent[activeTable][activeItem]
					&& !noSentButton) ? STRING_SEND : STRING_SYNCHRONIZE], this);
		}
	
	

	/**
	 * Method splits longer name to substring that could fit to box
	 */
	public String getPlayerName(String name, int maxWidth) {
		// Tries the whole name, then drops one character at a time and appends "...", returning
		// the first candidate narrower than maxWidth, so "ABCDEFGH" may become "ABCDE...". If even
		// one character plus dots is too wide, up to three characters are returned without dots;
		// an empty name gives an empty string.
		int length = name.length();
		int scoreNameLength;
		String name_tmp;

		// substring name to fit width of box .. and append ...
		for (int i = 0; i < length; i++) {

			name_tmp = name.substring(0, length - i);

			if (i > 0) {
				name_tmp = name_tmp.concat("...");
			}

			scoreNameLength = font.stringWidth(name_tmp);
			if (scoreNameLength < maxWidth) {
				return name_tmp;
			}
		}

		// nothing fits - write at most 3 letters
		if (length >= 3) {
			length = 3;
		}

		name_tmp = name.substring(0, length);

		return name_tmp;
	}

	private void paintDlgTextToCenter(Graphics g) {
		// get start y position ( center text on screen )
		System.out.println(",pppsls" + mode);
		// Starts half the text block above the screen middle: three lines of a 16-pixel font on a
		// 320-pixel screen start at 160 - 24 = 136. dlgStrings must already have been filled by
		// setMode for the current mode.
		int y = (screenHeight >> 1)
				- ((dlgStrings.size() * font.getHeight()) >> 1);

		// paint data
		g.setFont(font);
		for (int i = 0; i < dlgStrings.size(); i++) {
			g.drawString((String) dlgStrings.elementAt(i), screenWidth >> 1, y,
					Graphics.TOP | Graphics.HCENTER);
			y += font.getHeight();
		}
	}

	private void paintEnterNameComponent(Graphics g, boolean active) {
		g.setColor(editNameColor);
		g.drawString(X.game.scoreStr[STRING_ENTER_NAME], editNameTextX, editNameTextY, Graphics.TOP | Graphics.LEFT);
		renderer.paintBorderEdit(g, editNameBoxX, editNameBoxY, editNameBoxWidth, editBoxHeight, this);

		g.drawString(name.toString(), editNameBoxX + renderer.getBorderEditSize(), editNameBoxY + renderer.getBorderEditSize(),	Graphics.TOP | Graphics.LEFT);
		
		// The caret is a vertical line after the last character, drawn only for the focused edit
		// and only while run() has blink switched on.
		if (active && blink) {
			int posX = editNameBoxX + renderer.getBorderEditSize() + font.stringWidth(name.toString());
			g.drawLine(posX, editNameBoxY + renderer.getBorderEditSize(), posX,	editNameBoxY + renderer.getBorderEditSize() + font.getHeight());
		}
	}

	private void paintEnterPassComponent(Graphics g, boolean active) {
		g.setColor(editPassColor);
		g.drawString(X.game.scoreStr[STRING_ENTER_PASS], editPassTextX, editPassTextY, Graphics.TOP | Graphics.LEFT);
		renderer.paintBorderEdit(g, editPassBoxX, editPassBoxY, editPassBoxWidth, editBoxHeight, this);
		g.drawString(pass.toString(), editPassBoxX + renderer.getBorderEditSize(), editPassBoxY + renderer.getBorderEditSize(),
				Graphics.TOP | Graphics.LEFT);

		if (active && blink) {
			int posX = editPassBoxX + renderer.getBorderEditSize() + font.stringWidth(pass.toString());
			g.drawLine(posX, editPassBoxY + renderer.getBorderEditSize(), posX,	editPassBoxY + renderer.getBorderEditSize() + font.getHeight());
		}
	}

	/**
	 * The box is placed one font height below the label.
	 */
	public void setNameTextY(int y) {
		this.editNameTextY = y;
		editNameBoxY = editNameTextY + font.getHeight();
	}

	public void setNameTextX(int x) {
		this.editNameBoxX = x;
		editNameTextX = editNameBoxX + renderer.getBorderEditSize();
	}

	public void setPassTextY(int y) {
		this.editPassTextY = y;
		editPassBoxY = editPassTextY + font.getHeight();
	}

	public void setPassTextX(int x) {
		this.editPassBoxX = x;
		editPassTextX = editPassBoxX + renderer.getBorderEditSize();
	}

	/**
	 * Key handling is a state machine on mode. In the edit modes letter keys use multi-tap, the
	 * right soft key is Back or Clear, game actions 19 and 20 move focus and the left soft key
	 * confirms; in the table view keys move the selection or switch tables and the soft keys send,
	 * synchronize or leave.
	 */
	protected void keyPressed(int keyCode) {
		if (mode != MODE_GET_NAME) {

		}

		switch (mode) {

			case MODE_GET_NAME:
			case MODE_GET_NAME_PASS:
	
				// setChar updates chars and may zero lastKeyPressTime, so it must run before the
				// timing test below.
				boolean setCh = setChar(keyCode);
	
				// A press more than 500 ms after the previous one, or after setChar zeroed the
				// time, starts a new character; a repeat of the same key within 500 ms cycles it.
				// Pressing the "ABC22" key twice quickly gives A, then B in the same place.
				if (lastKeyPressTime + 500 < System.currentTimeMillis()) {
					if (setCh) {
						setCharToComponent(activeEdit, true);
					}
					else {
						// 9999 stands for no game action, so the soft keys never match the action
						// tests below.
						int gameAction = 9999;
	
						if (java.lang.Math.abs(keyCode) != fnKeyLeft && java.lang.Math.abs(keyCode) != fnKeyRight) {
							gameAction = getGameAction(keyCode);
						}
	
						// The right soft key on an empty buffer returns to the table without
						// writing the buffers back.
						if (activeCharIndex == 0 && java.lang.Math.abs(keyCode) == fnKeyRight) {
							setMode(MODE_SHOW_SCORES);
							repaintX();
						}
						else if (activeCharIndex != 0 && gameAction == 21 || java.lang.Math.abs(keyCode) == fnKeyRight) {
							// Reached by the right soft key only when the buffer is non-empty,
							// since the empty case is taken above, so here it deletes the last
							// character.
							removeCharFromComponent(activeEdit);
						}
						else if (gameAction == 20) {
							// Focus moves only in the name-and-password editor; the buffers keep
							// their text and the caret goes to the end of the newly focused one.
							if (mode == MODE_GET_NAME_PASS && activeEdit == EDIT_NAME) {
								setEditComponents(name.toString(), pass.toString(), EDIT_PASS);
							}
						}
						else if (gameAction == 19) {
							if (mode == MODE_GET_NAME_PASS && activeEdit == EDIT_PASS) {
								setEditComponents(name.toString(), pass.toString(), EDIT_NAME);
							}
						}
						else if (java.lang.Math.abs(keyCode) == fnKeyLeft) {
							if (mode == MODE_GET_NAME_PASS) {
								System.out.println("tralala");								
								// lastEditedName takes the row's stored name, not the typed one;
								// sendScore writes the typed name into the row only after the
								// account is accepted.
								lastEditedName = tableName[activeTable][activeItem];
								
								sendScore();
							}
							else {
								// Name-only entry commits locally: the typed name replaces the
								// placeholder, is remembered for the next score, and the active
								// table is saved before returning to the table view.
								mode = -1;
								//save
								tableName[activeTable][activeItem] = name.toString();
								lastEditedName = tableName[activeTable][activeItem];
	
								saveRMS();
	
								setMode(MODE_SHOW_SCORES);
								repaintX();
							}
						}
					}
				}
				else {
					// Cycling overwrites the last character with the next one in the group,
					// wrapping to the first after the last; any exception is logged and the press
					// otherwise ignored.
					try{
						// same key pressed again within 500 ms - cycle to the next char
						charOffsetIndex++;
						if (charOffsetIndex == chars.length())
							charOffsetIndex = 0;
						setCharToComponent(activeEdit, false);
					}
					catch(Exception e)
					{
						System.out.println("chyba else");
					}
				}
		
				// The press time is stored after painting, so the next press is measured from this
				// one.
				repaintX();
				lastKeyPressTime = System.currentTimeMillis();
	
			break;
			case MODE_SHOW_SCORES:
				int gameAction = 9999;
						
				if (java.lang.Math.abs(keyCode) != fnKeyLeft && java.lang.Math.abs(keyCode) != fnKeyRight) {
					gameAction = getGameAction(keyCode);
				}

				if (java.lang.Math.abs(keyCode) == fnKeyRight) {


					// Send and Synchronize exist only when X.game.POW is set. An unsent row is
					// uploaded unless it is the last ranked row followed by an unranked one; every
					// other case shows the air-time warning, whose left key starts synchronizing.
					if (X.game.POW)
					// Ak je tabulka prazdna, alebo je to jeho pozicia a dalej uz je tabulka prazdna
						if (!tableIsSent[activeTable][activeItem] && ! (activeItem<TABLE_COUNT-1 && tablePos[activeTable][activeItem] != -1 && tablePos[activeTable][activeItem+1]== -1))
						{
							// An unsent row without a password borrows one from other local rows
							// of the same name; when there is none or they disagree, the player is
							// asked to type it.
							if (tablePass[activeTable][activeItem].equals("")) {
								String p = getPasswordForUser(tableName[activeTable][activeItem]);
	
								// If cannot get password from other local scores
								if (p == null || p.equals("")) {
									setMode(MODE_ENTER_PASS_DLG);
	
									repaintX();
									break;
								}
								else {
									tablePass[activeTable][activeItem] = p;
								}
							}
	
							// sendScore reads the buffers, so they are loaded from the row first.
							name = new StringBuffer(tableName[activeTable][activeItem]);
							pass = new StringBuffer(tablePass[activeTable][activeItem]);
	
							sendScore();
						}
						else
						{
							// The warning text is wrapped to Game.CFONT_W with the normal font
							// before the mode changes, because the painter only draws the prepared
							// lines.
							MainCanvas.cfont.reset();
							MainCanvas.cfont.setFont(MainCanvas.fontNormal);
							MainCanvas.airTime = MainCanvas.cfont.preprocessText(X.game.strAirTime, Game.CFONT_W);
							setMode(MODE_AIR_TIME_WARNING);
							repaintX();
						}
						
					break;
				}
				else if ( java.lang.Math.abs(keyCode) == fnKeyLeft){
					System.out.println("BEHEHEHEHEHEHEHE");
					// X.konecSkore is raised before the canvas is hidden; hideNotify then skips
					// its music pause and resume countdown and clears the flag.
					mojt = null;
					X.konecSkore = true;
					renderer.hideScoreCanvas();
				} else {
					// Key codes 15 and 9 also move the selection down and up; pointerPressed sends
					// exactly these codes for its touch arrows.
					if (gameAction == 20 || keyCode == 15) {
						if (activeItem < TABLE_COUNT - 1) {
							activeItem++;
							repaintX();
						}
					}
					else if (gameAction == 19 || keyCode == 9) {
						if (activeItem > 0) {
							activeItem--;
							repaintX();
						}
					}
					else if (gameAction == 21) {
						// Game actions 21 and 22 step between tables within range; the selected
						// row index is kept.
						if (activeTable > 0) {
							activeTable--;
							repaintX();
						}
					}
					else if (gameAction == 22) {
	
						if (activeTable < countOfTables - 1) {
							activeTable++;
							repaintX();
						}
					}
				}
	
			break;
	
			case MODE_ENTER_PASS_DLG:
	
				// The right soft key opens the name-and-password editor with focus on the
				// password, edit index 1.
				if (java.lang.Math.abs(keyCode) == fnKeyRight) {
					setMode(MODE_GET_NAME_PASS);
					setEditComponents(tableName[activeTable][activeItem], tablePass[activeTable][activeItem], 1);
					repaintX();
				}
	
			break;
			case MODE_AIR_TIME_WARNING:
				if (java.lang.Math.abs(keyCode) == fnKeyRight) {
					setMode(MODE_SHOW_SCORES);
					repaintX();
				} else if (java.lang.Math.abs(keyCode) == fnKeyLeft) {
					// Synchronizing runs on its own thread so the progress bar keeps moving; the
					// active table is saved and the view returns to the table whatever synchronize
					// returns.
					setMode(MODE_SYNCHRO);
					Thread t = new Thread() {
						public void run() {
							synchronize();
							saveRMS();
	
							setMode(MODE_SHOW_SCORES);
							repaintX();
	
						}
						
					};
					t.start();
				}
			break;
			case MODE_ERROR_CONNECT:
				if (java.lang.Math.abs(keyCode) == fnKeyRight) {
					setMode(MODE_SHOW_SCORES);
					repaintX();
				}
	
			break;
			case MODE_WRONG_PASS:
				// After a rejected password the right soft key goes back to the password prompt.
				if (java.lang.Math.abs(keyCode) == fnKeyRight) {
					setMode(MODE_ENTER_PASS_DLG);
					repaintX();
				}
	
			break;
		}
	}

	/**
	 * Replaces both buffers with new ones, focuses the given edit and puts the caret at the end of
	 * its text; the multi-tap offset restarts at the first character of a group.
	 */
	private void setEditComponents(String n, String p, int edit) {
		name = new StringBuffer(n);
		pass = new StringBuffer(p);
		activeEdit = edit;
		charOffsetIndex = 0;

		if (activeEdit == EDIT_NAME) {
			activeCharIndex = name.length();
		}
		else {
			activeCharIndex = pass.length();
		}
	}
	
	public void vlaknoStojVlaknoNeberMiJu(){}
	public void mojRun()
	{
	}
	

	/**
	 * Verification and upload run off the UI thread. verify returns 0 when accepted, a positive
	 * code when rejected and a negative one when the server cannot be reached; send uses the same
	 * convention.
	 */
	private void sendScore() {
		Thread t = new Thread() {
			public void run() {
				setMode(MODE_VERIFY_ACCOUNT);
				
				int res = verify(name.toString(), pass.toString());

				if (res == 0) {
					setMode(MODE_SENDING_SCORE);

					// Only after the account is accepted are the typed name and password stored in
					// the selected row, so a rejected attempt leaves the row as it was.
					tableName[activeTable][activeItem] = name.toString();
					tablePass[activeTable][activeItem] = pass.toString();
					res = send(activeItem);

					if (res == 0) {
						tableIsSent[activeTable][activeItem] = true;
					}
					// The table is saved whether or not the upload worked, keeping the new name
					// and password. If send gets neither OK nor ER it returns 1, which the branch
					// below shows as a wrong password.
					saveRMS();
					if (res == 0) {
						setMode(MODE_SHOW_SCORES);
					}
				}

				if (res > 0) {
					setMode(MODE_WRONG_PASS);
				}
				else if (res < 0) {
					setMode(MODE_ERROR_CONNECT);
				}
				repaintX();
			}
		};
		t.start();

	}

	// //////////////////////////////////////////////////////////////////////////////////
	// input character
	// //////////////////////////////////////////////////////////////////////////////////

	private boolean setChar(int keyCode) {
		// Maps letter keys to their multi-tap groups and reports whether the key was one: codes 7
		// to 16 each select a group such as "ABC22", and any other code returns false and zeroes
		// the timer.
		boolean result = true;
		String oldChars = chars;

		switch (keyCode) {
			case 7:
				chars = "0000";
				break;
			case 8:
				chars = "1111";
				break;
			case 9:
				chars = "ABC22";
				break;
			case 10:
				chars = "DEF33";
				break;
			case 11:
				chars = "GHI44";
				break;
			case 12:
				chars = "JKL55";
				break;
			case 13:
				chars = "MNO66";
				break;
			case 14:
				chars = "PQRS7";
				break;
			case 15:
				chars = "TUV88";
				break;
			case 16:
				chars = "WXYZ9";
				break;
			default:
				result = false;
				lastKeyPressTime = 0;
		}

		// A different group also zeroes the timer, so a new key right after another starts a new
		// character instead of cycling the old one.
		if (!oldChars.equals(chars)) {
			lastKeyPressTime = 0;
		}

		return result;
	}

	private void setCharToComponent(int component, boolean append) {
		// Characters are appended only while the buffer is under MODE_EDIT_LENGTH (8); at the
		// limit, or when cycling, the last character is overwritten instead, so with eight
		// characters typed a further key replaces the eighth.
		if (append && activeCharIndex < MODE_EDIT_LENGTH) {
			activeCharIndex++;
			charOffsetIndex = 0;
		}
		else {
			append = false;
		}

		switch (component) {
			case EDIT_NAME:
				if (append) {
					name.append(chars.charAt(charOffsetIndex));
				}
				else {
					//prepisuj
					try{
					// Overwrite errors in the name buffer are caught and logged to the console.
					name.setCharAt(activeCharIndex - 1,chars.charAt(charOffsetIndex));
				
					}
					catch(Exception e)
					{
						System.out.println("prepisujeme znak");
						System.out.println("activeCharIndex: " + activeCharIndex);
						System.out.println("charOffsetIndex: " + charOffsetIndex);
					}
				}

			break;
			case EDIT_PASS:
				if (append) {
					pass.append(chars.charAt(charOffsetIndex));
				}
				else {
					pass.setCharAt(activeCharIndex - 1, chars.charAt(charOffsetIndex));
				}

			break;
		}
	}

	private void removeCharFromComponent(int component) {
		switch (component) {
			case EDIT_NAME:
				// The caret is always at the end, so removing at the decremented index deletes the
				// last character; an empty buffer is left alone.
				if (activeCharIndex > 0) {
					activeCharIndex--;
					name.deleteCharAt(activeCharIndex);
				}
	
			break;
			case EDIT_PASS:
				if (activeCharIndex > 0) {
					activeCharIndex--;
					pass.deleteCharAt(activeCharIndex);
				}
	
			break;
		}
	}

	/**
	 * Looks for a password among local rows with the given name and a non-empty password. All
	 * matches must agree: two different passwords make it return null, as does finding none.
	 */
	private String getPasswordForUser(String u) {

		String foundPass = null;

		for (int i = 0; i < TABLE_COUNT; i++) {
			if (tableIsLocal[activeTable][i] && tableName[activeTable][i].equals(u) && !(tablePass[activeTable][i].equals(""))) {

				// if paswwords are not equal - dont return it
				if (foundPass != null && !foundPass.equals(tablePass[activeTable][i])) {
					return null;
				}
				foundPass = tablePass[activeTable][i];
			}
		}

		return foundPass;
	}
	
	/**
	 * Background loop for the current mode, ending once setMode or hideNotify replaces or clears
	 * blinkThread. Each pass repaints; edit modes toggle the caret every 500 ms and progress modes
	 * move the stripes one pixel every 100 ms.
	 */
	public void run() {
		while (blinkThread == Thread.currentThread()) {
			Thread.yield();
			repaintX();
			switch (mode) {

			case MODE_GET_NAME:
			case MODE_GET_NAME_PASS:
				blink = !blink;
				try {
					Thread.sleep(500);
				}
				catch (Exception e) {}
			break;

			case MODE_VERIFY_ACCOUNT:
			case MODE_SYNCHRO:
			case MODE_SENDING_SCORE:
				// Wraps after two stripe widths, one filled and one empty slot; with 20-pixel
				// stripes the offset runs 0 to 39.
				scrollOffset++;
				if (scrollOffset == sizeScrollBox*2)					

					scrollOffset = 0;
			
				try {
					
					Thread.sleep(100);
				}
				catch (Exception e) {}
			break;
			}
		}
	}

	protected void hideNotify() {
		// Unless the canvas is being left on purpose, music is stopped, the menu-music flag is set
		// and MainCanvas.resumeCounter becomes 10; the flag is then cleared for the next time.
		if (!X.konecSkore) {
			MainCanvas.resumeCounter = 10;
			MainCanvas.sounds.stopMusic();
			MainCanvas.menuMusic = true;
		}
		X.konecSkore = false;

		// The animation thread keeps running during verification; in other modes it is dropped and
		// showNotify restarts it.
		if (mode != MODE_VERIFY_ACCOUNT)
			blinkThread = null;
	}

	protected void showNotify() {
		MainCanvas.hideNotify = false;

		// Re-entering the current mode restarts its thread and rebuilds its dialog text; skipped
		// while verifying because hideNotify left that thread running.
		if (mode != MODE_VERIFY_ACCOUNT)
			setMode(mode);

	}

	/**
	 * Out-of-range indexes are ignored.
	 */
	public void setActiveTable(int tbl) {
		if (tbl >= 0 && tbl < countOfTables) {
			activeTable = tbl;
		}
	}

	public int getActiveTable() {
		return activeTable;
	}

	public int getMode() {
		return mode;
	}


	/**
	 * Switches mode and manages the animation thread. Starting a new thread replaces blinkThread,
	 * so any older run loop ends; setting it to null stops it. Dialog modes wrap their message to
	 * screenWidth - 20 pixels into dlgStrings for paintDlgTextToCenter.
	 */
	private void setMode(int newMode) {
		this.mode = newMode;
		
		switch (mode) {
			case MODE_AIR_TIME_WARNING:
				blinkThread = null;
			break;
			case MODE_GET_NAME:
			case MODE_GET_NAME_PASS:				
				blinkThread = new Thread(this);
				blinkThread.start();
			break;

			case MODE_VERIFY_ACCOUNT:
				dlgStrings = separateText(X.game.scoreStr[STRING_VERIFYING_USER_PASS].toCharArray(), font,
				screenWidth - 20);
				blinkThread = new Thread(this);
				blinkThread.start();
			break;

			case MODE_ENTER_PASS_DLG:
				dlgStrings = separateText(X.game.scoreStr[STRING_ENTER_PASS_FOR_USERNAME].toCharArray(), font, screenWidth - 20);
				blinkThread = null;
			break;

			case MODE_SENDING_SCORE:
				dlgStrings = separateText(X.game.scoreStr[STRING_SENDING_SCORE].toCharArray(), font, screenWidth - 20);
				blinkThread = new Thread(this);
				blinkThread.start();
			break;

			case MODE_ERROR_CONNECT:
				dlgStrings = separateText(X.game.scoreStr[STRING_CANNOT_CONNECT_TO_SRV].toCharArray(), font, screenWidth - 20);
				blinkThread = null;
			break;

			case MODE_WRONG_PASS:
				dlgStrings = separateText(X.game.scoreStr[STRING_WRONG_PASSWORD].toCharArray(), font, screenWidth - 20);
				blinkThread = null;
			break;

			case MODE_SYNCHRO:
				// The synchronizing message is used as one line without wrapping.
				dlgStrings = new Vector();
				dlgStrings.addElement(X.game.scoreStr[STRING_SYNCHRONIZING]);
				blinkThread = new Thread(this);
				blinkThread.start();
			break;

			// MODE_SHOW_SCORES and MODE_NONE need no animation.
			default:
				blinkThread = null;
		}
	}


	/**
	 * Greedy word wrap at spaces and newlines by pixel width. At each break, text since the line
	 * start narrower than width records the break, or at a newline emits the line; otherwise the
	 * line up to the last recorded break is emitted and scanning resumes after it. With 10-pixel
	 * characters and width 60, "AA BB CC" records breaks at 2 and 5, and the too-wide tail is
	 * split into "AA BB" and "CC".
	 */
	public static final Vector separateText(char[] str, Font textFont, int width) {
		Vector result = new Vector();
		int len = str.length;
		int startIndex = 0;
		int lastOkIndex = 0;

		for (int i = 0; i < len; i++) {
			if (str[i] == ' ' || str[i] == '\n') {

				if (textFont.charsWidth(str, startIndex, i - startIndex) < width) {
					if (str[i] == '\n') {
						result.addElement(new String(str, startIndex, i - startIndex));
						startIndex = i + 1;
						lastOkIndex = startIndex;
					}
					else {
						lastOkIndex = i;
					}
				}
				else {
					result.addElement(new String(str, startIndex, lastOkIndex - startIndex));
					startIndex = lastOkIndex + 1;
					lastOkIndex = i;
					if (str[i] == '\n') {
						// A newline that ended an over-wide line is scanned again so it also
						// closes the following line.
						i--;
					}
				}
			}
		}

		if (startIndex < len) {
			if (textFont.charsWidth(str, startIndex, str.length - startIndex) < width) {
				result.addElement(new String(str, startIndex, len - startIndex));
			}
			else {
				result.addElement(new String(str, startIndex, lastOkIndex - startIndex));
				result.addElement(new String(str, lastOkIndex + 1, str.length - lastOkIndex - 1));
			}
		}

		return result;

	}

	// //////////////////////////////////////////////////////////////////////////////////
	// score communication
	// //////////////////////////////////////////////////////////////////////////////////

	private int verify(String u, String p) {
		// Asks the server to validate the command "valid,name,password". Only five characters of
		// the reply are kept, exactly the length of the OK code, so the result is -1 with no
		// reply, 0 for an exact OK and 1 for anything else.
		int code = 0;
		String url = SERVICE_URL + chars2Hex(encodeString(("valid" + "," + u + "," + p).toCharArray()));
		String res = doComm(url, false);

		if (res == null) {
			code = -1;
		}
		else {
			if (!res.toString().equals(SERVICE_RESULT_OK)) {
				code = 1;
			}
		}

		return code;
	}

	private int send(int item) {
		int code = 1;

		// Uploads the row as "add,name,password,game,score". No reply or one starting with the
		// error code gives -1, an OK reply 0, anything else 1; the full reply is read so the
		// number after the OK code can become the selected row's server id, and a parse failure
		// there still counts as success.
		String url = SERVICE_URL + chars2Hex(encodeString(("add" + "," + tableName[activeTable][item] + "," + tablePass[activeTable][item] + "," +  getGameName() + "," + String.valueOf(tableScore[activeTable][item])).toCharArray()));
		String res = doComm(url, true);
		if (res == null || res.startsWith(SERVICE_RESULT_ER)) {
			code = -1;
		}
		else {
			if (res.startsWith(SERVICE_RESULT_OK)) {
				try {
					tableId[activeTable][activeItem] = Integer.parseInt(res.substring(SERVICE_RESULT_OK.length()));
				}
				catch (Exception e) {}
				code = 0;
			}
		}

		return code;
	}

	/**
	 * Downloads the online table for this game, merges it into the active table, then asks for
	 * ranks of rows whose id is known but rank is not. Returns -1 without a reply and 1 otherwise.
	 */
	private int synchronize() {

		String url = SERVICE_URL + chars2Hex(encodeString(("synchronize" + "," + "" + "," + "" + "," + getGameName()).toCharArray()));
		String res = doComm(url, true);

		int code;
		if (res == null) {
			code = -1;
		}
		else {
			if (res.startsWith(SERVICE_RESULT_OK)) {
				// After the OK code the reply lists rows separated by '|', each "id,name,score"; a
				// reply without the OK code skips the merge.
				String table = res.substring(SERVICE_RESULT_OK.length());

				//table is separated by '|'
				Vector strings = parse(table, '|');

				if (strings.size() == 0) return 1;

				int localCount = getLocalCount();

				// Remove less scores when download bigger count of score
				while (strings.size() > TABLE_COUNT - localCount) {
					// Only as many downloaded rows as there are non-local slots are kept, dropping
					// from the end; with three local rows at most six remain.
					strings.removeElementAt(strings.size() - 1);
				}

				int activeItem = this.activeItem;

				//insert downloaded table to the locally saved scores
				int index;
				for (index = 0; index < strings.size(); index++) {

					Vector v = parse((String) strings.elementAt(index), ',');
					int downId = Integer.parseInt((String) v.elementAt(0));
					String downName = (String) v.elementAt(1);
					int downScore = Integer.parseInt((String) v.elementAt(2));
					
					//check if score is already saved
					int pos = checkItemById(downId);		
					// Rows already present by server id are skipped; new ones go in as not local,
					// already sent and without a password.
					if (pos == -1) {
						insertScoreToTable(downId, downName, "", downScore, false, true);
					}
				}

				boolean needGetpos = false;
				url = SERVICE_URL;
				String getposUrl = "getpos";

				//getting positions by id's
				Vector ids = new Vector();
				// From the bottom row up, ids of rows without a rank are appended to a
				// "getpos,id,id" command, and each row index is remembered in ids in the same
				// order.
				for (index = TABLE_COUNT - 1; index >= 0; index--) {
					if (tablePos[activeTable][index] == -1 && tableId[activeTable][index] != -1) {
						getposUrl = getposUrl.concat("," + tableId[activeTable][index]);
						ids.addElement(new Integer(index));
						needGetpos = true;
					}
				}

				if (needGetpos) {
					res = doComm(url + chars2Hex(encodeString(getposUrl.toCharArray())), true);

					if (res != null) {

						String positions = res.substring(SERVICE_RESULT_OK.length());

						strings = parse(positions, ',');

						for (index = 0; index < strings.size(); index++) {
							// Ranks come back in the order the ids were sent and go to the
							// remembered rows; non-positive values and extra entries are ignored.
							if (index < ids.size()) {
								int newId = Integer.parseInt((String) strings.elementAt(index));
								if (newId > 0) {
									tablePos[activeTable][((Integer) ids.elementAt(index)).intValue()] = newId;
								}
							}
						}
					}
				}
			}

			code = 1;
		}

		return code;
	}

	/**
	 * Returns the first row of the active table with the given server id, or -1.
	 */
	private int checkItemById(int itemId) {
		int index;

		for (index = 0; index < TABLE_COUNT; index++) {
			if (tableId[activeTable][index] == itemId) {
				return index;
			}
		}

		return -1;
	}

	/**
	 * Inserts a score into the active table in descending order. When a local score arrives with
	 * fewer than three local rows, or a downloaded one with at most three, the lowest downloaded
	 * row is removed first; then the rows from the new position down shift by one, the last row
	 * drops off, and the new row is written and selected.
	 */
	private void insertScoreToTable(int id, String user, String pass, int sc, boolean local, boolean sent) {
		int pos = getPositionForScore(sc);
		// count local items
		int localCount = getLocalCount();

		if ((local && localCount < TABLE_LOCAL_COUNT) || (!local && localCount <= TABLE_LOCAL_COUNT)) {
			// remove the lowest non-local item
			for (int cnt = (TABLE_COUNT - 1); cnt >= 0; cnt--) {
				// Rows below the removed one move up and lose their rank; the bottom row keeps its
				// old fields but gets score 0, so a new positive score can take that slot.
				if (!tableIsLocal[activeTable][cnt]) {
					for (int k = cnt; k < 8; k++) {
						tableId[activeTable][k] = tableId[activeTable][k + 1];
						tablePos[activeTable][k] = -1;
						tableName[activeTable][k] = tableName[activeTable][k + 1];
						tablePass[activeTable][k] = tablePass[activeTable][k + 1];
						tableScore[activeTable][k] = tableScore[activeTable][k + 1];
						tableIsLocal[activeTable][k] = tableIsLocal[activeTable][k + 1];
						tableIsSent[activeTable][k] = tableIsSent[activeTable][k + 1];
					}
					tableScore[activeTable][TABLE_COUNT - 1] = 0;
					break;
				}
			}
			// The position is looked up again because the removal changed the rows.
			pos = getPositionForScore(sc);
		}
		// A score not above any row gives -1 and is not inserted.
		if (pos != -1) {
			for (int k = TABLE_COUNT - 2; k >= pos; k--) {

				tableId[activeTable][k + 1] = tableId[activeTable][k];
				tablePos[activeTable][k + 1] = tablePos[activeTable][k];
				tableName[activeTable][k + 1] = tableName[activeTable][k];
				tablePass[activeTable][k + 1] = tablePass[activeTable][k];
				tableScore[activeTable][k + 1] = tableScore[activeTable][k];
				tableIsLocal[activeTable][k + 1] = tableIsLocal[activeTable][k];
				tableIsSent[activeTable][k + 1] = tableIsSent[activeTable][k];
			}

			tableId[activeTable][pos] = id;
			tablePos[activeTable][pos] = pos + 1;
			tableName[activeTable][pos] = user;
			tablePass[activeTable][pos] = pass;
			tableScore[activeTable][pos] = sc;
			tableIsLocal[activeTable][pos] = local;
			tableIsSent[activeTable][pos] = sent;
			activeItem = pos;		
			
			// local items at the bottom of the table (from the 7th row) get no position
			boolean flg = false;
			// Ranks are recomputed from the bottom up: local rows at index 6 or higher that lie
			// below every downloaded row get -1, all others their index plus one. With rows 0-5
			// downloaded and 6-8 local the ranks become 1-6 then -1, -1, -1; if row 8 is
			// downloaded all nine get 1-9.
			for (int cnt = (TABLE_COUNT - 1); cnt >= 0; cnt--) {
				if (cnt >= 6 && flg==false && tableIsLocal[activeTable][cnt]) {
					tablePos[activeTable][cnt] = -1;
				} else {
					tablePos[activeTable][cnt] = cnt+1;
				}
				
				if (!tableIsLocal[activeTable][cnt]) {
						flg = true;											
				}
			}
		}
	}

	// //////////////////////////////////////////////////////////////////////////////////
	// trivial encode algorithm for password hiding
	// //////////////////////////////////////////////////////////////////////////////////

	static final char[] encodeString(char[] string) {
		// Replaces each character with itself XOR the previous original character, starting with
		// the array length, and changes the array in place. For "ab" the length 2 gives 'a' ^ 2 =
		// 'c', and 'b' ^ 'a' = 3.
		char previous = (char) string.length;
		for (int i = 0; i < string.length; i++) {
			char current = string[i];
			string[i] = (char) (current ^ previous);
			previous = current;
		}
		return string;
	}

	static final String chars2Hex(char[] chars) {
		String result = "0x";

		for (int i = 0; i < chars.length; i++) {
			// Emits "0x" and two uppercase hex digits per character from its low eight bits only;
			// the result of the example above becomes "0x6303".
			byte half = (byte) ((chars[i] >> 4) & 0x0F);

			if (half < 10) {
				result += (char) (48 + half);
			}
			else {
				result += (char) (65 + (half - 10));
			}

			half = (byte) (chars[i] & 0x0F);

			if (half < 10) {
				result += (char) (48 + half);
			}
			else {
				result += (char) (65 + (half - 10));
			}
		}

		return result;
	}

	// //////////////////////////////////////////////////////////////////////////////////
	// utils
	// //////////////////////////////////////////////////////////////////////////////////

	private String getGameName() {
		// Table 0 uses the plain game name; later tables append their one-based number, so table 1
		// sends the name followed by "2".
		return gameName + (activeTable > 0 ? String.valueOf((activeTable + 1)) : "");
	}

	private int getPositionForScore(int s) {

		int index;

		for (index = 0; index < TABLE_COUNT; index++) {

			// Returns the first row with a strictly lower score, so equal scores go below existing
			// ones, or -1 when the score beats none. In a table starting 900, 500, 500, 0 a score
			// of 500 lands at index 3.
			if (s > tableScore[activeTable][index]) {
				return index;
			}
		}

		return -1; // no position
	}

	/**
	 * Splits on one delimiter character. Empty fields between delimiters are kept but a trailing
	 * empty field is dropped, so "a,,b," gives "a", "" and "b", and an empty string gives an empty
	 * vector.
	 */
	public static Vector parse(String str, char delim) {
		Vector result = new Vector();
		char[] characters = str.toCharArray();
		int i;

		int lastIndex = 0;
		for (i = 0; i < characters.length; i++) {
			if (characters[i] == delim) {
				String s = new String(characters, lastIndex, i - lastIndex);
				lastIndex = i + 1;
				result.addElement(s);
			}
		}

		if (lastIndex < characters.length) {
			String s = new String(characters, lastIndex, characters.length - lastIndex);
			result.addElement(s);
		}

		return result;
	}

	/**
	 * Performs an HTTP GET and returns the body, or null if opening or reading throws. Without
	 * acceptAll only the first five characters are kept while the rest is still read to the end;
	 * stream and connection are closed in every case.
	 */
	private String doComm(String url, boolean acceptAll) {
		HttpConnection connection = null;
		InputStream is = null;
		StringBuffer result = new StringBuffer();

		try {
			connection = (HttpConnection) Connector.open(url);
			if (connection == null) {
				Exception e = new Exception();
				throw e;
			}
			connection.setRequestMethod(HttpConnection.GET);

			is = connection.openInputStream();

			// unless acceptAll is set, keep only the first 5 characters (the result code)
			for (;;) {
				int ch = is.read();

				if (ch == -1) break;

				if (result.length() < 5 || acceptAll) {
					result.append((char) ch);
				}
			}
		}
		catch (Exception e) {
			return null;
		}
		finally {
			try {
				if (is != null) {
					is.close();
				}
				if (connection != null) {
					connection.close();
				}
			}
			catch (IOException ee) {}
		}

		Thread.yield();

		return result.toString();
	}
	
	// //////////////////////////////////////////////////////////////////////////////////
	// rms - table saving, loading
	// //////////////////////////////////////////////////////////////////////////////////

	private void loadRMS() {
		RecordStore state = null;

		try {
			// Opens the table's store without creating it. The record holds nine rows of int id,
			// int rank, UTF name, UTF password, int score, boolean local and boolean sent,
			// followed by lastEditedName; saveRMS writes the same layout.
			state = RecordStore.openRecordStore(HISCORE_STORE + activeTable, false);

			RecordEnumeration en = state.enumerateRecords(null, null, false);

			// Only the first enumerated record is read; its id is kept so saveRMS overwrites that
			// record.
			RMSId[activeTable] = en.nextRecordId();

			byte[] record = state.getRecord(RMSId[activeTable]);

			DataInputStream data = new DataInputStream(new ByteArrayInputStream(record));

			for (int i = 0; i < TABLE_COUNT; i++) {
				tableId[activeTable][i] = data.readInt();
				tablePos[activeTable][i] = data.readInt();
				tableName[activeTable][i] = data.readUTF();
				
				tablePass[activeTable][i] = data.readUTF();
				
				tableScore[activeTable][i] = data.readInt();
				
				tableIsLocal[activeTable][i] = data.readBoolean();				
				tableIsSent[activeTable][i] = data.readBoolean();
			}

			lastEditedName = data.readUTF();
		}
		catch (Exception e) {	
			// Any failure, such as a missing store or a short record, writes the in-memory rows
			// back, which creates the store; rows read before the failure keep their loaded
			// values.
			saveRMS();
		}
		finally {
			try {
				// If the store never opened, closing throws and is ignored.
				state.closeRecordStore();
			}
			catch (Throwable t) {}
		}
	}

	public void saveRMS() {
		RecordStore state = null;

		try {
			// Creates the store if needed and writes the active table in the layout loadRMS reads;
			// errors are ignored.
			state = RecordStore.openRecordStore(HISCORE_STORE + activeTable, true);
			ByteArrayOutputStream array = new ByteArrayOutputStream();
			DataOutputStream data = new DataOutputStream(array);
			
			for (int i = 0; i < TABLE_COUNT; i++) {
				data.writeInt(tableId[activeTable][i]);

				data.writeInt(tablePos[activeTable][i]);
			
				data.writeUTF(tableName[activeTable][i]);
				data.writeUTF(tablePass[activeTable][i]);

				data.writeInt(tableScore[activeTable][i]);

				data.writeBoolean(tableIsLocal[activeTable][i]);
				data.writeBoolean(tableIsSent[activeTable][i]);
			}
			data.writeUTF(lastEditedName);
			
			// The first save adds a record and remembers its id; later saves overwrite that
			// record.
			if (RMSId[activeTable] == -1) {
				RMSId[activeTable] = state.addRecord(array.toByteArray(), 0,	array.toByteArray().length);
			}
			else {
				state.setRecord(RMSId[activeTable], array.toByteArray(), 0, array.toByteArray().length);
			}
		}
		catch (Exception e) {
		}
		finally {
			try {
				state.closeRecordStore();
			}
			catch (Throwable t) {}
		}
	}
	
	protected void pointerReleased(int x, int y) {
        y += 55;
        
        // type the character pressed on the on-screen keyboard
        if (charCnt != -99)
			{
				// A touch key is typed on release: its letter becomes a one-character group, so
				// setCharToComponent appends it like a fresh keypad press, within the length
				// limit. charCnt is set only in the keyboard modes of pointerPressed.
				chars = alphabet[charCnt];
        charOffsetIndex = 0;
        setCharToComponent(activeEdit, true);
        charCnt  = -99;
		}
    }

	protected void pointerPressed(int x, int y) {
		// Taps in the bottom button strip act as soft keys, left of Defines.leftButtonW the left
		// one and right of Defines.rightButtonW the right one; the mode-specific handling below
		// still runs afterwards.
		if (y > Defines.HEIGHT - MainCanvas.BUTTON_H)
		{
			if (x < Defines.leftButtonW)
			{
				keyPressed(X.FN_KEY_LEFT);
			}
			if (x > Defines.rightButtonW)
			{
				keyPressed(X.FN_KEY_RIGHT);
			}
		}

		switch(mode)
		{
		case MODE_GET_NAME:
			// Hit-tests the touch keyboard: the row is the tap's distance below the keyboard top
			// divided by boxSize, and each row's x range follows the stagger of paintKeyboard.
			// With boxSize 22, diffX 10 and the keyboard top at 188, a tap at (60, 200) is row 0,
			// key (60 - 10) / 22 = 2, the letter E.
			if (y > Defines.HEIGHT - keyboardY && y < Defines.HEIGHT - boxSize)
			{
				 row = (y - (Defines.HEIGHT - keyboardY)) / boxSize; 
				if (row == 0 && x > diffX && x < diffX + boxSize * 10)
				{
					charCnt = (x - diffX) / boxSize;
				}
				if (row == 1 && x > diffX + (boxSize >> 1) && x < diffX + (boxSize >> 1) + boxSize * 9)
				{
					// Rows 1 and 2 subtract their half-key and one-and-a-half-key offsets and add
					// the index of their first key, 10 and 19.
					charCnt = (x - diffX - (boxSize >> 1)) / boxSize + 10;
				}
				if (row == 2 && x > diffX+ boxSize + (boxSize >> 1) && x < diffX+ boxSize + (boxSize >> 1) + boxSize * 7)
				{
					charCnt = (x - diffX- boxSize - (boxSize >> 1)) / boxSize + 19;
				}
				if (row == 3 && x > diffX+ boxSize*2 + (boxSize >> 1) && x < diffX+ boxSize*2 + (boxSize >> 1) + boxSize * 7)
				{
					charCnt = 26;				
				}
			}

			break;
		case MODE_GET_NAME_PASS:
			if (y > Defines.HEIGHT - keyboardY && y < Defines.HEIGHT - boxSize)
			{
				 row = (y - (Defines.HEIGHT - keyboardY)) / boxSize; 
				if (row == 0 && x > diffX && x < diffX + boxSize * 10)
				{
					charCnt = (x - diffX) / boxSize;
				}
				if (row == 1 && x > diffX + (boxSize >> 1) && x < diffX + (boxSize >> 1) + boxSize * 9)
				{
					charCnt = (x - diffX - (boxSize >> 1)) / boxSize + 10;
				}
				if (row == 2 && x > diffX + boxSize + (boxSize >> 1) && x < diffX+ boxSize + (boxSize >> 1) + boxSize * 7)
				{
					charCnt = (x - diffX- boxSize - (boxSize >> 1)) / boxSize + 19;
				}
				if (row == 3 && x > diffX + boxSize*2 + (boxSize >> 1) && x < diffX+ boxSize*2 + (boxSize >> 1) + boxSize * 7)
				{
					charCnt = 26;				
				}
	
			}
			break;
		case MODE_ENTER_PASS_DLG:
			if (y > Defines.HEIGHT - keyboardY && y < Defines.HEIGHT - boxSize)
			{
				 row = (y - (Defines.HEIGHT - keyboardY)) / boxSize; 
				if (row == 0 && x > diffX && x < diffX + boxSize * 10)
				{
					charCnt = (x - diffX) / boxSize;
				}
				if (row == 1 && x > diffX + (boxSize >> 1) && x < diffX + (boxSize >> 1) + boxSize * 9)
				{
					charCnt = (x - diffX - (boxSize >> 1)) / boxSize + 10;
				}
				if (row == 2 && x > diffX + boxSize + (boxSize >> 1) && x < diffX+ boxSize + (boxSize >> 1) + boxSize * 7)
				{
					charCnt = (x - diffX- boxSize - (boxSize >> 1)) / boxSize + 19;
				}
				if (row == 3 && x > diffX + boxSize*2 + (boxSize >> 1) && x < diffX+ boxSize*2 + (boxSize >> 1) + boxSize * 7)
				{
					charCnt = 26;				
				}
	
			}
			break;
			case MODE_SHOW_SCORES:
				
				// In the table view, taps in the central column between the button strips hit the
				// up and down arrows, sent as key codes 9 and 15; outside that band, taps in the
				// top strip near the left or right edge step to the previous or next table.
				if (y < (Defines.HEIGHT  - MainCanvas.fontNormal.getHeight()) && y > MainCanvas.BUTTON_H-3)
				{
					
				if (x > (Defines.WIDTH >> 1 ) - (MainCanvas.YES_NO_W) && x < (Defines.WIDTH >> 1) + (MainCanvas.YES_NO_W)) {
				
				if (y > MainCanvas.BUTTON_H-3&& y < (MainCanvas.BUTTON_H-3+MainCanvas.YES_NO))
					keyPressed(9);				
				
				if (y > (Defines.HEIGHT - MainCanvas.BUTTON_H - (MainCanvas.V_SIPKY_H)) && y < ((Defines.HEIGHT - MainCanvas.BUTTON_H)-MainCanvas.V_SIPKY_H+MainCanvas.YES_NO))
					keyPressed(15);
				}
				}
				else
				{
					if (y < (MainCanvas.BUTTON_H)) {
						if (x < (MainCanvas.SIPKY_W<<1) && activeTable > 0)						
							{
								activeTable--;
								
							repaintX();
							}
						if (x > (Defines.WIDTH - (MainCanvas.SIPKY_W<<1)) && activeTable < countOfTables - 1)
							{
								activeTable++;							
							repaintX();							
							}
					}
				}
				break;	
		}

	}
}
