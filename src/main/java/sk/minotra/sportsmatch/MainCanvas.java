/*
 * Runs a full-screen pairs-matching card game on an 8 by 8 board, together with a picture-recall
 * mode, menus, language and sound setup, instructions and the hand-off to the score table. A
 * thread started by startCanvas loops in run and, every Defines.RUN_LENGTH milliseconds while this
 * canvas is the current display, advances the state machine chosen by mode (and, within
 * MODE_NEW_GAME, by gameMode), then asks for a repaint; paint dispatches on the same two fields to
 * draw. Key and pointer callbacks change mode, gameMode, selections and board picks, and many
 * pointer taps are turned into synthetic key codes sent through keyPressed_Game. Fields are shared
 * by the tick thread and the UI callbacks without locking. The first paint must run before play,
 * since it sets the screen size and creates the Game board, the bitmap font and the language list.
 */
package sk.minotra.sportsmatch;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

/**
 * Passes false to the GameCanvas constructor, so key events still reach keyPressed and
 * keyReleased; input is handled in those callbacks and not by polling getKeyStates. Many fields
 * are static, so their values outlive a single game and are read across the file by name.
 */
class MainCanvas extends GameCanvas implements Runnable {
  public static final int FLIP_COUNTER = 15;
  /**
   * Value given to game.showCounter while a pair is being swapped in GAME_CHANGE_PAIR.
   * paintNewGame draws the first moving card at game.pociatocneX/Y only while showCounter equals
   * it.
   */
  public static final int SHOW_CARD_COUNTER = 60;
  /**
   * Last argument of every game.dda call here. Dealing in runGameIntro and the card flights in
   * runMoveCard pass three times this value; the pair swap in GAME_CHANGE_PAIR passes it
   * unchanged.
   */
  public static int DDA_SHIFT = 2;
  /**
   * Scratch buffer of loadTextResource. It is emptied at the start of each load, filled with every
   * character read, and finally replaced by the UTF-8 decoded text of the whole resource.
   */
  public static StringBuffer stringBuffer = new StringBuffer();
  public static Font fontSmall = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
  /**
   * Same face, style and size as fontSmall, so layouts measured with either font get the same line
   * height.
   */
  public static Font fontNormal = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
  public static Font fontSmallBold = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
  public static Font fontik;
  public static String eventik = "";
  public static int activeLanguage;
  public static boolean inScore = false;
  public static boolean request = false;
  /**
   * Set to this instance in loadStr, so it stays null until a language file has been applied.
   */
  static MainCanvas canvas;
  static BmpFont bmpFont;
  static int fontHeight = 0;
  public static boolean nehajdujScore = false;
  /**
   * Sizes read from images in the constructor. A *_W taken with >> 1 is half the image width,
   * which is the frame width of a two-frame strip; for example, a 200 px wide buttons.png gives
   * BUTTONS_W 100. A field stays 0 when its image, or one loaded before it, fails to load.
   */
  public static int BUTTON_W;
  public static int BUTTON_H;
  public static int BUTTONS_W;
  public static int BUTTONS_H;
  public static int SIPKY_W;
  public static int SIPKY_H;
  public static int V_SIPKY_W;
  public static int V_SIPKY_H;
  public static int FAJKA_H;
  public static int KRIZIK_H;
  public static int YES_NO;
  public static int YES_NO_W;
  public static int TABULKA_H;
  public static int TABULKA2_H;
  public static int TABULKA_W;
  public static int FNT_H;
  public static int CH_W;
  public static int CH_H;
  /**
   * Height of turn.png, used as the height of the bottom bar. The big card pictures and the flying
   * cards are placed that far above the bottom edge, and setBarValue uses it to move the bar out
   * of view on some sizes.
   */
  public static int FULL_BAR_HEIGHT;
  public static int bar;

  /**
   * Top edges of the centred button columns. MODE_Y, MENU_Y, LANGUAGE_Y and TABULKA_Y are
   * recomputed each tick in run; OPTION_Y and IN_GAME_Y are set in loadStr from the option and
   * in-game item counts.
   */
  public static int MODE_Y;
  public static int MENU_Y;
  public static int OPTION_Y;
  public static int IN_GAME_Y;
  public static int LANGUAGE_Y;
  public static int TABULKA_Y;
  public static int MENU_PAUSE_W;
  public static int MENU_PAUSE_H;
  /**
   * True while the canvas is wider than tall. paint then shows only the rotate warning, and run
   * does no state update or repaint.
   */
  public static boolean WRONG_SIZE = false;
  /**
   * Latches that let the bodies of showNotify and hideNotify run once per visibility change; each
   * callback clears the other's latch.
   */
  public static boolean showNotify = false;
  public static boolean hideNotify = false;
  /**
   * Ticks to wait after the canvas is shown again before menu music may restart. run counts it
   * down to 0, and showNotify and hideNotify set it to 10.
   */
  public static int resumeCounter = 10;
  public static boolean toScore = false;
  /**
   * Code that keyReleased substitutes when the platform names the released key "XXX"; it is only
   * ever that substitute.
   */
  private static final int KEY_ESCAPE = -8652;
  static int KEY_FN1 = -6;
  static int KEY_FN2 = -7;
  /**
   * Matched pairs counted since the last pair swap. It only grows when gameLevel is above 3. A
   * value above 1 lets play start GAME_CHANGE_PAIR in arcade when game.changeCount is above 2.
   */
  public int changeCardCounter;
  public static int vibrLen = 40;
  public static boolean firstPaint = true;

  public static Sounds sounds = new Sounds();
  public static CFont cfont = new CFont();
  /**
   * Read from application properties when the class is initialised. POW adds the MODE_POW screen
   * after the logo. WARNING routes the flow through MODE_WARNING before MODE_START_Q, both after
   * the language grid and after runPow.
   */
  public static boolean POW = X.singleton.getAppProperty("POW").equals("TRUE");
  public static boolean WARNING = X.singleton.getAppProperty("WARNING").equals("YES");
  /**
   * Volume levels, where 0 means off. The left soft key on the start question sets music and sound
   * to 25; the right one sets both to 0. run starts menu music only while music is above 0.
   */
  public static int music = 0;
  public static int sound = 0;
  public static int vibration = 1;
  public static int gameType = 0;
  /**
   * Pairs matched in a row in the non-arcade games. Each match adds IN_ROW_BONUS times this count,
   * a miss resets it to 0, and in arcade it is forced to 1.
   */
  public static int inRow = 0;
  /**
   * Score table index handed to the score canvas and to State: 0 and 1 for the two saveable game
   * types, 2 for arcade. The picture game uses table 3 directly without changing this field.
   */
  public static int table = 0;
  /**
   * Tick count of the life-loss blink in runBlink. paintBlink also reads it to switch the cross
   * frame.
   */
  public static int blinkCounter = 0;
  /**
   * Line vectors produced by cfont.preprocessText for the instruction, about, warning and
   * link-screen texts; the paint methods draw them with drawLineSeparatedText.
   */
  public static Vector inst = new Vector();
  public static Vector about = new Vector();
  public static Vector warning = new Vector();
  public static Vector airTime = new Vector();
  /**
   * Flip animation counter for the answer slot in the picture game. Fire sets it to 2, each tick
   * adds 2, and at 14 it drops to 0. paintFindPics shows frame checkResize / 5, so the values 2,
   * 4, 6, 8, 10, 12 give frames 0, 0, 1, 1, 2, 2.
   */
  public int checkResize;
  /**
   * Run length at which runResizeCard puts inRow back to 0. Once inRow has reached it, the next
   * card reveal restarts the multiplier.
   */
  public static int IN_ROW = 9;
  /**
   * Wall-clock milliseconds of the latest play, flip or growth tick. Leaving through the pause
   * menu saves its difference to startTimeCounter as elapsed time.
   */
  public long currentTimeCounter;
  public long h;
  /**
   * Minutes and seconds of endTime for the result screens, refreshed by runWinGame and
   * runNextLevel.
   */
  public long m;
  public long s;

  /**
   * Set when the picture game is left for the pause menu, and cleared when play resumes from it.
   */
  public static boolean picsQuit = false;
  /**
   * Elapsed play time in milliseconds. It is set just before state.updateSave runs when leaving
   * through the pause menu, and set back to 0 right after. After state.loadMode, resuming a save
   * rebuilds startTimeCounter as the current time minus this value.
   */
  public long saveTime;
  public static boolean startQuestion = true;
  /**
   * True when instructions were opened from the in-game menu. The left soft key then returns to
   * MODE_QUIT_GAME instead of MODE_INST_MENU.
   */
  public static boolean gameInst = false;
  /**
   * Stage of the result screens for a won board or a finished arcade level. At 1, time and turns
   * count down each tick; at 2, what is left is subtracted in one step; at 3, the screen is left
   * and this goes back to 0.
   */
  public static int makeScore = 0;
  /**
   * Put back to 0 after each key release and on showNotify.
   */
  public static int selectorCounter = 0;
  public static int notifMusic = 0;
  public static int notifSound = 0;

  /**
   * Highest index used in menuItems and menuModes. Main menu rows run from 2 to menuCount, which
   * is 7 when a link entry is present and 6 otherwise.
   */
  public static int menuCount = 7;
  public static int gameMenuCount = 4;
  public static int languageCount = 0;

  /**
   * Index into languageStr, INT_NULL until a language is known. The language grid sets it to
   * langSelectY * 2 + langSelectX.
   */
  public static int languageSelected = MainCanvas.INT_NULL;
  public static int inGameMenuSelected = 0;
  public static int instMenuSelected = 0;

  /**
   * Highest option row index. loadStr resets it to 4 and decrements it three times, leaving row 0,
   * whose value follows music, and row 1, the language entry.
   */
  public static int optionMenuCount = 4;

  /**
   * Highest in-game menu row index, 3 after loadStr. Row 0 resumes, row 1 is the option row, row 2
   * opens instructions and row 3 returns to the main menu.
   */
  public static int inGameMenuCount = 0;
  /**
   * Large card pictures b0.png to b31.png, indexed by the card values in game.karty and
   * game.randomPics.
   */
  public static Image[] img = new Image[32];
  /**
   * Picture indices in the picture-game carousel, from two left of the centre to two right of it.
   * The start values 29, 30, 31, 0, 1 are what GAME_FIND_PICS computes for selectX 0: selectX - 3
   * to selectX + 1, wrapped into 0 to 31.
   */
  public static int[] imgPos = new int[5];
  Image img_gmg;
  Image img_play;
  Image img_pow;
  Image img_splash;
  public String strInstr;
  public static String strMainMenu;
  public String strEnableSound;
  public String strOn;
  public String strOff;
  public String strNo;
  public String strYes;
  public String strTurns;
  public String strTTime;
  public String strPause;
  public String strScore;
  public String strLevel;
  public String strGameOver;
  public String strWin;
  public String strRewrite;
  public String strAirTime;
  public static String wapLink;
  public static String midletVersion;
  public String strWarning;
  public String strLanguages;
  /**
   * Maps a main menu row to the action fire performs: 3 options, 4 instruction menu, 5 scores, 6
   * quit, 16 link screen. Any other value is used directly as the new mode.
   */
  public static int[] menuModes = new int[menuCount + 1];
  /**
   * Lines of the last text resource, split at carriage returns. There are 51 slots, and loadStr
   * reads indices 0 to 50.
   */
  public static String[] tmpStr = new String[51];
  public String[] menuItems;
  public String[] gameMenuItems;
  public String[] optionItems;
  public String[] inGameMenuItems;
  public static String[] instMenuItems = new String[2];
  /**
   * Language file names without the .txt extension, filled from CONFIG.txt by loadLanguages; there
   * is room for 10.
   */
  public static String[] languageStr = new String[10];
  /**
   * Action code per option row passed to game.setOption. Row 0 gets 2; the code 4 marks the row
   * that opens the language screen instead.
   */
  public static int[] optionModes = new int[5];
  /**
   * Value text shown after each option label, such as strOn or strOff.
   */
  public static String[] optVal;

  public String strQuit;
  public String strAbout;
  public String strAboutText;
  public String strCredits;
  public static long valueGUID = -1L;
  /**
   * Counter moved by releases of the up and down keys, wrapping within 0 to 13.
   */
  public static int selected = 0;
  Image landscape;
  /**
   * Arms a single attempt to start menu music in run. run clears it after that attempt; showNotify
   * and the start question set it again.
   */
  public static boolean menuMusic = true;
  public String nulka;
  /**
   * Zero padding drawn before turnCounter in the bar. Play shortens it as the count grows, so the
   * number stays four digits wide: 5 turns show 0005, 42 show 0042, and 1234 shows 1234.
   */
  public String nuly = "000";
  int intro;
  public int tabulkaY = 0;
  /**
   * Selects the source image for the growing card in paintResizeCard: the large picture when true,
   * the small card image otherwise.
   */
  public boolean deviceFast = true;
  public int load = 0;
  public int pairsScore = 0;
  public int totalScore = 0;
  /**
   * Points per matched pair before the in-row multiplier.
   */
  public int IN_ROW_BONUS = 60;
  /**
   * Whether leaving through the pause menu writes a save; it is true only when the pause started
   * during GAME_MODE_PLAY.
   */
  public boolean save = true;
  public String debugText = "s1";
  public String s2 = "s2";
  public int counterSS = 0;
  /**
   * Top-level screen state; run and paint both dispatch on it.
   */
  public int mode = Defines.MODE_LOGO;
  /**
   * Sub-state inside MODE_NEW_GAME; some branches set it to gameMenuSelected + 1.
   */
  public int gameMode = Defines.GAME_MODE_MENU;
  /**
   * The 13 score-screen strings, taken from tmpStr[31] to tmpStr[43].
   */
  public String[] scoreStr = new String[13];
  public int pociatocneX = (Defines.WIDTH >> 1) - 5;
  public int pociatocneY = (Defines.HEIGHT >> 1) - 5;
  int mainCounter;
  int langSelectX = 0;
  int langSelectY = 0;
  /**
   * Sprite frame of flags.png for each cell of the 2 by 3 language grid, indexed row by row as row
   * * 2 + column. This is the same order that picks the entry in languageStr.
   */
  int[] langFrames = { 2, 1, 0, 4, 5, 3 };
  /**
   * Screen position of the second card while a pair is swapped; paintNewGame draws karticka there.
   */
  public int pociatocneX2;
  public int pociatocneY2;
  public String keyText;
  /**
   * Selected row of the main menu (2 to menuCount) and also of the options screen (0 to
   * optionMenuCount). Entering options sets it to 0, and leaving sets it back to 2.
   */
  public int menuSelected = 2;
  public int gameMenuSelected = 0;
  public int optionSelected = 0;
  /**
   * Board picks. X1/Y1 is the card being turned; X2/Y2 holds the first card of the pair once it
   * has been moved there. INT_NULL means empty, and a cell index is x + y * 8.
   */
  public int X1 = INT_NULL;
  public int X2 = INT_NULL;
  public int Y1 = INT_NULL;
  public int Y2 = INT_NULL;
  /**
   * Arcade level. The arcade card show reveals gameLevel + 1 cards, and play ends the game when
   * this is 0.
   */
  public int gameLevel = INT_NULL;
  /**
   * Seconds allowed for the picture game; paintBar2 shows how many remain.
   */
  public int TIME_LIMIT = 120;
  public int TIME_LIMIT_2 = 300;
  /**
   * Wall-clock start of the current game. Pauses move it forward by their length, so elapsed time
   * excludes them.
   */
  public long startTimeCounter;
  /**
   * Picture-game round size: picsLevel + 1 pictures are shown and must be recalled. A round with
   * no wrong answer raises it by 1.
   */
  public int picsLevel = 1;
  /**
   * Side the next flying card goes to: 0 sends it to the left big-picture spot, 1 to the right.
   * Each arrival flips it.
   */
  public int move = 0;
  /**
   * Pixels the revealed card has grown beyond KARTICKA_W. The value 1000 means already full size,
   * which skips the growth.
   */
  public int targetSize = 0;
  public int lifeBonus = 0;
  /**
   * Board indices of the last pair turned by runLastTurn; cleared when a result screen is left.
   */
  public int last1 = INT_NULL;
  public int last2 = INT_NULL;
  /**
   * Latch so that a card show shuffles half the board only on its first tick.
   */
  public boolean shakeArcade = false;
  /**
   * Ticks since the revealed card reached full size; paintResizeCard lifts the bonus text 2 px per
   * tick of it.
   */
  public int bonusCounter = 0;
  public int showCard;
  /**
   * Multi-use tick counter: hold time of the revealed card, scroll offset of the picture show, and
   * the wait after a mismatch in play.
   */
  public int showCardCounter;
  /**
   * Number of recall answers given in the current picture round.
   */
  public int findCounter;
  /**
   * Tick counter for the flip animations; play also bumps it to mark a match as handled.
   */
  public int flipCounter = 0;
  /**
   * Turns taken; the result-screen countdown runs it back down.
   */
  public int turnCounter;
  public int lastTurnCounter = 0;
  /**
   * Misses. In arcade the third one starts the life-loss blink; in the picture game any miss
   * blocks the level rise.
   */
  public int wrongTurnCounter;
  public int deleteCounter = 0;
  /**
   * Carousel index chosen by fire in the picture game, or INT_NULL when none. GAME_FIND_PICS
   * consumes it on the next tick.
   */
  public int selectPicture = INT_NULL;
  /**
   * Bitmap font state for drawFont, set by setGraphicsFont.
   */
  public int iNbRows;
  public int iCharsInLine;
  public int iLengthOfAlphabet;
  public int iCharHeight;
  public int iCharGap;
  public int iStepX;
  public Image imgActiveFontImage;
  public String sActiveFontCharMap;
  public int score = 0;
  public int selectX;
  public int selectY;
  boolean arcade = false;
  /**
   * Arcade lives. A finished blink takes one, finishing a level adds one, and 0 ends the game.
   */
  public int life = 3;
  public int starCounter = 0;
  public int star = 0;
  /**
   * Seconds taken to clear the board. runLastTurn sets it, and the result screens count it down.
   */
  public long endTime;
  /**
   * Pause in ticks after a picture round. After the last answer it counts up from 1, and reaching
   * 21 drops it to 0, which starts the next round; fire answers are ignored meanwhile.
   */
  public int wait = 0;
  String keyName = "";
  public long endPauseCounter;
  public long startPauseCounter;
  public int nextMode;
  /**
   * Marker for unset coordinates, levels and indices.
   */
  public static final int INT_NULL = -9999;
  Thread mainThread;
  /**
   * Time the last tick finished; run starts a new tick only RUN_LENGTH ms after it.
   */
  public static long lastRun;
  public static long runLen;
  static long startTimer;
  static long endTimer;
  public static InputStream is;
  public static int animation;
  public static int currentPic;
  /**
   * Rows of text per page in the instruction and about screens, and the first row shown; paging
   * moves by whole pages.
   */
  public static int instRows;
  public static int instSelectedRows;
  /**
   * Running pixel sums used while the constructor builds the glyph offset tables.
   */
  public static int controlLength;
  public static int controlLengthOutlined;
  public State state;
  public ScaleImage scaleImage;
  public Game game;
  public int i;
  Image img_flags;
  Sprite spr_flags;
  Image na_cisla;
  Image buttons;
  Sprite spr_buttons;
  Image menu_pause;
  Sprite spr_menu_pause;
  Image karticka;
  Image otocenie;
  Image turn;
  Image clock;
  Image button;
  Image sipky_vert;
  public Image menu;
  Image fajka;
  Image krizik;
  Image back;
  Image tabulka;
  Image yes_no;
  Image fajocka_mala;
  Image krizik_maly;
  Image zivot;
  Image sipky;
  Image bonus_font;
  Image img_score;
  Image img_font;
  Image img_logo;
  Sprite spr_otocenie;
  Sprite spr_fajka;
  Sprite spr_krizik;
  Sprite spr_tabulka;
  Sprite spr_yes_no;
  Sprite spr_sipky;
  Sprite spr_button;
  Sprite spr_sipky_vert;
  /**
   * Glyph tables for the bitmap font: the x offset of each glyph in the font strip, plus the
   * widths and offsets of a variant two pixels wider per glyph.
   */
  public static byte[] KFontCharWidthOutlined;
  public static short[] KFontCharXPos;
  public static short[] KFontCharXPosOutlined;
  public int j;
  boolean playerUp;
  boolean playerDown;
  boolean playerLeft;
  boolean playerRight;
  static boolean key_right;
  static boolean key_left;
  static boolean key_up;
  static boolean key_down;
  static boolean key_fire;
  static boolean key_fn1;
  static boolean key_fn2;
  static boolean key_escape;
  static boolean key_num0;
  static boolean key_num1;
  static boolean key_num2;
  static boolean key_num3;
  static boolean key_num4;
  static boolean key_num5;
  static boolean key_num6;
  static boolean key_num7;
  static boolean key_num8;
  static boolean key_num9;
  /**
   * Key state shared by updateKeys and the handlers. gameKey is the game action of the last key
   * (9999 for none or a soft key), actualKeyCode is its raw code, and keyDown says whether it is
   * held.
   */
  static int gameKey = 9999;
  /**
   * Bit sets of held directions and buttons, changed on press and release; lastKeyStates keeps the
   * value from before the latest release.
   */
  static int keyStates = 0;
  static int lastKeyStates = 0;
  static boolean keyDown = false;
  static int actualKeyCode = 0;
  /**
   * Raw codes of the left and right soft keys, compared with incoming codes in keyPressed_Game and
   * keyReleased.
   */
  static int iLeftKey = -6;
  static int iRightKey = -7;


  /**
   * Deals one card per completed flight during MODE_GAME_INTRO. The flying card is steered to slot
   * (i, j) with game.dda and counts as dealt only on the tick its position equals the slot; for
   * instance, slot i 3, j 0 lies at x 3 * (KARTICKA_W + KARTICKA_MEDZERA) + 2 + LEFT_OFFSET. Slots
   * fill row by row, and the last one starts play.
   */
  private void runGameIntro() {
    this.game.dda(this.i * (Game.KARTICKA_W + Game.KARTICKA_MEDZERA) + 2 + Game.LEFT_OFFSET, this.j * (Game.KARTICKA_W + Game.KARTICKA_MEDZERA) + 2, DDA_SHIFT * 3);
    if ((this.i * (Game.KARTICKA_W + Game.KARTICKA_MEDZERA) + 2 + Game.LEFT_OFFSET == this.game.pociatocneX) &&
      (this.j * (Game.KARTICKA_W + Game.KARTICKA_MEDZERA) + 2 == this.game.pociatocneY)) {
      // The next card restarts from the bottom-left corner (x 0, y HEIGHT), so each deal flies in
      // from there.
      this.game.pociatocneX = 0;
      this.game.pociatocneY = Defines.HEIGHT;
      // Marks the slot as dealt with state 1, the state a mismatch returns to and the one fire
      // accepts for a pick.
      this.game.kartyCheck[(this.i + this.j * 8)] = 1;
      this.i += 1;
      if (this.i == 8) {
        // Inside this branch i is 8, so only j == 7 decides that the 64th slot is done; the timer,
        // shuffle and card side are then set up for play.
        if ((this.j == 7) && (this.i == 8)) {
          this.i = 0;
          this.j = 0;
          this.startTimeCounter = System.currentTimeMillis();
          this.game.shakeCards();
          this.game.setCardSide(1);
          this.mode = Defines.MODE_NEW_GAME;
          this.gameMode = Defines.GAME_MODE_PLAY;
        }
        // Advances to the next row, starting again at column 0.
        this.j += 1;
        this.i = 0;
      }
    }
  }

  /**
   * Chooses Game.BAR_VAL for the current screen size. paintBar draws the bar at HEIGHT - turn
   * height - BAR_VAL, and FULL_BAR_HEIGHT is that turn height, so -FULL_BAR_HEIGHT puts the bar's
   * top at HEIGHT, out of view. The listed sizes get that value; every other size gets 0 and a
   * visible bar.
   */
  public void setBarValue() {
    if (((Defines.HEIGHT < 149) || ((Defines.WIDTH == 220) || (Defines.WIDTH == 320) || (Defines.HEIGHT == 260) || (Defines.HEIGHT == 206) || (Defines.HEIGHT == 205) || (Defines.HEIGHT == 204) || (Defines.WIDTH == 480 && Defines.HEIGHT == 360))))
      Game.BAR_VAL = -FULL_BAR_HEIGHT;
    else
      Game.BAR_VAL = 0;
  }

  /**
   * Logo screen tick. After more than 50 ticks it leaves. Without POW, it loads the splash image
   * and saved settings and opens the language grid at index 0. With POW, it loads p.png, drops the
   * logo image and goes to MODE_POW. Releasing fire sets mainCounter to 49, so the screen ends two
   * ticks later. setBarValue runs every tick because paint may have changed Defines.HEIGHT.
   */
  private void runLogo() {
    mainCounter++;
    trace("logo c : " + mainCounter);
    if (mainCounter > 50) {
      if (POW == false) {
        mainCounter = 0;
        try {
          img_splash = Image.createImage("/splash.png");
        } catch (IOException e) {
          trace("nastala chyba pri vytvarani obrazku splash.png: " + e);
        }
        if (State.canLoadGame("A")) {
          state.loadGame(State.RS_SETTINGS);
        }
        languageSelected = 0;
        mode = Defines.MODE_LANGUAGES;
      } else {
        try {
          img_pow = Image.createImage("/p.png");
        } catch (IOException e) {
          trace("nastala chyba pri vytvarani obrazku: " + e);
        }
        img_logo = null;
        System.gc();
        mainCounter = 0;
        mode = Defines.MODE_POW;
      }
    }
    setBarValue();
  }

  /**
   * POW screen tick. After more than 50 ticks it loads splash.png, drops the logo and loads saved
   * settings. A known language, or a single configured one, is applied with loadStr and the flow
   * goes to the start question or the warning; otherwise it goes to the language grid.
   */
  private void runPow() {
    mainCounter++;
    if (mainCounter > 50) {
      try {
        img_splash = Image.createImage("/splash.png");
      } catch (IOException e) {
        trace("nastala chyba pri vytvarani obrazku: splash.png" + e);
      }

      img_logo = null;
      System.gc();
      mainCounter = 0;
      if (State.canLoadGame("A")) {
        state.loadGame(State.RS_SETTINGS);
      }
      if ((languageSelected != INT_NULL) || (languageCount == 1)) {
        // a single language is used directly even when none was chosen yet
        if (languageSelected == INT_NULL) {
          languageSelected = 0;
        }
        // The file name is the languageStr entry plus .txt; for example, an entry EN loads EN.txt.
        loadStr(languageStr[languageSelected] + ".txt");
        if (!WARNING) {
          mode = Defines.MODE_START_Q;
        } else {
          mode = Defines.MODE_WARNING;
        }
      } else {
        languageSelected = 0;
        mode = Defines.MODE_LANGUAGES;
      }
    }
  }

  /**
   * Splash screen tick: after more than 50 ticks it loads p.png into img_pow, drops the splash
   * image and opens the main menu.
   */
  private void runSplash() {
    mainCounter++;
    if (mainCounter > 50) {
      try {
        img_pow = Image.createImage("/p.png");
      } catch (IOException e) {
        trace("nastala chyba pri vytvarani obrazku: " + e);
      }
      img_splash = null;
      System.gc();
      mainCounter = 0;
      mode = Defines.MODE_MENU;
    }
  }

  /**
   * Decodes one-, two- and three-byte UTF-8 sequences into a String. A lead byte below 128 is
   * copied. A lead byte below 224 takes five bits plus six from the next byte: C3 A1 gives (0x03
   * << 6) | 0x21 = 0xE1. Higher lead bytes take four bits plus two continuation bytes. The char
   * array is sized to the byte count, which is enough since every char uses at least one byte. A
   * lead byte without its continuation bytes throws ArrayIndexOutOfBoundsException.
   */
  String fromUTF8(byte[] bytes) {
    int length = bytes.length;
    char[] chars = new char[length];
    int count = 0;
    int pos = 0;
    while (pos < length) {
      int charCode = bytes[pos] & 0xFF;
      int nextCount;
      if (charCode < 128) {
        nextCount = count + 1;
        chars[count] = (char)charCode;
      } else if (charCode < 224) {
        charCode = (charCode & 0x1F) << 6;
        pos++;
        charCode |= bytes[pos] & 0x3F;
        nextCount = count + 1;
        chars[count] = (char)charCode;
      } else {
        charCode = (charCode & 0xF) << 12;
        pos++;
        charCode |= (bytes[pos] & 0x3F) << 6;
        pos++;
        charCode |= bytes[pos] & 0x3F;
        // skip the byte order mark
        if (charCode == 65279) {
          nextCount = count;
        } else {
          nextCount = count + 1;
          chars[count] = (char)charCode;
        }
      }
      pos++;
      count = nextCount;
    }
    // Only the first count chars are used, since multi-byte sequences and a skipped mark leave the
    // end of the array unfilled.
    return new String(chars, 0, count);
  }

  /**
   * Reads /assets/fileName character by character, splits it into tmpStr at carriage returns, and
   * leaves the whole text in stringBuffer. Line feeds are dropped, so CR LF and a lone CR both end
   * a line, while a file using only LF ends up as one line in tmpStr[0]. For CONFIG.txt,
   * languageCount becomes the number of CRs plus one: A CR B CR C gives 3, and a trailing CR adds
   * an empty last entry. Errors are caught and traced, and the method then returns false.
   */
  final boolean loadTextResource(String fileName) {
    boolean success = false;
    int i = 0;
    stringBuffer.setLength(0);
    try {
      InputStream inputstream = getClass().getResourceAsStream("/assets/" + fileName);
      InputStreamReader inputstreamreader = new InputStreamReader(inputstream);
      int c = inputstreamreader.read();
      tmpStr[i] = "";
      while(c!= -1) {

        stringBuffer.append((char)c);
        if (c != 13 && c != 10) {
          tmpStr[i] += (char)c;
        }
        if (c == 13) {
          // Each finished line is re-decoded from the bytes getBytes() gives back, so UTF-8 text
          // read as one char per byte comes out as proper characters. This relies on getBytes()
          // returning those bytes unchanged.
          tmpStr[i] = fromUTF8(tmpStr[i].getBytes());
          i++;
          tmpStr[i] = "";
        }
        c = inputstreamreader.read();
      }
      inputstreamreader.close();
      success = true;
      System.gc();
    } catch (Exception exception) {
      trace("CHYBYYYYYY :" + exception);
    }
    // The full text gets the same re-decoding and then replaces the raw buffer contents.
    String text = fromUTF8(stringBuffer.toString().getBytes());
    stringBuffer.setLength(0);
    stringBuffer.append(text);
    System.gc();

    if (fileName.equals("CONFIG.txt")) {
      languageCount = i + 1;
      trace("JAZYKOV : " + languageCount);
    }
    System.out.println("vypis : " + stringBuffer.toString());
    return success;
  }



  /**
   * Fills languageStr with the first languageCount lines of CONFIG.txt. languageStr has 10 slots,
   * so more than 10 entries would overflow it.
   */
  public void loadLanguages() {
    loadTextResource("CONFIG.txt");
    for (int j = 0; j < languageCount; j++) {
      languageStr[j] = tmpStr[j];
      trace("L: " + languageStr[j]);
    }
  }

  /**
   * Applies a language file. It saves settings, loads the text, and copies tmpStr entries by fixed
   * index into labels, menus, option rows, score strings and the wrapped warning text; then it
   * lays out the options and in-game menus. tmpStr[50] becomes main menu row 4, and tmpStr[14]
   * serves both menuItems[1] and the resume row. The option and in-game arrays are filled using
   * the field i as a cursor, which ends reset to 0.
   */
  public void loadStr(String lang) {
    state.saveGame(State.RS_SETTINGS);
    activeLanguage = languageSelected;
    optionMenuCount = 4;
    if (lang != "RUSSIA.txt") {
      trace("LOADYJEM JAZYK");
      loadTextResource(lang);
    }
    strInstr = "";
    trace("AZ TU SOM 1");

    strOn = tmpStr[0];
    strOff = tmpStr[1];

    strScore = tmpStr[2];
    strGameOver = tmpStr[3];
    strWin = tmpStr[4];
    strTurns = tmpStr[5];
    strTTime = tmpStr[6];
    strLevel = tmpStr[7];
    strEnableSound = tmpStr[8];

    strYes = tmpStr[9];
    strNo = tmpStr[10];

    strQuit = tmpStr[11];

    strRewrite = tmpStr[12];
    strPause = tmpStr[13];

    menuItems[1] = tmpStr[14];
    menuItems[2] = tmpStr[15];
    menuItems[3] = tmpStr[16];
    menuItems[4] = tmpStr[50];
    menuItems[5] = tmpStr[18];

    trace("AZ TU SOM 2");
    strInstr = tmpStr[28];
    strInstr += tmpStr[29];
    strInstr += tmpStr[30];
    strLanguages = tmpStr[44];
    strMainMenu = tmpStr[45];
    strWarning = tmpStr[46];
    strAirTime = tmpStr[47];

    // The link entry decides the menu layout. Without it, quit is row 6; with it, row 6 is the
    // link text and row 7 is quit. These are the same rows the constructor gave codes 6 and 16 in
    // menuModes.
    if (wapLink.equals("FALSE")) {
      menuItems[6] = strQuit;
    } else {
      trace("AZ TU SOM 3");
      menuItems[6] = tmpStr[19];
      menuItems[7] = strQuit;
    }
    trace("AZ TU SOM 4");

    gameMenuItems[0] = tmpStr[20];
    gameMenuItems[1] = tmpStr[21];
    gameMenuItems[2] = tmpStr[22];
    gameMenuItems[3] = tmpStr[23];

    i = 0;

    trace("AZ TU SOM 5");

    optionMenuCount--;
    optionMenuCount--;

    // Row 0 is the one toggle. The same label serves in-game row 1, and its value text follows
    // music: 0 shows strOff, anything else shows strOn.
    optionItems[(i)] = tmpStr[(26)];
    inGameMenuItems[(i + 1)] = tmpStr[(26)];

    if (music == 0) {
      optVal[(i)] = (strOff);
    }
    else {
      optVal[(i)] = (strOn);
    }

    optionModes[(i)] = (2);
    i += 1;
    trace("AZ TU SOM 6");
    // With i now 1, in-game row 2 gets tmpStr[17], row 0 gets tmpStr[14] and row 3 gets the main
    // menu label, and inGameMenuCount becomes 3.
    inGameMenuItems[(i + 1)] = tmpStr[(17)];
    inGameMenuItems[(0)] = tmpStr[(14)];
    inGameMenuItems[(i + 2)] = strMainMenu;
    inGameMenuCount = (i + 2);

    optionMenuCount--;

    animation = 0;

    // Row 1 is the language entry: it has no value text and code 4, which fire in MODE_OPTIONS
    // turns into the language screen.
    optionItems[(i)] = strLanguages;
    optVal[(i)] = "";
    optionModes[(i)] = 4;

    i = 0;
    canvas = this;
    trace("AZ TU SOM 7");

    // The warning text is wrapped once per language, using the small font and width CFONT_W.
    cfont.reset();

    cfont.setFont(fontSmall);

    warning = cfont.preprocessText(strWarning, Game.CFONT_W);

    scoreStr[0] = tmpStr[31];
    scoreStr[1] = tmpStr[32];
    scoreStr[2] = tmpStr[33];
    scoreStr[3] = tmpStr[34];
    scoreStr[4] = tmpStr[35];
    scoreStr[5] = tmpStr[36];
    scoreStr[6] = tmpStr[37];
    scoreStr[7] = tmpStr[38];
    scoreStr[8] = tmpStr[39];
    scoreStr[9] = tmpStr[40];
    scoreStr[10] = tmpStr[41];
    scoreStr[11] = tmpStr[42];
    scoreStr[12] = tmpStr[43];

    instMenuItems[0] = tmpStr[17];
    instMenuItems[1] = tmpStr[49];

    strAboutText = "SPORTS MATCH \n v." + midletVersion + "\n Example Studio ";

    // Centres optionMenuCount + 3 button heights. Because >> binds looser than - and *, this is
    // (HEIGHT - rows * BUTTONS_H) / 2. With HEIGHT 320, 1 + 3 rows and BUTTONS_H 30, it gives (320
    // - 120) >> 1 = 100, and paintOptions draws the rows at 130 and 160.
    OPTION_Y = Defines.HEIGHT - (optionMenuCount + 3) * BUTTONS_H >> 1;
    // A 480 px tall screen reserves one extra row when centring the in-game menu.
    if (Defines.HEIGHT == 480)
      IN_GAME_Y = Defines.HEIGHT - (inGameMenuCount + 1) * BUTTONS_H >> 1;
    else {
      IN_GAME_Y = Defines.HEIGHT - inGameMenuCount * BUTTONS_H >> 1;
    }
  }

  /**
   * Selects the digit font used by drawFont. Only code 1 is handled: it takes bonus_font, splits
   * its width into 11 equal cells, and uses a character map whose index gives each glyph's cell.
   * Any other code leaves the previous font settings in place.
   */
  final void setGraphicsFont(int i) {
    switch (i) {
    case 1:
      imgActiveFontImage = bonus_font;
      sActiveFontCharMap = "123456789x0:";
      iLengthOfAlphabet = 10;
      iCharsInLine = 11;
      iStepX = (imgActiveFontImage.getWidth() / iCharsInLine);
      iCharHeight = imgActiveFontImage.getHeight();
    }
  }

  /**
   * Draws strNum one glyph at a time from the active strip. A glyph at map index k sits in cell
   * column k % iCharsInLine and row k / iCharsInLine. The whole strip is drawn shifted so that
   * this cell lands on the pen, with a clip showing only that cell; '3', at index 2, is drawn with
   * the strip 2 * iStepX left of the pen. The pen advances by iStepX plus iCharGap as it was when
   * the call began. The clip is reset to the full screen afterwards so later drawing is not cut.
   */
  public void drawFont(int x, int y, String strNum, int paramInt, Graphics g) {
    int iStrLen = strNum.length();
    int iOfsX = x;

    int iIncX = iStepX + iCharGap;
    iCharGap = paramInt;

    for (int i = 0; i < iStrLen; i++) {
      char c = strNum.charAt(i);
      int iCharIdx = sActiveFontCharMap.indexOf(c);

      int ix = iCharIdx % iCharsInLine;
      int iy = iCharIdx / iCharsInLine;
      g.setClip(iOfsX, y, iStepX, iCharHeight);

      g.drawImage(imgActiveFontImage, iOfsX - ix * iStepX, y - iy * iCharHeight,
        20);

      iOfsX += iIncX;
    }
    g.setClip(0, 0, Defines.WIDTH, Defines.HEIGHT);
  }

  /**
   * Reads app properties, sizes the menu arrays, loads every image and sprite strip, records sizes
   * from them, and builds the glyph offset tables. Images are loaded in one try block, so a failed
   * load skips every image and sprite after it. Fields that only fed a Sprite are nulled
   * afterwards, and the Sprite keeps what it needs to draw.
   */
  public MainCanvas() {
    super(false);
    this.setFullScreenMode(true);
    trace("Maincanvas 1");
    lastRun = System.currentTimeMillis();
    try {
      wapLink = X.singleton.getAppProperty("WAP-LINK");
      midletVersion = X.singleton.getAppProperty("MIDlet-Version");
      // A blank, empty or missing WAP-LINK all become FALSE. A null value already throws in the
      // first equals, and the catch maps that to FALSE as well.
      if (wapLink.equals(" ")) {
        wapLink = "FALSE";
      }
      if (wapLink.equals("")) {
        wapLink = "FALSE";
      }
      if (wapLink == null) {
        wapLink = "FALSE";
      }
    }
    catch (Exception localException) {
      wapLink = "FALSE";
    }

    if (!(wapLink.equals("FALSE"))) {
      menuCount = 7;
    }
    else {
      menuCount = 6;
    }
    // menuItems needs slots up to menuCount, since rows are read by index from 2 to menuCount.
    menuItems = new String[menuCount + 1];
    gameMenuItems = new String[10];
    optionItems = new String[5];
    inGameMenuItems = new String[10];
    optVal = new String[5];

    trace("1");
    // Row codes 1 to 5 are fixed. Rows 6 and 7 depend on the link entry, so the quit code 6 always
    // sits on the last row.
    menuModes[1] = 1;
    menuModes[2] = 2;
    menuModes[3] = 3;
    menuModes[4] = 4;
    menuModes[5] = 5;

    if (!(wapLink.equals("FALSE"))) {
      menuModes[6] = 16;
      menuModes[7] = 6;
    }
    else {
      menuModes[6] = 6;
    }

    trace("2");

    imgPos[0] = 29;
    imgPos[1] = 30;
    imgPos[2] = 31;
    imgPos[3] = 0;
    imgPos[4] = 1;
    trace("3");

    this.state = new State();
    this.scaleImage = new ScaleImage();
    if (State.canLoadGame("A")) {
      this.state.loadGame(State.RS_SETTINGS);
      this.i = 0;
      this.i++;
      this.i = 0;
    }

    try {
      this.img_flags = Image.createImage("/flags.png");
      // flags.png is cut into 6 columns and 2 rows of frames before its field is dropped.
      this.spr_flags = new Sprite(this.img_flags, this.img_flags.getWidth() / 6, this.img_flags.getHeight() / 2);
      this.img_flags = null;
      System.gc();

      this.na_cisla = Image.createImage("/na_cisla.png");

      this.buttons = Image.createImage("/buttons.png");
      this.spr_buttons = new Sprite(this.buttons, this.buttons.getWidth() / 2, this.buttons.getHeight());
      BUTTONS_H = this.buttons.getHeight();
      BUTTONS_W = this.buttons.getWidth() >> 1;
      this.buttons = null;
      System.gc();

      // Loads b0.png to b31.png into img, one large picture per card value.
      for (int picture = 0; picture <= 31; picture++)
        img[picture] = Image.createImage("/b" + picture + ".png");

      this.menu_pause = Image.createImage("/menu_pause.png");
      this.spr_menu_pause = new Sprite(this.menu_pause, this.menu_pause.getWidth() / 2, this.menu_pause.getHeight());
      MENU_PAUSE_H = this.menu_pause.getHeight();
      MENU_PAUSE_W = this.menu_pause.getWidth() >> 1;
      this.menu_pause = null;
      System.gc();

      this.karticka = Image.createImage("/karticka.png");

      this.otocenie = Image.createImage("/otocenie_sprite.png");

      this.turn = Image.createImage("/turn.png");
      FULL_BAR_HEIGHT = this.turn.getHeight();
      this.clock = Image.createImage("/hodinky.png");
      this.button = Image.createImage("/gombik.png");
      BUTTON_H = this.button.getHeight();
      BUTTON_W = this.button.getWidth() >> 1;
      this.sipky_vert = Image.createImage("/sipky_vertik.png");
      V_SIPKY_W = this.sipky_vert.getWidth() >> 1;
      V_SIPKY_H = this.sipky_vert.getHeight();
      this.menu = Image.createImage("/background.png");

      this.fajka = Image.createImage("/fajka.png");
      FAJKA_H = this.fajka.getHeight();
      this.krizik = Image.createImage("/krizik.png");
      KRIZIK_H = this.krizik.getHeight();
      this.back = Image.createImage("/back.png");

      this.tabulka = Image.createImage("/tabulka.png");
      TABULKA_H = this.tabulka.getHeight();
      // paintTabulka2 stacks 6 frames of tabulka.png, so the full panel is 6 frames tall and one
      // frame (a sixth of the image) wide.
      TABULKA2_H = TABULKA_H * 6;
      TABULKA_W = this.tabulka.getWidth() / 6;
      this.yes_no = Image.createImage("/yes_no.png");
      YES_NO = this.yes_no.getHeight();
      YES_NO_W = this.yes_no.getWidth() >> 1;
      this.fajocka_mala = Image.createImage("/fajocka_mala.png");
      this.krizik_maly = Image.createImage("/krizik_maly.png");
      this.zivot = Image.createImage("/zivot.png");
      this.sipky = Image.createImage("/sipky.png");
      SIPKY_W = this.sipky.getWidth() >> 1;
      SIPKY_H = this.sipky.getHeight();
      this.bonus_font = Image.createImage("/cisla_bonusy.png");
      this.img_score = Image.createImage("/score.png");
      this.img_font = Image.createImage("/font.png");
      this.img_logo = Image.createImage("/l.png");

      this.spr_otocenie = new Sprite(this.otocenie, this.otocenie.getWidth() / 3, this.otocenie.getHeight());
      this.spr_fajka = new Sprite(this.fajka, this.fajka.getWidth() / 4, this.fajka.getHeight());
      this.spr_krizik = new Sprite(this.krizik, this.krizik.getWidth() / 4, this.krizik.getHeight());
      this.spr_tabulka = new Sprite(this.tabulka, this.tabulka.getWidth() / 6, this.tabulka.getHeight());
      this.spr_yes_no = new Sprite(this.yes_no, this.yes_no.getWidth() / 2, this.yes_no.getHeight());
      this.spr_sipky = new Sprite(this.sipky, this.sipky.getWidth() / 2, this.sipky.getHeight());
      this.spr_button = new Sprite(this.button, this.button.getWidth() / 3, this.button.getHeight());
      this.spr_sipky_vert = new Sprite(this.sipky_vert, this.sipky_vert.getWidth() >> 1, this.sipky_vert.getHeight());
    } catch (IOException localIOException) {
      trace("nastala chyba pri vytvarani obrazku: " + localIOException);
    }
    this.fajka = null;
    this.krizik = null;
    this.otocenie = null;
    this.tabulka = null;
    this.yes_no = null;
    this.sipky = null;
    this.button = null;
    this.sipky_vert = null;
    System.gc();

    // Builds each glyph's x offset in the font strip as the running sum of the widths before it,
    // plus a table for glyphs 2 px wider (all but the last). For widths 3, 4, 5 the offsets are 0,
    // 3, 7, and the wider widths 5, 6, 5 give offsets 0, 5, 11.
    KFontCharXPos = new short[Fnt.KFontCharWidth.length];
    KFontCharWidthOutlined = new byte[Fnt.KFontCharWidth.length];
    KFontCharXPosOutlined = new short[Fnt.KFontCharWidth.length];
    for (int glyph = 0; glyph < Fnt.KFontCharWidth.length; glyph++) {
      if (glyph != Fnt.KFontCharWidth.length - 1) {
        KFontCharWidthOutlined[glyph] = (byte) (Fnt.KFontCharWidth[glyph] + 2);
      } else {
        KFontCharWidthOutlined[glyph] = Fnt.KFontCharWidth[glyph];
      }
      KFontCharXPos[glyph] = (short) controlLength;
      KFontCharXPosOutlined[glyph] = (short) controlLengthOutlined;
      controlLength += Fnt.KFontCharWidth[glyph];
      controlLengthOutlined += KFontCharWidthOutlined[glyph];
    }
  }

  /**
   * Starts the tick thread. run keeps looping only while mainThread refers to the running thread,
   * so replacing this field stops the old loop.
   */
  public void startCanvas() {
    this.mainThread = new Thread(this);
    this.mainThread.start();
  }

  public void updateKeysForRun() {
  }

  /**
   * Tick loop. It polls without sleeping and starts a tick only when this canvas is the current
   * display and RUN_LENGTH ms have passed since lastRun. Each tick recomputes the layout origins,
   * handles the score canvas orientation and delayed menu music, advances the state for the
   * current mode, and repaints. Nothing runs while WRONG_SIZE is set.
   */
  public void run() {
    while (this.mainThread == Thread.currentThread()) {
      if (this.counterSS > 300) {
        this.counterSS = 0;
      }

      this.counterSS += 1;

      long startRun = System.currentTimeMillis();
      if (((startRun - lastRun > 2500L)) && (this.mode != Defines.MODE_LOGO) && (this.mode != Defines.MODE_VIB_N_PLAY)) {
      }

      if ((Display.getDisplay(X.singleton).getCurrent() == this) &&
      ((startRun - lastRun) >=Defines.RUN_LENGTH)) {
        updateKeysForRun();
        if (!WRONG_SIZE) {
          // Layout is recomputed each tick because paint can change Defines.HEIGHT after a
          // rotation. Like the rest of the file, these use a - b >> 1, which Java reads as (a - b)
          // >> 1, so each value centres a block of rows.
          TABULKA_Y = (Defines.HEIGHT - TABULKA_H * 6 >> 1);
          LANGUAGE_Y = (Defines.HEIGHT - languageCount * BUTTONS_H >> 1);
          MODE_Y = (Defines.HEIGHT - BUTTONS_H * 4 >> 1);

          // In general, MENU_Y centres menuCount rows above the yes/no sprite; for example, (320 -
          // 6 * 30 - 20) >> 1 = 60 with menuCount 6, BUTTONS_H 30 and a 20 px sprite, and
          // paintMenu then draws row 2 at 30 + 60 = 90. The listed heights use other row counts.
          if (Defines.HEIGHT == 128)
            MENU_Y = (Defines.HEIGHT - (menuCount + 1) * BUTTONS_H - 2 >> 1);
          else if (Defines.HEIGHT == 260)
            MENU_Y = (Defines.HEIGHT - (menuCount + 1) * BUTTONS_H >> 1);
          else if (Defines.HEIGHT == 480)
            MENU_Y = (Defines.HEIGHT - (menuCount + 2) * BUTTONS_H >> 1) + 20;
          else {
            MENU_Y = (Defines.HEIGHT - (menuCount) * BUTTONS_H - spr_yes_no.getHeight() >> 1);
          }
          // While the score screen is active, the score canvas gets its own wrong-size flag from
          // its aspect ratio and is then repainted.
          if ((this.mode == Defines.MODE_SCORE) && (X.scoreCanvas != null)) {
            if (X.scoreCanvas.getWidth() > X.scoreCanvas.getHeight()) {
              ScoreCanvas.WRONG_SIZE = true;
              X.scoreCanvas.serviceRepaints();
            } else {
              ScoreCanvas.WRONG_SIZE = false;
              X.scoreCanvas.serviceRepaints();
            }
          }
          if (!WRONG_SIZE) {
            if (resumeCounter > 0) {
              resumeCounter--;
            }
            // Starts menu music once resumeCounter runs out. The start is skipped when a player
            // exists with volume above 0, but menuMusic is cleared either way, so each arming gets
            // one attempt.
            if ((music > 0) && (menuMusic) && (resumeCounter == 0)) {
              if ((Sounds.musicVol == 0) ||
                (Sounds.musicPlayer == null)) {
                Sounds.musicVol = music;
                sounds.playMusic_MainMenu();
              }
              menuMusic = false;
            }
            switch (mode)
            {
            case Defines.MODE_LOGO:
              runLogo();
              break;
            case Defines.MODE_MENU:
              runMenu();
              break;
            case Defines.MODE_NEW_GAME:
              runNewGame();
              break;
            case Defines.MODE_WIN_GAME:
              runWinGame();
              break;
            case Defines.MODE_OPTIONS:
              runOptions();
              break;
            case Defines.MODE_SCORE:
              // startScoreCanvas(true) is called on every tick while mode stays MODE_SCORE.
              X.singleton.startScoreCanvas(true);
              break;
            case Defines.MODE_START_Q:
              runStartQ();
              break;
            case Defines.MODE_POW:
              runPow();
              break;
            case Defines.MODE_SPLASH:
              runSplash();
              break;
            }
            if (!WRONG_SIZE) {
              repaint();
            }
            // lastRun is taken after the work, so the next tick comes RUN_LENGTH ms after this one
            // ended; runLen keeps how long this one took.
            lastRun = System.currentTimeMillis();
            runLen = lastRun - startRun;
          }
        }
      }
    }
  }

  /**
   * Life-loss pause in arcade after the third miss. It keeps both bar offsets at 0, and after 60
   * ticks it returns to play, clears the miss count and takes one life. With no life left, play
   * ends the game on its next tick.
   */
  private void runBlink() {
    blinkCounter += 1;
    Game.UP_BAR_VAL = (Game.BAR_VAL = 0);
    if (blinkCounter > 60) {
      blinkCounter = 0;
      this.gameMode = Defines.GAME_MODE_PLAY;
      this.wrongTurnCounter = 0;
      Game.BAR_VAL = 0;
      this.life -= 1;
    }
  }

  /**
   * Advances MODE_NEW_GAME according to gameMode: the game-type menu, the dealing and showing
   * intros, play with pair resolution, level changes, pair swaps, the picture game and the card
   * animations. It also toggles game.selektor_frame every 5 ticks.
   */
  private void runNewGame()
  {
    this.game.selektor_counter += 1;
    if (this.game.selektor_counter == 5) {
      this.game.selektor_counter = 0;
      if (this.game.selektor_frame == 0)
        this.game.selektor_frame = 1;
      else
        this.game.selektor_frame = 0;
    }
    switch (this.gameMode) {
    case Defines.GAME_MODE_MENU:
      if (this.gameMenuSelected < 0)
        this.gameMenuSelected = 3;
      if (this.gameMenuSelected > 3)
        this.gameMenuSelected = 0;
      break;
    case Defines.MODE_GAME_INTRO:
      runGameIntro();
      break;
    case Defines.GAME_SHOW_CARDS_INTRO:
      // The half shuffle runs only on the first tick, tracked by shakeArcade.
      if (!this.shakeArcade) {
        this.game.shakeHalf();
        this.game.i = 0;
        this.shakeArcade = true;
      }
      this.game.showCards(32);
      if (this.game.oneShowed) {
        this.game.showCounter = 0;
      }
      this.game.oneShowed = false;

      if (this.game.showed) {
        this.startTimeCounter = System.currentTimeMillis();
        this.gameMode = Defines.GAME_MODE_PLAY;
      }
      break;
    case Defines.GAME_SHOW_ARCADE_CARDS:
      if (!this.shakeArcade) {
        this.game.shakeHalf();
        this.shakeArcade = true;
        this.game.i = 0;
        System.out.println("Nulujem game.i :" + this.game.i);
      }
      // The arcade show passes gameLevel + 1, so level 1 shows 2 cards and level 4 shows 5.
      // shakeArcade is cleared at the end so that the next level shuffles again.
      this.game.showCards(this.gameLevel + 1);
      if (this.game.oneShowed) {
        this.game.showCounter = 0;
      }
      this.game.oneShowed = false;

      if (this.game.showed) {
        this.startTimeCounter = System.currentTimeMillis();
        this.shakeArcade = false;
        this.gameMode = Defines.GAME_MODE_PLAY;
      }
      break;
    case Defines.GAME_MODE_BACK:
      this.mode = Defines.MODE_NEW_GAME;
      break;
    case Defines.GAME_MODE_PLAY:
      this.currentTimeCounter = System.currentTimeMillis();
      // Moves off the board wrap to the far edge (selectX -1 becomes 7), keeping picks inside 0 to
      // 7.
      if (this.selectX < 0)
        this.selectX = 7;
      if (this.selectX > 7)
        this.selectX = 0;
      if (this.selectY < 0)
        this.selectY = 7;
      if (this.selectY > 7) {
        this.selectY = 0;
      }
      // The first card picked is moved from X1/Y1 into X2/Y2, which leaves X1/Y1 free for the
      // second pick. While X2 is still INT_NULL both inequality tests hold, so this runs exactly
      // once per pair.
      if ((this.X1 != INT_NULL) && (this.Y1 != INT_NULL) &&
        (this.X1 != this.X2) && (this.Y1 != this.Y2) &&
        (this.X2 == INT_NULL) && (this.Y2 == INT_NULL)) {
        this.X2 = this.X1;
        this.Y2 = this.Y1;
        this.X1 = INT_NULL;
        this.Y1 = INT_NULL;
      }
      // A second pick exists. Picks pass through GAME_RESIZE_CARD, which hands back to play only
      // once showCardCounter passes 59, so the counter is at least 60 here and both branches below
      // finish on this tick.
      if ((this.X1 != INT_NULL) && (this.Y1 != INT_NULL)) {
        if (this.game.karty[(this.X1 + this.Y1 * 8)] == this.game.karty[(this.X2 + this.Y2 * 8)]) {
          this.flipCounter += 1;
          if (this.flipCounter > 0) {
            // A match in the non-arcade games extends the run, so the third match in a row adds 3
            // * 60 = 180. In arcade every match counts as a run of 1.
            if (!arcade) {
              inRow++;
            }
            else {
              inRow = 1;
            }
            score += IN_ROW_BONUS * inRow;
            this.showCardCounter += 1;
            this.game.checkValues();
            // The swap needs arcade, more than one match since the last swap and game.changeCount
            // above 2. The two cards' start positions are then set to their slots, and
            // GAME_CHANGE_PAIR takes over.
            if (this.changeCardCounter > 1) {
              if ((this.arcade) && (this.game.changeCount > 2)) {
                this.game.change1 = INT_NULL;
                this.game.change2 = INT_NULL;
                this.game.changePair();
                this.game.pociatocneX = (this.game.card1x * (Game.KARTICKA_W + Game.KARTICKA_MEDZERA) + 2 + Game.LEFT_OFFSET);
                this.game.pociatocneY = (this.game.card1y * (Game.KARTICKA_W + Game.KARTICKA_MEDZERA) + 2);
                this.pociatocneX2 = (this.game.card2x * (Game.KARTICKA_W + Game.KARTICKA_MEDZERA) + 2 + Game.LEFT_OFFSET);
                this.pociatocneY2 = (this.game.card2y * (Game.KARTICKA_W + Game.KARTICKA_MEDZERA) + 2);
                this.changeCardCounter = 0;
                this.gameMode = Defines.GAME_CHANGE_PAIR;
              }
            }
            if (this.showCardCounter > 0) {
              this.game.X2 = INT_NULL;
              this.game.Y2 = INT_NULL;
              this.game.X1 = INT_NULL;
              this.game.Y1 = INT_NULL;
              this.game.checkLastTurn();
              // Both cards of the pair get state 2, which fire refuses to pick again.
              this.game.kartyCheck[(this.X1 + this.Y1 * 8)] = 2;
              this.game.kartyCheck[(this.X2 + this.Y2 * 8)] = 2;
              this.turnCounter += 1;
              // Keeps the turn count four digits wide in paintBar; see nuly.
              if (this.turnCounter > 9) {
                this.nuly = "00";
              }
              if (this.turnCounter > 99) {
                this.nuly = "0";
              }
              if (this.turnCounter > 999) {
                this.nuly = "";
              }
              // changeCardCounter only counts in levels above 3, so pair swaps never start before
              // level 4.
              if (this.gameLevel > 3) {
                this.changeCardCounter += 1;
              }
              System.gc();
              this.X2 = INT_NULL;
              this.Y2 = INT_NULL;
              this.X1 = INT_NULL;
              this.Y1 = INT_NULL;
              this.flipCounter = 0;
              this.showCardCounter = 0;
              this.bonusCounter = 0;
            }
          }
        }
        else if ((this.game.karty[(this.X1 + this.Y1 * 8)] != this.game.karty[(this.X2 + this.Y2 * 8)]) &&
          (this.X1 != INT_NULL)) {
          // A miss breaks the run of matches at once, before the wait below finishes.
          inRow = 0;

          this.showCardCounter += 1;
          // After the wait both cards return to state 1 and can be picked again, and the miss is
          // counted. In arcade the third miss starts GAME_MODE_BLINK.
          if (this.showCardCounter > 60) {
            this.game.kartyCheck[(this.X1 + this.Y1 * 8)] = 1;
            this.game.kartyCheck[(this.X2 + this.Y2 * 8)] = 1;
            this.wrongTurnCounter += 1;
            this.move = 0;

            if ((this.wrongTurnCounter == 3) &&
              (this.arcade)) {
              this.gameMode = Defines.GAME_MODE_BLINK;
            }

            this.turnCounter += 1;
            if (this.turnCounter > 9) {
              this.nuly = "00";
            }

            if (this.turnCounter > 99) {
              this.nuly = "0";
            }

            if (this.turnCounter > 999) {
              this.nuly = "";
            }

            this.X2 = INT_NULL;
            this.Y2 = INT_NULL;
            this.X1 = INT_NULL;
            this.Y1 = INT_NULL;
            this.flipCounter = 0;
            this.showCardCounter = 0;
          }
        }
      }
      // Arcade board cleared: the level goes up, gameMode switches to GAME_NEXT_LEVEL, the board
      // is shuffled, and the picks, cursor and flying-card start position are reset.
      if ((this.game.nextLevel) && (this.arcade)) {
        this.gameLevel += 1;

        this.gameMode = Defines.GAME_NEXT_LEVEL;
        this.flipCounter = 0;
        this.game.nextLevel = false;
        this.game.showed = false;
        this.game.setCardSide(2);
        this.game.shakeCards();
        this.X2 = INT_NULL;
        this.Y2 = INT_NULL;
        this.X1 = INT_NULL;
        this.Y1 = INT_NULL;
        this.selectX = 0;
        this.selectY = 0;
        this.game.i = 0;
        this.game.j = 0;
        this.showCardCounter = 0;
        this.game.card1 = INT_NULL;
        this.game.card2 = INT_NULL;
        this.game.card1x = INT_NULL;
        this.game.card1y = INT_NULL;
        this.game.card2x = INT_NULL;
        this.game.card2y = INT_NULL;

        this.game.pociatocneX = 0;
        this.game.pociatocneY = Defines.HEIGHT;
      }
      // The game ends when the board is done with showCardCounter at exactly 10, when gameLevel is
      // 0, or when lives run out. The score loses one point per second and per turn, never going
      // below 0: 900 points after 75 s and 20 turns become 900 - 95 = 805.
      if (((this.game.gameEnd) && (this.showCardCounter == 10)) || (this.gameLevel == 0) || (this.life == 0)) {
        this.score = ((int)(this.score - ((this.currentTimeCounter - this.startTimeCounter) / 1000L + this.turnCounter)));
        if (this.score < 0) {
          this.score = 0;
        }
        mode = Defines.MODE_END_GAME;
        this.game.gameEnd = false;
        this.game.nextLevel = false;
        this.game.winGame = false;
        this.life = 3;

        gameMode = Defines.GAME_MODE_MENU;
      }

      // In the non-arcade games a cleared board leads to the win screen instead.
      if ((this.game.winGame) &&
        (!this.arcade)) {
        mode = Defines.MODE_WIN_GAME;
        gameMode = Defines.GAME_MODE_MENU;
      }

      break;
    case Defines.GAME_NEXT_LEVEL:
      runNextLevel();
      break;
    case Defines.GAME_CHANGE_PAIR:
      // With either change index unset, gameMode returns to play and the swap counter is cleared.
      if ((this.game.change1 == INT_NULL) || (this.game.change2 == INT_NULL)) {
        this.gameMode = Defines.GAME_MODE_PLAY;
        this.changeCardCounter = 0;
      }
      this.game.showCounter = 60;
      this.game.kartyCheck[(this.game.card1x + this.game.card1y * 8)] = 2;
      this.game.kartyCheck[(this.game.card2x + this.game.card2y * 8)] = 2;
      // Arrival is tested before the next dda step, so the cards return to state 1 and
      // Game.swapIntArrayVals runs on the tick after the first card reaches the second card's
      // slot.
      if ((this.game.pociatocneX == this.game.card2x * (Game.KARTICKA_W + Game.KARTICKA_MEDZERA) + 2 + Game.LEFT_OFFSET) &&
        (this.game.pociatocneY == this.game.card2y * (Game.KARTICKA_W + Game.KARTICKA_MEDZERA) + 2)) {
        this.game.kartyCheck[(this.game.card1x + this.game.card1y * 8)] = 1;
        this.game.kartyCheck[(this.game.card2x + this.game.card2y * 8)] = 1;
        Game.swapIntArrayVals(this.game.karty, this.game.card1x + this.game.card1y * 8, this.game.card2x + this.game.card2y * 8);
        this.gameMode = Defines.GAME_MODE_PLAY;
      }
      this.game.dda(this.game.card2x * (Game.KARTICKA_W + Game.KARTICKA_MEDZERA) + 2 + Game.LEFT_OFFSET,
        this.game.card2y * (Game.KARTICKA_W + Game.KARTICKA_MEDZERA) + 2, DDA_SHIFT);
      // The second card is moved by the negated game.xAdd and game.yAdd after each dda step.
      this.pociatocneX2 -= this.game.xAdd;
      this.pociatocneY2 -= this.game.yAdd;
      break;
    case Defines.GAME_RANDOM_PICS:
      // Pictures scroll left 5 px per tick. The show ends when the offset passes the screen width
      // plus the width of all pictures, by which point the last picture has left the screen. With
      // WIDTH 240, B_KARTICKA_W 80 and picsLevel 1 the limit is 400 px, passed on tick 81.
      this.showCardCounter += 5;

      if (this.showCardCounter > (this.picsLevel + 1) * Game.B_KARTICKA_W + Defines.WIDTH) {
        this.showCardCounter = 0;
        this.gameMode = Defines.GAME_FIND_PICS;
        this.findCounter = 0;
        this.showCard = 0;
        this.game.clearPics();
      }

      // Running out of time during the show also ends the picture game.
      if (TIME_LIMIT - (System.currentTimeMillis() - this.startTimeCounter) / 1000L <= 0L) {
        this.gameMode = Defines.GAME_PICS_END;
        this.showCardCounter = 0;
        this.findCounter = 0;
        this.showCard = 0;
        this.game.clearPics();
      }
      break;
    case Defines.GAME_FIND_PICS:
      // The carousel is rebuilt only when selectX has changed since the last build. This runs
      // before selectX is wrapped below, so the values -1 and 32 are handled here too. For
      // example, selectX 31 gives 28, 29, 30, 31, 0, since 32 maps to |31 - 32| - 1 = 0.
      if (currentPic != this.selectX) {
        for (int i = -3; i <= 1; i++) {
          if (this.selectX + i < 0) {
            imgPos[(i + 3)] = (this.selectX + 32 + i);
          } else if (this.selectX + i > 31) {
            imgPos[(i + 3)] = (Math.abs(31 - (this.selectX + i)) - 1);
          }
          else {
            imgPos[(i + 3)] = (this.selectX + i);
          }
        }
        System.gc();
        currentPic = this.selectX;
      }
      // Advances the answer flip animation; see checkResize.
      if (this.checkResize > 0) {
        this.checkResize += 2;
      }
      if (this.checkResize == 14) {
        this.checkResize = 0;
      }
      if (this.selectX < 0) {
        this.selectX = 31;
      }
      else if (this.selectX > 31) {
        this.selectX = 0;
      }
      if (this.selectPicture != INT_NULL) {
        // The large centre picture drawn is img[imgPos[2]], which holds selectX-1 wrapped into
        // 0..31 (31 for selectX 0). The answer is therefore compared against imgPos[2].
        if (imgPos[2] == this.game.randomPics[this.findCounter]) {
          // A right answer marks the slot 1 and adds 100. A wrong one marks it 2, counts a miss,
          // and takes 50 if the score is above 0.
          this.game.checkPics[this.findCounter] = 1;
          this.score += 100;
        } else {
          this.game.checkPics[this.findCounter] = 2;

          this.wrongTurnCounter += 1;
          if (this.score > 0) {
            this.score -= 50;
          }
        }
        this.findCounter += 1;
      }
      this.selectPicture = INT_NULL;

      // When all picsLevel + 1 answers are in, wait runs for 21 ticks. Then a new round is drawn,
      // one picture larger if there was no miss.
      if (this.findCounter > this.picsLevel) {
        this.wait += 1;
        if (this.wait > 20) {
          this.wait = 0;
        }
        if (this.wait == 0) {
          if (this.wrongTurnCounter == 0) {
            this.picsLevel += 1;
          }
          this.gameMode = Defines.GAME_RANDOM_PICS;

          this.wrongTurnCounter = 0;
          this.game.getRandomPics();
          this.game.resetPics();
        }
      }

      // Elapsed time over TIME_LIMIT also ends the picture game during the recall phase.
      if ((System.currentTimeMillis() - this.startTimeCounter) / 1000L > TIME_LIMIT) {
        this.gameMode = Defines.GAME_PICS_END;
      }
      break;
    case Defines.GAME_FLIP_CARD:
      // The flip lasts 8 ticks with frame flipCounter / 4, showing frames 0, 0, 0, 1, 1, 1, 1; at
      // 8 the card starts moving or growing.
      this.flipCounter += 1;
      this.spr_otocenie.setFrame(this.flipCounter / 4);

      if (this.flipCounter >= 8) {
        // The card's flight starts from the picked cell. The cell is set to state 0 while the card
        // is shown, and fire refuses state 0.
        this.game.pociatocneX = (this.selectX * (Game.KARTICKA_W + Game.KARTICKA_MEDZERA) + 2 + Game.LEFT_OFFSET);
        this.game.pociatocneY = (this.selectY * (Game.KARTICKA_W + Game.KARTICKA_MEDZERA) + 10);
        this.flipCounter = 0;
        this.spr_otocenie.setFrame(0);
        this.game.kartyCheck[(this.selectX + this.selectY * 8)] = 0;
        // With animation 1 the card first flies to its big-picture spot. Otherwise targetSize 1000
        // skips the growth and the picture appears at once.
        if (animation == 1) {
          this.gameMode = Defines.GAME_MOVE_CARD;
        }
        else {
          this.showCardCounter = 0;
          this.targetSize = 1000;
          this.gameMode = Defines.GAME_RESIZE_CARD;
        }
      }
      break;
    case Defines.GAME_MOVE_CARD:
      runMoveCard();
      break;
    case Defines.GAME_RESIZE_CARD:
      runResizeCard();
      break;
    case Defines.GAME_LAST_TURN:
      runLastTurn();
      break;
    case Defines.GAME_MODE_BLINK:
      runBlink();
      break;
    }
  }

  /**
   * Has no tick work; the options screen changes only through input.
   */
  private void runOptions() {
  }

  /**
   * Start question tick: when startQuestion is false, the flow goes back to the logo screen.
   */
  public void runStartQ() {
    if (!startQuestion) {
      this.mode = Defines.MODE_LOGO;
    }
  }

  /**
   * Main menu tick. It clears the card flight state and wraps menuSelected into 2 to menuCount, so
   * 1 becomes menuCount and menuCount + 1 becomes 2.
   */
  private void runMenu() {
    this.move = 0;
    this.showCardCounter = 0;
    this.game.pociatocneX = 0;
    this.game.pociatocneY = Defines.HEIGHT;
    if (this.menuSelected < 2) {
      this.menuSelected = menuCount;
    }
    if (this.menuSelected > menuCount) {
      this.menuSelected = 2;
    }
  }

  /**
   * Grows the revealed card 6 px per tick until targetSize passes B_KARTICKA_W - KARTICKA_W, then
   * holds for 60 ticks while bonusCounter lifts the bonus text, and returns to play. With sizes 80
   * and 20 the growth takes 11 ticks, 66 being the first value above 60. A run that has reached
   * IN_ROW is reset here.
   */
  private void runResizeCard() {
    this.currentTimeCounter = System.currentTimeMillis();
    this.targetSize += 6;
    if (this.targetSize > Game.B_KARTICKA_W - Game.KARTICKA_W) {
      if (this.showCardCounter == 0);
      this.showCardCounter += 1;
      this.bonusCounter += 1;
      if (this.showCardCounter > 59) {
        this.gameMode = Defines.GAME_MODE_PLAY;
        this.bonusCounter = 0;
        this.targetSize = 0;
        if (inRow == IN_ROW) {
          inRow = 0;
        }
      }
    }
  }

  /**
   * Win screen tick. It splits endTime into minutes and seconds: 135 s shows 2:15, and 65 s shows
   * 1:05 with nulka 0. In makeScore stage 1, each tick takes one point and counts endTime down by
   * 4 (or by 1 when it is 4 or less), then turnCounter the same way. endTime 10 thus passes
   * through 6, 2, 1 and 0, costing 4 points.
   */
  public void runWinGame() {
    this.m = (this.endTime / 60L);
    this.s = (this.endTime % 60L);
    if (this.s < 10L) {
      this.nulka = "0";
    }
    else {
      this.nulka = "";
    }if (makeScore == 1)
      if (this.endTime > 0L) {
        this.score -= 1;
        if (this.endTime > 4L)
          this.endTime -= 4L;
        else {
          this.endTime -= 1L;
        }
        // If the score runs out first, the counter is zeroed so the countdown stops.
        if (this.score < 0) {
          this.score = 0;

          this.endTime = 0L;
        }
      }
      else if (this.turnCounter > 0) {
        this.score -= 1;
        if (this.turnCounter > 4)
          this.turnCounter -= 4;
        else {
          this.turnCounter -= 1;
        }
        if (this.score < 0) {
          this.score = 0;

          this.turnCounter = 0;
        }
      }
  }

  /**
   * Arcade level-complete screen tick; it does the same display split and stage 1 countdown as
   * runWinGame.
   */
  public void runNextLevel()
  {
    this.m = (this.endTime / 60L);
    this.s = (this.endTime % 60L);
    if (this.s < 10L) {
      this.nulka = "0";
    }
    else {
      this.nulka = "";
    }if (makeScore == 1)
      if (this.endTime > 0L) {
        this.score -= 1;
        if (this.endTime > 4L)
          this.endTime -= 4L;
        else {
          this.endTime -= 1L;
        }
        if (this.score < 0) {
          this.score = 0;

          this.endTime = 0L;
        }
      }
      else if (this.turnCounter > 0) {

        this.score -= 1;
        if (this.turnCounter > 4)
          this.turnCounter -= 4;
        else {
          this.turnCounter -= 1;
        }
        if (this.score < 0) {
          this.score = 0;

          this.turnCounter = 0;
        }
      }
  }

  /**
   * Turns the last two cards. For 7 ticks it shows flip frame flipCounter / 3 (0, 0, 1, 1, 1, 2,
   * 2), then holds for 60 ticks; fire shortens the hold by setting lastTurnCounter to 60. At the
   * end it stores the pair's board indices in last1 and last2, clears all picks, sets game's end,
   * next-level and win flags, and stores the elapsed seconds in endTime.
   */
  public void runLastTurn()
  {
    this.flipCounter += 1;
    if (this.flipCounter < 8)
      this.spr_otocenie.setFrame(this.flipCounter / 3);
    else {
      this.lastTurnCounter += 1;
      if (this.lastTurnCounter > 59) {
        this.lastTurnCounter = 0;
        this.gameMode = Defines.GAME_MODE_PLAY;
        this.move = 0;
        this.last1 = (this.game.X1 + this.game.Y1 * 8);

        this.last2 = (this.game.X2 + this.game.Y2 * 8);
        this.X1 = INT_NULL;
        this.Y1 = INT_NULL;
        this.X2 = INT_NULL;
        this.Y2 = INT_NULL;

        this.game.X1 = INT_NULL;
        this.game.Y1 = INT_NULL;
        this.game.X2 = INT_NULL;
        this.game.Y2 = INT_NULL;

        this.move = 0;
        this.game.gameEnd = true;
        this.game.nextLevel = true;
        this.game.winGame = true;
        this.endTime = ((System.currentTimeMillis() - this.startTimeCounter) / 1000L);
      }
    }
  }

  /**
   * Flies the revealed card toward a big-picture spot with game.dda: the left spot when move is 0,
   * the right one otherwise. On arrival it flips move and starts the growth with showCardCounter
   * 0. The target x, B_KARTICKA_W / 2 - KARTICKA_W / 2, centres a small card inside the left big
   * square: 40 - 10 = 30 with sizes 80 and 20.
   */
  private void runMoveCard() {
    this.currentTimeCounter = System.currentTimeMillis();
    this.pociatocneX = (this.game.pociatocneX + 8);
    this.pociatocneY = (this.game.pociatocneY + 8);
    if (this.move == 0) {
      this.game.dda((Game.B_KARTICKA_W >> 1) - (Game.KARTICKA_W >> 1), Defines.HEIGHT - (Game.B_KARTICKA_W >> 1) - (Game.KARTICKA_W >> 1) - FULL_BAR_HEIGHT, DDA_SHIFT * 3);
      if ((this.game.pociatocneX == (Game.B_KARTICKA_W >> 1) - (Game.KARTICKA_W >> 1)) && (this.game.pociatocneY == Defines.HEIGHT - (Game.B_KARTICKA_W >> 1) - (Game.KARTICKA_W >> 1) - FULL_BAR_HEIGHT)) {
        this.move = 1;
        this.gameMode = Defines.GAME_RESIZE_CARD;
        this.showCardCounter = 0;
      }
    } else {
      this.game.dda(Defines.WIDTH - (Game.B_KARTICKA_W >> 1) - (Game.KARTICKA_W >> 1), Defines.HEIGHT - (Game.B_KARTICKA_W >> 1) - (Game.KARTICKA_W >> 1) - FULL_BAR_HEIGHT, DDA_SHIFT * 3);
      if ((this.game.pociatocneX == Defines.WIDTH - (Game.B_KARTICKA_W >> 1) - (Game.KARTICKA_W >> 1)) && (this.game.pociatocneY == Defines.HEIGHT - (Game.B_KARTICKA_W >> 1) - (Game.KARTICKA_W >> 1) - FULL_BAR_HEIGHT)) {
        this.move = 0;
        this.gameMode = Defines.GAME_RESIZE_CARD;
        this.showCardCounter = 0;
      }
    }
  }

  /**
   * Recomputes every key_ flag from keyDown, the raw code and gameKey; with keyDown false, all
   * flags are false. Raw codes 7 to 16 set key_num0 to key_num9. Up is 9 or action 19, left is 11
   * or 21, fire is 12, -23 or 23, right is 13 or 22, and down is 15 or 20.
   */
  static final void updateKeys(int actualKeyCode) {
    key_fn1 = ((keyDown) && (iLeftKey == actualKeyCode));
    key_fn2 = ((keyDown) && (iRightKey == actualKeyCode));

    key_fire = ((keyDown) && ((actualKeyCode == 12) || (actualKeyCode == -23) || (gameKey == 23)));
    key_left = ((keyDown) && ((actualKeyCode == 11) || (gameKey == 21)));
    key_right = ((keyDown) && ((actualKeyCode == 13) || (gameKey == 22)));
    key_up = ((keyDown) && ((actualKeyCode == 9) || (gameKey == 19)));
    key_down = ((keyDown) && ((actualKeyCode == 15) || (gameKey == 20)));

    key_num0 = ((keyDown) && (actualKeyCode == 7));
    key_num1 = ((keyDown) && (actualKeyCode == 8));
    key_num2 = ((keyDown) && (actualKeyCode == 9));
    key_num3 = ((keyDown) && (actualKeyCode == 10));
    key_num4 = ((keyDown) && (actualKeyCode == 11));
    key_num5 = ((keyDown) && (actualKeyCode == 12));
    key_num6 = ((keyDown) && (actualKeyCode == 13));
    key_num7 = ((keyDown) && (actualKeyCode == 14));
    key_num8 = ((keyDown) && (actualKeyCode == 15));
    key_num9 = ((keyDown) && (actualKeyCode == 16));
  }

  /**
   * Returns 0 for the left half of the screen and 1 for the right, ignoring y: with WIDTH 240, x
   * 119 gives 0 and x 120 gives 1.
   */
  public static int getHalfs(int x, int y) {
    return (x < Defines.WIDTH / 2) ? 0 : 1;
  }

  /**
   * Only clears the key flags; taps take effect on press.
   */
  protected void pointerReleased(int x, int y)
  {
    invalidateKeys();

  }

  /**
   * Maps a tap to the same actions as keys for the current screen, mostly by calling
   * keyPressed_Game with a code: 12 for fire, 9, 11, 13 or 15 for up, left, right or down, or a
   * soft key. In button lists, the first tap on a row selects it and a second tap on the selected
   * row fires it.
   */
  protected void pointerPressed(int x, int y)
  {
    invalidateKeys();
    switch (mode) {
    case Defines.MODE_LOGO:
      // On the timed intro screens, a tap shortens the screen the same way a fire release does.
      keyReleased(12);
      break;
    case Defines.MODE_MENU:
      // The bottom-right yes area. On the quit row it opens the quit dialog directly; elsewhere it
      // acts as the right soft key, which fires the selected row.
      if ((y > Defines.HEIGHT - YES_NO) && (x > Defines.WIDTH - YES_NO_W)) {
        if (menuModes[this.menuSelected] == 6) {
          mode = Defines.MODE_QUIT;
        }
        else {
          keyPressed_Game(iRightKey);
        }
        break;
      }
      // The button column spans from (WIDTH - BUTTONS_W) >> 1 to its mirror. Row i covers the band
      // paintMenu draws it in, from BUTTONS_H * (i - 1) + MENU_Y to the next row.
      if ((x > (Defines.WIDTH - BUTTONS_W >> 1)) && (x < Defines.WIDTH - (Defines.WIDTH - BUTTONS_W >> 1))) {
        for (int i = 2; i <= menuCount; i++) {
          if ((y > BUTTONS_H * (i - 1) + MENU_Y) && (y < BUTTONS_H * i + MENU_Y)) {
            if (this.menuSelected == i) {
              trace(" " + menuItems[i]);
              if (menuModes[i] == 6) {
                mode = Defines.MODE_QUIT;
              }
              else {
                keyPressed_Game(12);
              }
            }
            else {
              trace(" " + menuItems[i]);
              trace("menu mode " + menuModes[i]);
              this.menuSelected = i;
            }
          }
        }
      }
      break;
    case Defines.MODE_NEW_GAME:
      switch (gameMode) {
      case Defines.GAME_MODE_MENU:
        if ((y > Defines.HEIGHT - YES_NO) && (x > Defines.WIDTH - YES_NO_W)) {
          keyPressed_Game(iRightKey);
          break;
        }

        if ((y > Defines.HEIGHT - back.getHeight()) && (x < back.getWidth()))
          keyPressed_Game(iLeftKey);
        // Game-type rows start at MODE_Y, each BUTTONS_H tall, matching paintNewGame.
        if ((x > (Defines.WIDTH - BUTTONS_W >> 1)) && (x < Defines.WIDTH - (Defines.WIDTH - BUTTONS_W >> 1))) {
          for (int i = 0; i < 4; i++) {
            if ((y > BUTTONS_H * i + MODE_Y) && (y < BUTTONS_H * (i + 1) + MODE_Y)) {
              if (this.gameMenuSelected == (i)) {
                keyPressed_Game(12);
              }
              else {
                this.gameMenuSelected = i;
              }
            }
          }
        }break;
      case Defines.MODE_GAME_INTRO:
        keyPressed_Game(12);
        break;
      case Defines.GAME_SHOW_CARDS_INTRO:
        // A tap in the bottom eighth of the screen sends the left soft key; a tap anywhere else
        // sends fire.
        if (y > Defines.HEIGHT - Defines.HEIGHT / 8)
          keyPressed_Game(iLeftKey);
        else
          keyPressed_Game(12);
        break;
      case Defines.GAME_SHOW_ARCADE_CARDS:
        keyPressed_Game(12);
        break;
      case Defines.GAME_MODE_PLAY:
        // Taps on the board become a cell selection followed by fire. The column is x divided by
        // the cell pitch, with no LEFT_OFFSET subtracted; a tap right of the eighth column is none.
        if (y < (Game.KARTICKA_W + Game.KARTICKA_MEDZERA) * 8 + Game.TOP_OFFSET && x < (Game.KARTICKA_W + Game.KARTICKA_MEDZERA) * 8) {
          this.selectX = (x / (Game.KARTICKA_W + Game.KARTICKA_MEDZERA));
          this.selectY = ((y - Game.TOP_OFFSET) / (Game.KARTICKA_W + Game.KARTICKA_MEDZERA));
          keyPressed_Game(12);
          System.out.println("tu som");
        }
        // Taps on the bottom bar send the left soft key on the left half and the right soft key on
        // the right half; the right soft key opens the pause menu.
        if ((y > Defines.HEIGHT - img_score.getHeight()) && (x < Defines.WIDTH >> 1))
          keyPressed_Game(iLeftKey);
        if ((y > Defines.HEIGHT - img_score.getHeight()) && (x > Defines.WIDTH >> 1)) {
          keyPressed_Game(iRightKey);
        }
        break;
      case Defines.GAME_NEXT_LEVEL:
        if ((y > Defines.HEIGHT - YES_NO) && (x > Defines.WIDTH - YES_NO_W)) {
          keyPressed_Game(12);
        }
        break;
      case Defines.GAME_FIND_PICS:
        // Tap regions of the recall screen, tested in order with a return after each: the
        // bottom-right corner pauses, the big centre picture answers, and the sides at card height
        // step the carousel left (11) or right (13).
        if ((y > Defines.HEIGHT - img_score.getHeight()) && (x > Defines.WIDTH - img_score.getWidth())) {
          keyPressed_Game(iRightKey);
          return;
        }if ((x > Defines.WIDTH - Game.B_KARTICKA_W >> 1) && (x < Defines.WIDTH + Game.B_KARTICKA_W >> 1) &&
          (y > Defines.HEIGHT - Game.B_KARTICKA_W >> 1) && (y < Defines.HEIGHT + Game.B_KARTICKA_W >> 1)) {
          keyPressed_Game(12);
          return;
        }if ((x < Defines.WIDTH - Game.B_KARTICKA_W >> 1) && (y > Defines.HEIGHT - karticka.getHeight() >> 1) &&
          (y < (Defines.HEIGHT + karticka.getHeight() >> 1) + SIPKY_H)) {
          keyPressed_Game(11);
          return;
        }if ((x > Defines.WIDTH + Game.B_KARTICKA_W >> 1) && (y > Defines.HEIGHT - karticka.getHeight() >> 1) &&
          (y < (Defines.HEIGHT + karticka.getHeight() >> 1) + SIPKY_H)) {
          keyPressed_Game(13);
        }

        break;
      case Defines.GAME_PICS_END:
        if ((y > Defines.HEIGHT - YES_NO) && (x > Defines.WIDTH - YES_NO_W)) {
          keyPressed_Game(12);
        }

        break;
      case Defines.GAME_MOVE_CARD:
        keyPressed_Game(12);
        break;
      case Defines.GAME_RESIZE_CARD:
        // The first tap completes the growth; a second tap ends the hold.
        if (this.targetSize >= Game.B_KARTICKA_W - Game.KARTICKA_W) {
          this.showCardCounter = 60;
        }
        else {
          this.targetSize = (Game.B_KARTICKA_W - Game.KARTICKA_W);
        }break;
      case Defines.GAME_LAST_TURN:
        keyPressed_Game(12);
      }

      break;
    case Defines.MODE_SHOW_INST:
      // A tap within the arrows' width scrolls: the top band pages up with code 9, and the band
      // around the lower arrow pages down with 15.
      if ((x > (Defines.WIDTH >> 1) - V_SIPKY_W) && (x < (Defines.WIDTH >> 1) + V_SIPKY_W)) {
        if (y < V_SIPKY_H << 1)
          keyPressed_Game(9);
        else if ((y > Defines.HEIGHT - back.getHeight() - V_SIPKY_H) && (y < Defines.HEIGHT - back.getHeight() - V_SIPKY_H + (V_SIPKY_H << 1))) {
          keyPressed_Game(15);
        }
      }
      if ((y > Defines.HEIGHT - back.getHeight()) && (x < back.getWidth()))
        keyPressed_Game(iLeftKey);
      break;
    case Defines.MODE_QUIT:
      if ((x < YES_NO_W) && (y > Defines.HEIGHT - YES_NO))
        keyPressed_Game(iLeftKey);
      if ((x > Defines.WIDTH - YES_NO_W) && (y > Defines.HEIGHT - YES_NO)) {
        keyPressed_Game(iRightKey);
      }

      break;
    case Defines.MODE_END_GAME:
      if ((y > Defines.HEIGHT - YES_NO) && (x > Defines.WIDTH - YES_NO_W)) {
        keyPressed_Game(12);
      }

      break;
    case Defines.MODE_PAUSE_GAME:
      keyPressed_Game(12);
      break;
    case Defines.MODE_WIN_GAME:
      if ((y > Defines.HEIGHT - YES_NO) && (x > Defines.WIDTH - YES_NO_W)) {
        keyPressed_Game(iRightKey);
      }
      break;
    case Defines.MODE_QUIT_GAME:
      if ((y > Defines.HEIGHT - YES_NO) && (x > Defines.WIDTH - YES_NO_W)) {
        keyPressed_Game(iRightKey);
      }
      else if ((x > (Defines.WIDTH - BUTTONS_W >> 1)) && (x < Defines.WIDTH - (Defines.WIDTH - BUTTONS_W >> 1))) {
        // Rows 0 to inGameMenuCount are hit-tested from IN_GAME_Y, where paintInGameMenu draws
        // them.
        for (int j = 0; j <= inGameMenuCount; j++) {
          if ((y <= BUTTONS_H * j + IN_GAME_Y) || (y >= BUTTONS_H * (j + 1) + IN_GAME_Y)) continue;
          if (inGameMenuSelected == (j)) {
            keyPressed_Game(12);
          }
          else {
            inGameMenuSelected = j;
          }
        }
      }
      break;
    case Defines.MODE_DELETE_SAVED:
      if ((x < YES_NO_W) && (y > Defines.HEIGHT - YES_NO))
        keyPressed_Game(iLeftKey);
      if ((x > Defines.WIDTH - YES_NO_W) && (y > Defines.HEIGHT - YES_NO)) {
        keyPressed_Game(iRightKey);
      }
      break;
    case Defines.MODE_OPTIONS:
      if ((y > Defines.HEIGHT - YES_NO) && (x > Defines.WIDTH - YES_NO_W)) {
        keyPressed_Game(iRightKey);

        return; }
      if ((y > Defines.HEIGHT - YES_NO) && (x < YES_NO_W)) {
        keyPressed_Game(iLeftKey);
        return;
      }if ((x <= (Defines.WIDTH - BUTTONS_W >> 1)) || (x >= Defines.WIDTH - (Defines.WIDTH - BUTTONS_W >> 1))) break;
      // Option row k sits one row below its index, at OPTION_Y + BUTTONS_H * (k + 1), matching
      // paintOptions.
      for (int k = 0; k <= optionMenuCount; k++) {
        if ((y <= OPTION_Y + BUTTONS_H * (k + 1)) || (y >= OPTION_Y + BUTTONS_H * (k + 2))) continue;
        if (this.menuSelected == (k)) {
          keyPressed_Game(12);
        }
        else {
          this.menuSelected = k;
        }
      }break;
    case Defines.MODE_START_Q:
      if ((x < YES_NO_W) && (y > Defines.HEIGHT - YES_NO))
        keyPressed_Game(iLeftKey);
      if ((x > Defines.WIDTH - YES_NO_W) && (y > Defines.HEIGHT - YES_NO)) {
        keyPressed_Game(iRightKey);
      }
      break;
    case Defines.MODE_GMG:
      if ((x < YES_NO_W) && (y > Defines.HEIGHT - YES_NO))
        keyPressed_Game(iLeftKey);
      if ((x > Defines.WIDTH - YES_NO_W) && (y > Defines.HEIGHT - YES_NO)) {
        keyPressed_Game(iRightKey);
      }
      break;
    case Defines.MODE_LANGUAGES:
    case Defines.MODE_OPTION_LANGUAGES:
      if ((y > Defines.HEIGHT - YES_NO) && (x > Defines.WIDTH - YES_NO_W)) {
        keyPressed_Game(iRightKey);
        return;
      }if ((y > Defines.HEIGHT - back.getHeight()) && (x < back.getWidth())) {
        keyPressed_Game(iLeftKey);
        break;
      }

      // The grid has 2 columns of WIDTH / 2 and 3 rows dividing the height above the yes/no
      // sprite. On a 240 by 320 screen with a 20 px sprite, rows are 100 px tall, so a tap at
      // (150, 230) lands in column 1, row 2, and a second tap there picks language 2 * 2 + 1 = 5.
      if (y >= Defines.HEIGHT - YES_NO) break;
      if ((this.langSelectX == x / (Defines.WIDTH >> 1)) && (this.langSelectY == y / ((Defines.HEIGHT - this.spr_yes_no.getHeight()) / 3))) {
        keyPressed_Game(12);
      }
      else {
        this.langSelectX = (x / (Defines.WIDTH >> 1));
        this.langSelectY = (y / ((Defines.HEIGHT - this.spr_yes_no.getHeight()) / 3));
      }break;
    case Defines.MODE_POW:
      keyReleased(12);
      break;
    case Defines.MODE_SPLASH:
      keyReleased(12);
      break;
    case Defines.MODE_WARNING:
      if ((x < YES_NO_W) && (y > Defines.HEIGHT - YES_NO))
        keyPressed_Game(iLeftKey);
      if ((x > Defines.WIDTH - YES_NO_W) && (y > Defines.HEIGHT - YES_NO)) {
        keyPressed_Game(iRightKey);
      }

      break;
    case Defines.MODE_INST_MENU:
      if ((x > (Defines.WIDTH - BUTTONS_W >> 1)) && (x < Defines.WIDTH - (Defines.WIDTH - BUTTONS_W >> 1))) {
        for (int m = 0; m < 2; m++) {
          // Rows m 0 and 1 use the same positions as paintInstMenu, starting one row above the
          // centre offset.
          if ((y <= BUTTONS_H * (m - 1) + (Defines.HEIGHT - (BUTTON_H << 1) >> 1)) || (y >= BUTTONS_H * (m) + (Defines.HEIGHT - (BUTTON_H << 1) >> 1))) continue;
          if (instMenuSelected == (m)) {
            keyPressed_Game(12);
          }
          else {
            instMenuSelected = m;
          }
        }
      }
      if ((x < YES_NO_W) && (y > Defines.HEIGHT - YES_NO))
        keyPressed_Game(iLeftKey);
      if ((x > Defines.WIDTH - YES_NO_W) && (y > Defines.HEIGHT - YES_NO)) {
        keyPressed_Game(iRightKey);
      }
      break;
    case Defines.MODE_ABOUT:
      if ((x > (Defines.WIDTH >> 1) - V_SIPKY_W) && (x < (Defines.WIDTH >> 1) + V_SIPKY_W)) {
        if (y < V_SIPKY_H << 1)
          keyPressed_Game(9);
        else if ((y > Defines.HEIGHT - back.getHeight() - V_SIPKY_H) && (y < Defines.HEIGHT - back.getHeight() - V_SIPKY_H + (V_SIPKY_H << 1))) {
          keyPressed_Game(15);
        }
      }
      if ((y > Defines.HEIGHT - back.getHeight()) && (x < back.getWidth()))
        keyPressed_Game(iLeftKey);
      break;
    }
  }

  /**
   * Records the pressed key and forwards it. For the two soft keys gameKey stays 9999, so later
   * code can identify them only by their raw code.
   */
  protected void keyPressed(int code)
  {
    keyDown = true;
    actualKeyCode = code;
    gameKey = 9999;
    if ((actualKeyCode != iLeftKey) && (actualKeyCode != iRightKey)) {
      gameKey = getGameAction(actualKeyCode);
    }

    keyPressed_Game(actualKeyCode);
  }

  /**
   * Handles a key code, real or synthetic, for the current screen. The diagonal codes 16, 10, 14
   * and 8 are tested first. The nested tests then check down, up, left, right, fire and the soft
   * keys; each matches on either its raw code or its game action, and its handling sits in the
   * else block at the end of its test. After that chain, a final switch runs for every code,
   * letting any key skip the card flight and growth animations.
   */
  void keyPressed_Game(int keyCode) {
    // A break to this label, used by the right-key branch, skips the gameMode switch there but
    // still reaches the final switch below.
    navigation: {
    if (keyCode == 16) {
      // Down-right: sets the two bits and clears the bits of value 2 and 4 (-7 is ~6). In play the
      // cursor moves one cell diagonally and is wrapped on the next tick.
      keyStates = (keyStates | Defines.DOWN_PRESSED | Defines.RIGHT_PRESSED);
      keyStates &= -7;
      switch (gameMode) {
      case Defines.GAME_MODE_PLAY:
        this.selectX += 1;
        this.selectY += 1; break;
      }
    } else if (keyCode == 10) {
      // Up-right clears the bits of value 4 and 64, since -69 is ~68.
      keyStates = (keyStates | Defines.UP_PRESSED | Defines.RIGHT_PRESSED);
      keyStates &= -69;
      switch (gameMode) {
      case Defines.GAME_MODE_PLAY:
        this.selectX += 1;
        this.selectY -= 1; break;
      }
    } else if (keyCode == 14) {
      // Down-left clears the bits of value 2 and 32, since -35 is ~34.
      keyStates = (keyStates | Defines.DOWN_PRESSED | Defines.LEFT_PRESSED);
      keyStates &= -35;
      switch (gameMode) {
      case Defines.GAME_MODE_PLAY:
        this.selectX -= 1;
        this.selectY += 1; break;
      }
    } else if (keyCode == 8) {
      // Up-left clears the bits of value 32 and 64, since -97 is ~96.
      keyStates = (keyStates | Defines.UP_PRESSED | Defines.LEFT_PRESSED);
      keyStates &= -97;
      switch (gameMode) {
      case Defines.GAME_MODE_PLAY:
        this.selectX -= 1;
        this.selectY -= 1; break;
      }
    } else if ((keyCode != 15) && (gameKey != 20)) { if ((keyCode != 9) && (gameKey != 19)) { if ((keyCode != 11) && (gameKey != 21)) { if ((keyCode != 13) && (gameKey != 22)) { if ((keyCode != 12) && (keyCode != -23) && (gameKey != 23)) { if (keyCode == iLeftKey) { keyStates |= Defines.GAME_A_PRESSED;

        // Left soft key actions per screen. Mostly they back out of the current screen; in
        // MODE_START_Q the left key turns sound on.
        switch (mode)
        {
        case Defines.MODE_NEW_GAME:
          switch (gameMode) {
          case Defines.GAME_MODE_MENU:
            mode = Defines.MODE_MENU;
          }
          break;
        case Defines.MODE_SHOW_INST:
          if (!gameInst) {
            mode = Defines.MODE_INST_MENU;
          }
          else {
            mode = Defines.MODE_QUIT_GAME;
          }
          instSelectedRows = 0;
          break;
        case Defines.MODE_QUIT:
          X.quitApp();
          break;
        case Defines.MODE_PAUSE_GAME:
          // Moves the start forward by the pause length, so paused time is not counted; a 12 s
          // pause shifts it by 12000 ms.
          this.startTimeCounter += System.currentTimeMillis() - this.startPauseCounter;
          mode = Defines.MODE_NEW_GAME;
          gameMode = Defines.GAME_MODE_PLAY;
          break;
        case Defines.MODE_DELETE_SAVED:
          mode = Defines.MODE_NEW_GAME;
          // Starting afresh over a save first clears that table's saved mode in State and rewrites
          // the record. The new game then starts at gameMode gameMenuSelected + 1 with a cleared
          // board.
          if (State.canLoadGame("B")) {
            state.resetMode(table);
            state.saveGame(State.RS_LOADSAVE);
          }

          mode = Defines.MODE_NEW_GAME;
          gameMode = (gameMenuSelected + 1);
          this.X2 = INT_NULL;
          this.Y2 = INT_NULL;
          this.X1 = INT_NULL;
          this.Y1 = INT_NULL;
          this.selectX = 0;
          this.selectY = 0;
          this.game.setCardSide(2);
          this.i = 0;
          this.j = 0;
          this.turnCounter = 0;
          this.flipCounter = 0;
          this.showCardCounter = 0;

          this.load = 0;
          break;
        case Defines.MODE_OPTIONS:
          state.saveGame(State.RS_SETTINGS);
          menuSelected = 2;
          mode = Defines.MODE_MENU;
          break;
        case Defines.MODE_START_Q:
          // Sound on: music and sound become 25, the first option value shows strOn, and menu
          // music is armed to start after the splash.
          vibration = 1;
          optVal[0] = (strOn);
          if (!menuMusic) {
            menuMusic = true;
          }
          music = 25;
          Sounds.musicVol = 25;
          sounds.setMusicVol(music);

          music = 25;
          sound = 25;
          sounds.setMusicVol(25);
          mode = Defines.MODE_SPLASH;
          if (optionModes[0] == 1) {
            optVal[0] = strOn;
          }
          else if (optionModes[1] == 1) {
            optVal[1] = strOn;
          }
          else if (optionModes[2] == 1) {
            optVal[2] = strOn;
          }

          if (optionModes[0] == 2) {
            optVal[0] = strOn;
          }
          else if (optionModes[1] == 2) {
            optVal[1] = strOn;
          }
          else if (optionModes[2] == 2) {
            optVal[2] = strOn;
          }
          else if (optionModes[3] == 2) {
            optVal[3] = strOn;
          }
          menuMusic = true;
          break;
        case Defines.MODE_GMG:
          // When wapLink is NO this does nothing; otherwise it sets request, stops the music and
          // calls X.quitApp.
          if (!wapLink.equals("NO"))
            try {
              request = true;
              sounds.stopMusic();
              X.quitApp();
            } catch (Exception e) {
            }
          break;
        case Defines.MODE_OPTION_LANGUAGES:
          mode = Defines.MODE_OPTIONS;
          break;
        case Defines.MODE_WARNING:
          mode = Defines.MODE_START_Q;
          break;
        case Defines.MODE_INST_MENU:
          mode = Defines.MODE_MENU;

          break;
        case Defines.MODE_ABOUT:
          mode = Defines.MODE_INST_MENU;
          instSelectedRows = 0;
          break;
        }
      } else if (keyCode == iRightKey) {
        // Right soft key actions per screen. In lists it fires the selection; in a running game it
        // opens the pause menu.
        keyStates |= Defines.GAME_B_PRESSED;
        switch (mode)
        {
        case Defines.MODE_MENU:
          keyPressed_Game(12);
          break;
        case Defines.MODE_NEW_GAME:
          if (gameMode == Defines.GAME_MODE_MENU) {
            keyPressed_Game(12);
          }
          else {
            // On the two end-of-board screens of a game, the right key acts as fire.
            if ((this.gameMode == Defines.GAME_PICS_END) || (this.gameMode == Defines.GAME_NEXT_LEVEL)) {
              keyPressed_Game(12);
              break;
            }
            // The pause start is recorded so that resuming can shift startTimeCounter. Only a
            // pause from GAME_MODE_PLAY allows a save when the game is left.
            this.startPauseCounter = System.currentTimeMillis();
            if (this.gameMode == Defines.GAME_FIND_PICS) {
              picsQuit = true;
            }
            if (this.gameMode != Defines.GAME_MODE_PLAY) {
              this.save = false;
            }
            else if (this.gameMode == Defines.GAME_MODE_PLAY) {
              this.save = true;
            }

            mode = Defines.MODE_QUIT_GAME; } break;
        case Defines.MODE_QUIT:
          this.mode = Defines.MODE_MENU;
          break;
        case Defines.MODE_END_GAME:
          keyPressed_Game(12);
          break;
        case Defines.MODE_WIN_GAME:
          // Staged result screen: the first press starts the runWinGame countdown, the second
          // takes the remaining time and turns off in one step, and the third leaves. If the
          // countdown has already brought both to 0, the second press counts as the third.
          makeScore += 1;
          if ((makeScore == 2) && (this.turnCounter == 0) && (this.endTime == 0L)) {
            makeScore += 1;
          }
          if (makeScore == 2) {
            this.score = ((int)(this.score - (this.endTime + this.turnCounter)));
            if (this.score < 0) {
              this.score = 0;
            }
            this.endTime = 0L;
            this.turnCounter = 0;
          } else if (makeScore == 3) {
            if (this.last1 != INT_NULL) {
              this.last1 = INT_NULL;
              this.last2 = INT_NULL;
            }

            this.load = 0;
            if (State.canLoadGame("B")) {
              state.resetMode(table);
              state.saveGame(State.RS_LOADSAVE);
            }
            X.singleton.startScoreCanvas(false);
            X.scoreCanvas.activeTable = table;
            // Arcade compares totalScore with the table; the other games compare score.
            if (table == 2) {
              this.pairsScore = this.totalScore;
            }
            else {
              this.pairsScore = this.score;
            }

            // Only a qualifying score goes to name entry on the score canvas; otherwise the main
            // menu opens.
            if (X.scoreCanvas.isScoreForTable(this.pairsScore)) {
              X.scoreCanvas.prepareForGetNewName(this.pairsScore);
              X.singleton.startScoreCanvas(true);
              mode = Defines.MODE_SCORE;
            }
            else {
              mode = Defines.MODE_MENU;
            }

            gameMode = Defines.GAME_MODE_MENU;
            gameMenuSelected = 0;
            makeScore = 0;
          }
          break;
        case Defines.MODE_QUIT_GAME:
          keyPressed_Game(12);
          break;
        case Defines.MODE_DELETE_SAVED:
          // Resuming a save: state.loadMode(table) is called, and the clock continues from
          // saveTime, with startTimeCounter set to the current time minus the saved elapsed time.
          state.loadMode(table);
          for (int j = 0; j < 64; j++) {
            System.out.println("KARTYCHECK : i : " + this.game.kartyCheck[j]);
          }
          mode = Defines.MODE_NEW_GAME;

          gameMode = Defines.GAME_MODE_PLAY;

          arcade = false;
          this.game.gameEnd = false;
          this.game.nextLevel = false;
          this.game.winGame = false;

          this.startTimeCounter = (System.currentTimeMillis() - this.saveTime);

          this.arcade = false;
          this.game.showed = false;
          this.game.i = 0;
          this.game.j = 0;
          break;
        case Defines.MODE_OPTIONS:
          keyPressed_Game(12);
          break;
        case Defines.MODE_START_Q:
          // Sound off: music, sound and the player volume become 0, and the splash follows.
          vibration = 1;
          optVal[0] = strOn;
          music = 0;
          sound = 0;
          Sounds.musicVol = 0;
          sounds.setMusicVol(music);
          mode = Defines.MODE_SPLASH;
          if (optionModes[0] == 1) {
            optVal[0] = strOff;
          }
          else if (optionModes[1] == 1) {
            optVal[1] = strOff;
          }
          else if (optionModes[2] == 1) {
            optVal[2] = strOff;
          }

          if (optionModes[0] == 2) {
            optVal[0] = strOff;
          }
          else if (optionModes[1] == 2) {
            optVal[1] = strOff;
          }
          else if (optionModes[2] == 2) {
            optVal[2] = strOff;
          }
          else if (optionModes[3] == 2) {
            optVal[2] = strOff;
          }
          break;
        case Defines.MODE_GMG:
          try {
            // Leaving the link screen reloads background.png into menu before the main menu is
            // shown.
            System.gc();
            this.menu = Image.createImage("/background.png");
          } catch (IOException localIOException) {
            trace("nastala chyba pri vytvarani obrazku: " + localIOException);
          }
          mode = Defines.MODE_MENU;
          System.gc();
          break;
        case Defines.MODE_LANGUAGES:
          keyPressed_Game(12);
          break;
        case Defines.MODE_OPTION_LANGUAGES:
          keyPressed_Game(12);
          break;
        case Defines.MODE_WARNING:
          X.quitApp();
          break;
        case Defines.MODE_INST_MENU:
          keyPressed_Game(12);
          break;
        }
      } } else { keyStates += Defines.FIRE_PRESSED;
        // Fire actions per screen.
        switch (mode)
        {
        case Defines.MODE_MENU:
          // Row codes from menuModes: 4, 3, 5, 16 and 6 open their screens. Options reuse
          // menuSelected, so it is set to 0 first. Any other code becomes mode directly, after the
          // board picks and counters are reset.
          if (menuModes[menuSelected] == 4) {
            mode = Defines.MODE_INST_MENU;
            break;
          }
          if (menuModes[menuSelected] == 3) {
            mode = Defines.MODE_OPTIONS;
            menuSelected = 0;
            break;
          }
          if (menuModes[menuSelected] == 5) {
            toScore = true;
            mode = Defines.MODE_SCORE;
            break;
          }
          if (menuModes[menuSelected] == 16) {
            cfont.reset();
            cfont.setFont(fontNormal);
            airTime = cfont.preprocessText(X.game.strAirTime, Game.CFONT_W);
            mode = Defines.MODE_GMG;
            break;
          }
          if (menuModes[menuSelected] == 6) {
            mode = Defines.MODE_QUIT;
            break;
          }
          mode = menuModes[menuSelected];
          this.X2 = INT_NULL;
          this.Y2 = INT_NULL;
          this.X1 = INT_NULL;
          this.Y1 = INT_NULL;
          this.selectX = 0;
          this.selectY = 0;
          this.game.setCardSide(2);
          this.i = 0;
          this.j = 0;
          this.turnCounter = 0;
          this.flipCounter = 0;
          this.showCardCounter = 0;
          break;
        case Defines.MODE_NEW_GAME:
          switch (gameMode) {
          case Defines.GAME_MODE_MENU:
            // Starting a game type clears the end flags, the run, the score and the misses, and
            // gameMode becomes gameMenuSelected + 1, then is adjusted per type. Type 2 is arcade,
            // with 3 lives, level 1 and table 2. Type 3 is the picture game, with its own timer
            // and first round. Types 0 and 1 load saves for tables 0 and 1 and first ask through
            // MODE_DELETE_SAVED when one exists.
            this.game.gameEnd = false;
            this.game.nextLevel = false;
            this.game.winGame = false;
            inRow = 0;
            this.score = 0;
            this.wrongTurnCounter = 0;
            this.move = 0;
            gameMode = gameMenuSelected + 1;
            if (gameMenuSelected == 2) {
              this.life = 3;
              this.gameLevel = 1;
              this.arcade = true;
              table = 2;
              this.totalScore = 0;
            }
            if (gameMenuSelected == 3) {
              this.startTimeCounter = System.currentTimeMillis();
              this.game.getRandomPics();
              this.game.resetPics();
              this.picsLevel = 1;
              this.score = 0;
              this.selectX = 0;
              gameMode = Defines.GAME_RANDOM_PICS;
            }
            if (gameMenuSelected == 0) {
              this.arcade = false;
              table = 0;
              state.loadGame(State.RS_LOADSAVE);
              if (State.classicSaved) {
                trace("SSAVNUTE");
                mode = Defines.MODE_DELETE_SAVED;
              } else {
                trace("NESAVNUTE");
              }
            }
            if (gameMenuSelected == 1) {
              this.arcade = false;
              table = 1;
              try {
                state.loadGame(State.RS_LOADSAVE);
              } catch (Exception e) {
              }
              if (State.liteSaved) {
                trace("SSAVNUTE");
                mode = Defines.MODE_DELETE_SAVED;
              }
            }
            this.game.showed = false;
            this.game.i = 0;
            this.game.j = 0;
            this.game.shakeCards();
            break;
          case Defines.MODE_GAME_INTRO:
            this.startTimeCounter = System.currentTimeMillis();
            this.game.shakeCards();
            this.game.setCardSide(1);
            mode = Defines.MODE_NEW_GAME;
            gameMode = Defines.GAME_MODE_PLAY;
            break;
          case Defines.GAME_SHOW_CARDS_INTRO:
            this.game.showCounter = Defines.WIDTH / 4;
            break;
          case Defines.GAME_SHOW_ARCADE_CARDS:
            this.game.showCounter = Defines.WIDTH / 4;
            break;
          case Defines.GAME_MODE_PLAY:
            // A pick is taken only while X1 is free and the cell is neither in state 2 (taken) nor
            // in state 0 (being shown). The cell becomes 2 at once, so it cannot be picked twice.
            if ((this.X1 == INT_NULL) && (this.Y1 == INT_NULL) &&
              (this.game.kartyCheck[this.selectX + this.selectY * 8] != 2) &&
              (this.game.kartyCheck[this.selectX + this.selectY * 8] != 0)) {
              this.X1 = this.selectX;
              this.Y1 = this.selectY;
              gameMode = Defines.GAME_FLIP_CARD;
              this.flipCounter = 0;
              this.game.oneShowed = true;
              this.game.kartyCheck[this.selectX + this.selectY * 8] = 2;
            }
            break;
          case Defines.GAME_NEXT_LEVEL:
            // Same staged scoring as the win screen. On the third press the level's score joins
            // totalScore, a life is added, and the next level's card show starts.
            makeScore += 1;
            if ((makeScore == 2) && (this.turnCounter == 0) && (this.endTime == 0L)) {
              makeScore += 1;
            }
            if (makeScore == 2) {
              this.score = ((int)(this.score - (this.endTime + this.turnCounter)));
              if (this.score < 0) {
                this.score = 0;
              }
              this.endTime = 0L;
              this.turnCounter = 0;
            } else if (makeScore == 3) {
              this.pairsScore = this.score;
              if (this.last1 != INT_NULL) {
                this.last1 = INT_NULL;
                this.last2 = INT_NULL;
              }
              gameMode = Defines.GAME_SHOW_ARCADE_CARDS;
              this.game.showCounter = 0;
              this.turnCounter = 0;

              this.totalScore += this.pairsScore;
              this.wrongTurnCounter = 0;
              this.life += 1;
              makeScore = 0;
            }
            break;
          case Defines.GAME_FIND_PICS:
            // Answers are accepted only while the round pause is not running; the next
            // GAME_FIND_PICS tick checks selectPicture.
            if (this.wait == 0) {
              this.checkResize = 2;
              this.selectPicture = this.selectX;
            }
            break;
          case Defines.GAME_PICS_END:
            // The picture game always uses score table 3.
            X.singleton.startScoreCanvas(false);
            X.scoreCanvas.activeTable = 3;
            if (X.scoreCanvas.isScoreForTable(this.score)) {
              X.scoreCanvas.prepareForGetNewName(this.score);
              X.singleton.startScoreCanvas(true);
              mode = Defines.MODE_SCORE;
            }
            else {
              mode = Defines.MODE_MENU;
            }
            gameMode = Defines.GAME_MODE_MENU;
            gameMenuSelected = 0;
            break;
          case Defines.GAME_LAST_TURN:
            this.lastTurnCounter = 60;
            break;
          }
          break;
        case Defines.MODE_END_GAME:
          if (last1 != INT_NULL) {
            last1 = INT_NULL;
            last2 = INT_NULL;
          }
          X.singleton.startScoreCanvas(false);
          X.scoreCanvas.activeTable = table;
          if (table == 2) {
            pairsScore = score;
          } else {
            pairsScore = score;
          } if (X.scoreCanvas.isScoreForTable(pairsScore)) {
            X.scoreCanvas.prepareForGetNewName(pairsScore);
            X.singleton.startScoreCanvas(true);
            mode = Defines.MODE_SCORE;
          }
          else {
            mode = Defines.MODE_MENU;
          }
          gameMode = Defines.GAME_MODE_MENU;
          gameMenuSelected = 0;
          break;
        case Defines.MODE_PAUSE_GAME:
          this.startTimeCounter += System.currentTimeMillis() - this.startPauseCounter;
          mode = Defines.MODE_NEW_GAME;
          gameMode = Defines.GAME_MODE_PLAY;
          break;
        case Defines.MODE_QUIT_GAME:
          // The last row leaves the game. A non-arcade game paused from play is saved first, with
          // elapsed time passed through saveTime. Then the board, picks and card flight state are
          // reset and the main menu opens.
          if (inGameMenuSelected == (inGameMenuCount)) {
            this.saveTime = (this.currentTimeCounter - this.startTimeCounter);
            if ((this.save) &&
              (!this.arcade)) {
              state.updateSave(table);
              state.saveGame(State.RS_LOADSAVE);
            }
            this.saveTime = 0L;

            this.game.showCounter = 0;
            this.move = 0;
            this.game.resetPics();
            this.game.setCardSide(2);

            this.turnCounter = 0;
            this.flipCounter = 0;
            this.showCardCounter = 0;

            mode = Defines.MODE_MENU;
            gameMode = Defines.GAME_MODE_MENU;
            this.i = 0;
            this.game.i = 0;
            this.game.j = 0;
            this.game.pociatocneXc1 = 0;
            this.game.pociatocneYc1 = Defines.HEIGHT;
            this.game.card1 = INT_NULL;
            this.game.card2 = INT_NULL;
            this.game.card1x = INT_NULL;
            this.game.card1y = INT_NULL;
            this.game.card2x = INT_NULL;
            this.game.card2y = INT_NULL;
            this.game.oneShowed = true;
            this.game.showed = false;
            this.game.pociatocneX = 0;
            this.game.pociatocneY = Defines.HEIGHT;
            this.j = 0; inGameMenuSelected = 0; } else {
            if (inGameMenuSelected == 0)
            {
              picsQuit = false;
              // Resume shifts the start by the pause length and returns to MODE_NEW_GAME with
              // gameMode unchanged.
              this.startTimeCounter += System.currentTimeMillis() - this.startPauseCounter;
              mode = Defines.MODE_NEW_GAME;
              inGameMenuSelected = 0; break; }
            // The row before the last opens instructions from the game, so leaving them returns to
            // the pause menu.
            if (inGameMenuSelected == inGameMenuCount - 1) {
              gameInst = true;
              instRows = ((Defines.HEIGHT - back.getHeight() - (V_SIPKY_H << 1)) / fontSmall.getHeight());
              instSelectedRows = 0;
              cfont.reset();
              cfont.setFont(fontSmall);
              cfont.bCentering = false;
              String c = cfont.nbOfReplacementRepleace(20, strInstr, "\\n", '\n');
              try {
                inst = cfont.preprocessText(c, Game.CFONT_W);
              } catch (Exception e) {
                strInstr = "" + e;
              }
              inst = cfont.addSpaces(inst, Game.CFONT_W);
              mode = Defines.MODE_SHOW_INST; break; }
            // Any other row is an option row whose code is optionModes[row - 1]; row 1 uses
            // optionModes[0].
            this.game.setOption(optionModes[(inGameMenuSelected - 1)], 1); } break;
        case Defines.MODE_OPTIONS:
          // Code 4 opens the language grid; other codes go to game.setOption.
          if (optionModes[menuSelected] == 4) {
            mode = Defines.MODE_OPTION_LANGUAGES;
            break;
          }
          this.game.setOption(optionModes[menuSelected], 1);
          break;
        case Defines.MODE_LANGUAGES:
          // The grid cell picks the language as row * 2 + column, and loadStr applies it at once.
          loadStr(languageStr[languageSelected = langSelectY * 2 + langSelectX] + ".txt");
          if (!WARNING) {
            mode = Defines.MODE_START_Q;
            break;
          }
          mode = Defines.MODE_WARNING;
          break;
        case Defines.MODE_OPTION_LANGUAGES:
          loadStr(languageStr[languageSelected = langSelectY * 2 + langSelectX] + ".txt");
          mode = Defines.MODE_OPTIONS;
          break;
        case Defines.MODE_INST_MENU:
          if (instMenuSelected == 0) {
            gameInst = false;
            // Rows per page are those that fit between the two arrows above the back button. With
            // HEIGHT 320, a 30 px back image, 20 px arrows and a 14 px font, that is (320 - 30 -
            // 40) / 14 = 17 rows.
            instRows = ((Defines.HEIGHT - back.getHeight() - (V_SIPKY_H << 1)) / fontSmall.getHeight());
            instSelectedRows = 0;
            cfont.reset();
            cfont.setFont(fontSmall);
            cfont.bCentering = false;
            // Literal backslash-n pairs in the text become newlines before the text is wrapped to
            // CFONT_W.
            String c = cfont.nbOfReplacementRepleace(20, strInstr, "\\n", '\n');
            try {
              inst = cfont.preprocessText(c, Game.CFONT_W);
            } catch (Exception e) {
              strInstr = "" + e;
            }
            inst = cfont.addSpaces(inst, Game.CFONT_W);
            mode = Defines.MODE_SHOW_INST;
            break;
          }
          gameInst = false;
          instRows = ((Defines.HEIGHT - back.getHeight() - (V_SIPKY_H << 1)) / fontSmall.getHeight());
          instSelectedRows = 0;
          cfont.reset();
          cfont.setFont(fontSmall);
          cfont.bCentering = true;
          String c = cfont.nbOfReplacementRepleace(20, strAboutText, "\\n", '\n');
          try {
            about = cfont.preprocessText(c, Game.CFONT_W);
          } catch (Exception e) {
            strAboutText = "" + e;
          }
          mode = Defines.MODE_ABOUT;
          break;
        }
      } } else {
        // Right: sets the right bit and clears the left one.
        keyStates |= Defines.RIGHT_PRESSED;
        keyStates &= ~Defines.LEFT_PRESSED;
        // the selection below is also moved in the language screens
        switch (mode) {
        case Defines.MODE_NEW_GAME:
          break;
        case Defines.MODE_LANGUAGES:
        case Defines.MODE_OPTION_LANGUAGES:
          // The right key wraps the language column from 1 back to 0.
          if (this.langSelectX < 1)
            this.langSelectX += 1;
          else
            this.langSelectX = 0;
          break;
        default:
          // Other screens skip the gameMode switch below but still reach the final animation
          // switch.
          break navigation;
        }
        switch (gameMode) {
        case Defines.GAME_MODE_PLAY:
          // In play the cursor wraps from 7 to 0. In the picture game selectX may reach 32, and
          // GAME_FIND_PICS wraps it.
          if (this.selectX == 7)
            this.selectX = 0;
          else
            this.selectX += 1;
          break;
        case Defines.GAME_FIND_PICS:
          this.selectX += 1;
          break;
        }
      } } else {
        keyStates |= Defines.LEFT_PRESSED;
        keyStates &= ~Defines.RIGHT_PRESSED;
        switch (mode) {
        case Defines.MODE_NEW_GAME:
          switch (gameMode) {
          case Defines.GAME_MODE_PLAY:
            if (this.selectX == 0)
              this.selectX = 7;
            else
              this.selectX -= 1;
            break;
          case Defines.GAME_FIND_PICS:
            this.selectX -= 1;
            break;
          }
          break;
        case Defines.MODE_LANGUAGES:
        case Defines.MODE_OPTION_LANGUAGES:
          // The left key stops at column 0 instead of wrapping.
          if (this.langSelectX > 0)
            this.langSelectX -= 1;
          else
            this.langSelectX = 0;
          break;
        }
      } } else {
        keyStates |= Defines.UP_PRESSED;
        switch (mode)
        {
        case Defines.MODE_MENU:
          // Up wraps the main menu from row 2 to menuCount, skipping rows 0 and 1.
          if (this.menuSelected == 2)
            this.menuSelected = menuCount;
          else
            this.menuSelected -= 1;
          break;
        case Defines.MODE_NEW_GAME:
          switch (this.gameMode) {
          case Defines.GAME_MODE_MENU:
            if (this.gameMenuSelected == 0)
              this.gameMenuSelected = gameMenuCount - 1;
            else
              this.gameMenuSelected -= 1;
            break;
          case Defines.GAME_MODE_PLAY:
            if (this.selectY == 0)
              this.selectY = 7;
            else
              this.selectY -= 1;
            break;
          }
          break;
        case Defines.MODE_SHOW_INST:
          // Pages back only when a whole page fits above. With 17 rows per page, row 17 goes to 0,
          // while row 10 stays.
          if (instSelectedRows - instRows >= 0) {
            instSelectedRows -= instRows;
          }
          break;
        case Defines.MODE_QUIT_GAME:
          if (inGameMenuSelected == 0)
            inGameMenuSelected = inGameMenuCount;
          else
            inGameMenuSelected -= 1;
          break;
        case Defines.MODE_OPTIONS:
          if (this.menuSelected == 0)
            this.menuSelected = optionMenuCount;
          else
            this.menuSelected -= 1;
          break;
        case Defines.MODE_LANGUAGES:
        case Defines.MODE_OPTION_LANGUAGES:
          // Language rows wrap from 0 to 2.
          if (this.langSelectY > 0)
            this.langSelectY -= 1;
          else
            this.langSelectY = 2;
          break;
        case Defines.MODE_INST_MENU:
          if (instMenuSelected == 0) {
            instMenuSelected = 1;
          }
          else {
            instMenuSelected = 0;
          }break;
        case Defines.MODE_ABOUT:
          if (instSelectedRows - instRows >= 0) {
            instSelectedRows -= instRows;
          }
          break;
        }
      }
    }
    else { keyStates |= Defines.DOWN_PRESSED;
      // Down actions per screen, mirroring the up branch.
      switch (mode)
      {
      case Defines.MODE_MENU:
        if (this.menuSelected == menuCount)
          this.menuSelected = 2;
        else
          this.menuSelected += 1;
        break;
      case Defines.MODE_NEW_GAME:
        switch (this.gameMode) {
        case Defines.GAME_MODE_MENU:
          if (this.gameMenuSelected == gameMenuCount - 1) {
            this.gameMenuSelected = 0;
          }
          else {
            this.gameMenuSelected += 1;
          }

          break;
        case Defines.GAME_MODE_PLAY:
          if (this.selectY == 7)
            this.selectY = 0;
          else {
            this.selectY += 1;
          }break;
        }
        break;
      case Defines.MODE_SHOW_INST:
        // Pages forward while the next page starts before the last two lines. With 40 lines and 17
        // rows per page, rows 0 and 17 advance to 17 and 34, while 34 stays, since 51 is not below
        // 38.
        if ((instSelectedRows + instRows < inst.size() - 2)) {
          instSelectedRows = (instSelectedRows + instRows);
        }

        break;
      case Defines.MODE_QUIT_GAME:
        if (inGameMenuSelected == (inGameMenuCount))
          inGameMenuSelected = 0;
        else
          inGameMenuSelected += 1;
        break;
      case Defines.MODE_OPTIONS:
        if (this.menuSelected == optionMenuCount)
          this.menuSelected = 0;
        else
          this.menuSelected += 1;
        break;
      case Defines.MODE_LANGUAGES:
      case Defines.MODE_OPTION_LANGUAGES:
        if (this.langSelectY < 2)
          this.langSelectY += 1;
        else
          this.langSelectY = 0;
        break;
      case Defines.MODE_INST_MENU:
        if (instMenuSelected == 0) {
          instMenuSelected = 1;
        }
        else {
          instMenuSelected = 0;
        }break;
      case Defines.MODE_ABOUT:
        if (instSelectedRows + instRows < about.size() - 2) {
          instSelectedRows = (instSelectedRows + instRows);
        }
        break;
      }
    }
    }
    // Runs for every key handled here, including taps forwarded as codes. In GAME_MOVE_CARD the
    // flight is skipped: move flips as on arrival, and the card is shown at full size with
    // targetSize 1000. In GAME_RESIZE_CARD the hold ends on the next tick.
    switch (gameMode) {
    case Defines.GAME_MOVE_CARD:
      if (this.move == 0) {
        this.move = 1;
      }
      else {
        this.move = 0;
      }this.gameMode = Defines.GAME_RESIZE_CARD;
      this.showCardCounter = 0;
      this.targetSize = 1000;
      break;
    case Defines.GAME_RESIZE_CARD:
      this.showCardCounter = 60;
    }
  }

  /**
   * Sets both key codes to 9999, which matches no key, and recomputes the flags, so every key_
   * flag becomes false even while keyDown is true.
   */
  static final void invalidateKeys()
  {
    actualKeyCode = 9999;

    gameKey = 9999;

    updateKeys(9999);
  }

  /**
   * Clears the key flags and asks for a repaint.
   */
  void keyReleasedHandled()
  {
    invalidateKeys();
    repaint();
  }

  /**
   * A key whose name is "XXX" is treated as the back key code KEY_ESCAPE. Releasing back steps
   * out of the current screen, and from the main menu it opens the quit dialog.
   */
  protected void keyReleased(int keyCode)
  {
    // The name is looked up first, so the substitution below applies to every later test.
    this.keyName = getKeyName(keyCode);
    boolean isEmulatorKeyRelease = this.keyName.equals("XXX");
    try {
      if (isEmulatorKeyRelease) {
        keyCode = KEY_ESCAPE;
      }

      gameKey = 9999;

      lastKeyStates = keyStates;
      // As in keyPressed, the soft keys keep gameKey at 9999.
      if ((iLeftKey != keyCode) && (iRightKey != keyCode)) {
        gameKey = getGameAction(keyCode);
      }

      // Each release clears the bits its press set. The masks clear 32 and 64 for code 16, 2 and
      // 32 for 10, 4 and 64 for 14, and 2 and 4 for 8; then 64 for down, 2 for up, 4 for left, 32
      // for right and 256 for fire.
      if (keyCode == 16) {
        keyStates = (keyStates & 0xFFFFFF9F);
        keyDown = false;
      } else if (keyCode == 10) {
        keyStates = (keyStates & 0xFFFFFFDD);
        keyDown = false;
      } else if (keyCode == 14) {
        keyStates = (keyStates & 0xFFFFFFBB);
        keyDown = false;
      } else if (keyCode == 8) {
        keyStates = (keyStates & 0xFFFFFFF9);
        keyDown = false;
      } else if ((keyCode != 15) && (gameKey != 20)) {
        if ((keyCode != 9) && (gameKey != 19)) {
          if ((keyCode != 11) && (gameKey != 21)) {
            if ((keyCode != 13) && (gameKey != 22)) {
              if (keyCode == 7) {
                keyDown = false;
              } else if ((keyCode != 12) && (keyCode != -23) && (gameKey != 23)) {
                if (keyCode == 18) {
                  keyDown = false;
                } else if (keyCode == 17) {
                  keyDown = false;
                } else if (keyCode == iLeftKey) {
                  keyDown = false;
                } else if (keyCode == iRightKey) {
                  keyDown = false;
                } else if (keyCode == KEY_ESCAPE) {
                  if (gameMode == Defines.GAME_MODE_PLAY) {
                    // In play, back pauses as the right soft key does: the pause start moves the
                    // clock on at resume, and leaving saves the game.
                    if (mode == Defines.MODE_NEW_GAME) {
                      this.startPauseCounter = System.currentTimeMillis();
                      this.save = true;
                    }
                    mode = Defines.MODE_QUIT_GAME;
                  }
                  else if (mode == Defines.MODE_SHOW_INST) {
                    // Outside play, back from the instructions returns to the main menu and
                    // rewinds the page.
                    mode = Defines.MODE_MENU;
                    instSelectedRows = 0;
                  } else if (mode == Defines.MODE_OPTIONS) {
                    // Back from options saves the settings, as the left soft key does.
                    state.saveGame(State.RS_SETTINGS);
                    menuSelected = 2;
                    mode = Defines.MODE_MENU;
                  }
                  else if ((gameMode == Defines.GAME_MODE_MENU) && (mode == Defines.MODE_NEW_GAME)) {
                    menuSelected = 2;
                    mode = Defines.MODE_MENU;
                  } else if (mode == Defines.MODE_MENU) {
                    mode = Defines.MODE_QUIT;
                  }
                  keyDown = false;
                } else {
                  keyDown = false;
                }
              }
              else
              {
                // Fire release: on the logo, POW and splash screens mainCounter becomes 49, so the
                // screen ends two ticks later.
                keyStates = (keyStates & 0xFFFFFEFF);
                switch (mode)
                {
                case Defines.MODE_LOGO:
                  mainCounter = 49;

                  break;
                case Defines.MODE_POW:
                  mainCounter = 49;
                  break;
                case Defines.MODE_SPLASH:
                  mainCounter = 49;
                  break;
                }

                keyDown = false;
              }
            }
            else
            {
              keyStates = (keyStates & 0xFFFFFFDF);
              keyDown = false;
            }
          }
          else
          {
            keyStates = (keyStates & 0xFFFFFFFB);
            keyDown = false;
          }
        }
        else
        {
          keyStates = (keyStates & 0xFFFFFFFD);

          // Up and down releases also move selected, wrapping within 0 to 13.
          if (selected > 0)
            selected -= 1;
          else {
            selected = 13;
          }
          keyDown = false;
        }
      }
      else
      {
        keyStates = (keyStates & 0xFFFFFFBF);

        if (selected < 13)
          selected += 1;
        else {
          selected = 0;
        }
        keyDown = false;
      }
      // Every branch above sets keyDown to false, so this clears all key_ flags.
      updateKeys(keyCode);
    } catch (Exception e) {
      System.out.println("keys released error: " + e);
    }
    selectorCounter = 0;
  }


  public static void trace(String s) {
    System.out.println(s);
  }


  /**
   * Paints the rotate warning on black. The image is loaded on first use and kept. If loading
   * fails, only the black screen is shown, and the load is retried on the next paint.
   */
  public void paintWrongSize(Graphics g)
  {
    if (landscape == null) {
      try {
        landscape = Image.createImage("/warning_landscape.png");
      }
      catch (IOException e) {
        trace("Exception :" + e);
      }

    }

    g.setColor(0);
    g.fillRect(0, 0, getWidth(), getHeight());
    g.setColor(16777215);
    if (landscape != null)
      g.drawImage(landscape, (getWidth() - landscape.getWidth() >> 1), (getHeight() - landscape.getHeight() >> 1), 0);
  }

  /**
   * Runs when the canvas is hidden, and from paint when it turns landscape. Once per hide, outside
   * the score screen, it stops music, arms the resume delay and moves a running game to the pause
   * menu. Play and card growth go there directly, with the pause time recorded and saving allowed
   * only from play; card shows and the picture game go through the right soft key. Key and
   * movement flags are cleared in every case.
   */
  protected void hideNotify()
  {
    invalidateKeys();
    keyDown = false;
    playerDown = (this.playerUp = this.playerLeft = this.playerRight = false);
    if (!hideNotify) {
      if (mode != Defines.MODE_SCORE) {
        resumeCounter = 10;

        sounds.stopMusic();
        invalidateKeys();

        if (mode != Defines.MODE_QUIT_GAME) {
          if ((gameMode == Defines.GAME_MODE_PLAY) || (gameMode == Defines.GAME_RESIZE_CARD)) {
            if ((gameMode != Defines.GAME_PICS_END) && (gameMode != Defines.GAME_NEXT_LEVEL)) {
              this.startPauseCounter = System.currentTimeMillis();

              if (gameMode == Defines.GAME_FIND_PICS) {
                picsQuit = true;
              }
              if (gameMode != Defines.GAME_MODE_PLAY) {
                this.save = false;
              }
              else if (gameMode == Defines.GAME_MODE_PLAY) {
                this.save = true;
              }
              mode = Defines.MODE_QUIT_GAME;
            }
          } else if ((gameMode == Defines.GAME_SHOW_ARCADE_CARDS) || (gameMode == Defines.GAME_SHOW_CARDS_INTRO))
          {
            keyPressed_Game(iRightKey);
          } else if ((gameMode == Defines.GAME_RANDOM_PICS) || (gameMode == Defines.GAME_FIND_PICS)) {
            keyPressed_Game(iRightKey);
          }
        }
      }
      hideNotify = true;
      showNotify = false;
    }

    invalidateKeys();
    keyDown = false;

    playerDown = (this.playerUp = this.playerLeft = this.playerRight = false);
  }

  /**
   * Runs when the canvas is shown, and from paint when it turns back to portrait. Once per show,
   * outside the score screen, it re-arms menu music and the 10-tick resume delay; key flags are
   * cleared on every call.
   */
  protected void showNotify() {
    if (!showNotify) {
      if (mode != Defines.MODE_SCORE) {
        resumeCounter = 10;

        menuMusic = true;
      }
      showNotify = true;
    }
    hideNotify = false;
    invalidateKeys();

    keyDown = false;

    playerDown = (this.playerUp = this.playerLeft = this.playerRight = false);
    selectorCounter = 0;
  }

  /**
   * Draws the bottom bar: the turns icon and padded turn count on the left, the score on the right
   * half, and the pause sprite in the bottom-right corner. Everything except the pause sprite is
   * offset by Game.BAR_VAL. The text y, HEIGHT - (score height + FNT_H) >> 1, centres a line in
   * the bar: a 24 px bar and a 10 px font put it at HEIGHT - 17, leaving 7 px above and below.
   */
  public void paintBar(Graphics g) {
    g.drawImage(turn, 0, Defines.HEIGHT - turn.getHeight() - Game.BAR_VAL, 0);
    g.drawImage(na_cisla, turn.getWidth(), Defines.HEIGHT - turn.getHeight() - Game.BAR_VAL, 0);
    g.drawImage(img_score, Defines.WIDTH >> 1, Defines.HEIGHT - img_score.getHeight() - Game.BAR_VAL, 0);
    g.drawImage(na_cisla, (Defines.WIDTH >> 1) + img_score.getWidth(), Defines.HEIGHT - turn.getHeight() - Game.BAR_VAL, 0);
    bmpFont.DrawText(g, turn.getWidth() + 5, Defines.HEIGHT - (img_score.getHeight() + FNT_H >> 1) - Game.BAR_VAL, nuly + turnCounter);
    bmpFont.DrawText(g, (Defines.WIDTH >> 1) + img_score.getWidth() + 5, Defines.HEIGHT - (img_score.getHeight() + FNT_H >> 1) - Game.BAR_VAL, "" + score);
    spr_menu_pause.setFrame(0);
    spr_menu_pause.setPosition(Defines.WIDTH - MENU_PAUSE_W, Defines.HEIGHT - MENU_PAUSE_H);
    spr_menu_pause.paint(g);
  }

  /**
   * Draws three crosses along the top from the right edge, each half a cross image further left.
   * The shared sprite frame switches on ticks 1 and 6 of every 10, so they blink.
   */
  public void paintBlink(Graphics g) {
    for (int i = 1; i < 4; i++) {
      if (blinkCounter % 10 == 1) {
        game.spr_krizik.setFrame(0);
      }
      if (blinkCounter % 10 == 6) {
        game.spr_krizik.setFrame(1);
      }
      game.spr_krizik.setPosition(Defines.WIDTH - game.krizik.getWidth() / 2 * i, Game.BAR_VAL + 0);
      game.spr_krizik.paint(g);
    }
  }

  /**
   * Bottom bar of the picture game: the score on the left and the seconds left on the right,
   * computed as TIME_LIMIT minus elapsed time (for example, 120 - 45 = 75).
   */
  public void paintBar2(Graphics g) {
    g.drawImage(img_score, 0, Defines.HEIGHT - img_score.getHeight(), 0);
    g.drawImage(na_cisla, img_score.getWidth(), Defines.HEIGHT - turn.getHeight(), 0);
    g.drawImage(clock, Defines.WIDTH >> 1, Defines.HEIGHT - clock.getHeight(), 0);
    g.drawImage(na_cisla, (Defines.WIDTH >> 1) + clock.getWidth(), Defines.HEIGHT - turn.getHeight(), 0);
    bmpFont.DrawText(g, turn.getWidth() + 5, Defines.HEIGHT - (img_score.getHeight() + FNT_H >> 1), "" + score);
    bmpFont.DrawText(g, (Defines.WIDTH >> 1) + img_score.getWidth() + 5, Defines.HEIGHT - (img_score.getHeight() + FNT_H >> 1),
      "" + (TIME_LIMIT - (System.currentTimeMillis() - startTimeCounter) / 1000L));
    spr_menu_pause.setFrame(0);
    spr_menu_pause.setPosition(Defines.WIDTH - MENU_PAUSE_W, Defines.HEIGHT - MENU_PAUSE_H);
    spr_menu_pause.paint(g);
  }

  /**
   * Clears to black and draws the logo centred; anchor 3 is HCENTER | VCENTER. Once the logo image
   * is dropped, only black remains.
   */
  public void paintLogo(Graphics g) {
    g.setColor(0);
    g.fillRect(0, 0, Defines.WIDTH, Defines.HEIGHT);
    if (img_logo != null) {
      g.drawImage(img_logo, Defines.WIDTH / 2, Defines.HEIGHT / 2, 3);
    }
  }

  /**
   * Same as paintLogo, for the splash image.
   */
  public void paintSplash(Graphics g) {
    g.setColor(0);
    g.fillRect(0, 0, Defines.WIDTH, Defines.HEIGHT);
    if (img_splash != null) {
      g.drawImage(img_splash, Defines.WIDTH / 2, Defines.HEIGHT / 2, 3);
    }
  }

  /**
   * Same as paintLogo, for the POW image.
   */
  public void paintPow(Graphics g) {
    g.setColor(0);
    g.fillRect(0, 0, Defines.WIDTH, Defines.HEIGHT);
    if (img_pow != null) {
      g.drawImage(img_pow, Defines.WIDTH / 2, Defines.HEIGHT / 2, 3);
    }
  }

  /**
   * Draws the warning text in a framed box sized to warning.size() - 2 lines of font height plus
   * spacing and one arrow height, centred vertically, then the yes/no pair.
   */
  public void paintWarning(Graphics g) {
    cfont.bCentering = true;
    g.setColor(0);
    g.fillRect(0, 0, Defines.WIDTH, Defines.HEIGHT);
    g.setColor(X.singleton.BG_C);
    g.fillRect(Game.CFONT_X - 6,
      Defines.HEIGHT - (warning.size() - 2) * (fontNormal.getHeight() + cfont.iLineSpacing) - V_SIPKY_H >> 1,
      Defines.WIDTH - (Game.CFONT_X - 6 << 1),
      (warning.size() - 2) * (fontNormal.getHeight() + cfont.iLineSpacing) + V_SIPKY_H);
    g.setColor(X.singleton.LINE_C);
    g.drawRect(Game.CFONT_X - 4,
      (Defines.HEIGHT - (warning.size() - 2) * (fontNormal.getHeight() + cfont.iLineSpacing) - V_SIPKY_H >> 1) + 2,
      Defines.WIDTH - (Game.CFONT_X - 6 << 1) - 4,
      (warning.size() - 2) * (fontNormal.getHeight() + cfont.iLineSpacing) - 5 + V_SIPKY_H);
    g.setColor(X.singleton.FONT_C);
    g.setFont(fontSmall);
    cfont.drawLineSeparatedText(warning, instSelectedRows, Game.CFONT_X,
      Defines.HEIGHT - (warning.size() - 2) * fontNormal.getHeight() - (warning.size() - 2) * cfont.iLineSpacing >> 1,
      Game.CFONT_W, Defines.HEIGHT - back.getHeight() - (V_SIPKY_H << 1), g);
    paintYesNo(g);
  }

  /**
   * Draws the flags in a 2 by 3 grid with equal gaps. With WIDTH 240 and 60 px frames, xSpacing is
   * (240 - 120) / 3 = 40, giving columns at 40 and 140. The row loop uses the field j, which
   * runGameIntro uses as its dealing row; the main menu sets j to 0 before a game starts.
   */
  public void paintLangIcons(Graphics g) {
    int xSpacing = (Defines.WIDTH - spr_flags.getWidth() * 2) / 3;
    int ySpacing = (Defines.HEIGHT - spr_flags.getHeight() * 3 - spr_yes_no.getHeight()) / 4;
    for (int i = 0; i < 2; i++) {
      j = 0;
      while (j < 3) {
        spr_flags.setFrame(langFrames[j * 2 + i]);
        spr_flags.setPosition((spr_flags.getWidth() + xSpacing) * i + xSpacing, (spr_flags.getHeight() + ySpacing) * j + ySpacing);
        spr_flags.paint(g);
        j++;
      }
    }
  }

  /**
   * Language grid for the first run, with the yes button to confirm.
   */
  public void paintLanguages(Graphics g) {
    paintMenuBck(g);
    paintLangIcons(g);
    paintYes(g);
  }

  /**
   * Language grid opened from the options screen; it also draws the back button.
   */
  public void paintOptionLanguages(Graphics g) {
    paintMenuBck(g);
    paintLangIcons(g);
    paintBack(g);
    paintYes(g);
  }

  /**
   * Draws the pause menu rows from IN_GAME_Y. Rows after the first and before the second-to-last
   * show an option value, row i using optVal[i - 1], so with inGameMenuCount 3 only row 1 does.
   */
  public void paintInGameMenu(Graphics g) {
    for (int i = 0; i <= inGameMenuCount; i++) {
      spr_buttons.setFrame(inGameMenuSelected == i ? 1 : 0);
      spr_buttons.setPosition(Defines.WIDTH - BUTTONS_W >> 1, BUTTONS_H * i + IN_GAME_Y);
      spr_buttons.paint(g);
      if (i < inGameMenuCount - 1 && i > 0) {
        bmpFont.DrawText(g, Defines.WIDTH - bmpFont.GetTextWidth(inGameMenuItems[i] + " " + optVal[i - 1]) >> 1,
          BUTTONS_H * i + (BUTTONS_H - FNT_H >> 1) + IN_GAME_Y, inGameMenuItems[i] + " " + optVal[i - 1]);
      } else {
        bmpFont.DrawText(g, Defines.WIDTH - bmpFont.GetTextWidth(inGameMenuItems[i]) >> 1,
          BUTTONS_H * i + (BUTTONS_H - FNT_H >> 1) + IN_GAME_Y, inGameMenuItems[i]);
      }
    }
    paintYes(g);
  }

  /**
   * Draws the background image at the top-left corner; anchor 20 is TOP | LEFT.
   */
  public void paintMenuBck(Graphics g) {
    g.drawImage(menu, 0, 0, 20);
  }

  /**
   * Draws main menu rows 2 to menuCount. Row i sits at BUTTONS_H * (i - 1) + MENU_Y, the selected
   * row uses frame 1, and each label is centred in its button.
   */
  public void paintMenu(Graphics g) {
    paintMenuBck(g);
    for (int i = 2; i <= menuCount; i++) {
      spr_buttons.setFrame(menuSelected == i ? 1 : 0);
      spr_buttons.setPosition(Defines.WIDTH - BUTTONS_W >> 1, BUTTONS_H * (i - 1) + MENU_Y);
      spr_buttons.paint(g);
      bmpFont.DrawText(g, Defines.WIDTH - bmpFont.GetTextWidth(menuItems[i]) >> 1,
        BUTTONS_H * (i - 1) + (BUTTONS_H - FNT_H >> 1) + MENU_Y, menuItems[i]);
    }
    paintYes(g);
  }

  /**
   * Draws the option rows with their values, each row one button lower than its index, plus the
   * back and yes buttons.
   */
  public void paintOptions(Graphics g) {
    paintMenuBck(g);
    for (int i = 0; i <= optionMenuCount; i++) {
      spr_buttons.setFrame(menuSelected == i ? 1 : 0);
      spr_buttons.setPosition(Defines.WIDTH - BUTTONS_W >> 1, OPTION_Y + BUTTONS_H * (i + 1));
      spr_buttons.paint(g);
      bmpFont.DrawText(g, Defines.WIDTH - bmpFont.GetTextWidth(optionItems[i] + " " + optVal[i]) >> 1,
        OPTION_Y + BUTTONS_H * (i + 1) + (BUTTONS_H - FNT_H >> 1), optionItems[i] + " " + optVal[i]);
    }
    paintBack(g);
    paintYes(g);
  }

  /**
   * Draws MODE_NEW_GAME for each gameMode. The GAME_FLIP_CARD case also updates currentTimeCounter
   * while painting.
   */
  public void paintNewGame(Graphics g) {
    switch (gameMode) {
    case Defines.GAME_MODE_MENU:
      g.setFont(fontNormal);
      paintMenuBck(g);
      for (int i = 0; i < gameMenuCount; i++) {
        spr_buttons.setFrame(gameMenuSelected == i ? 1 : 0);
        spr_buttons.setPosition(Defines.WIDTH - BUTTONS_W >> 1, BUTTONS_H * i + MODE_Y);
        spr_buttons.paint(g);
        g.setColor(0);
        bmpFont.DrawText(g, Defines.WIDTH - bmpFont.GetTextWidth(gameMenuItems[i]) >> 1,
          BUTTONS_H * i + (BUTTONS_H - FNT_H >> 1) + MODE_Y, gameMenuItems[i]);
      }
      paintBack(g);
      paintYes(g);
      break;
    case Defines.MODE_GAME_INTRO:
      paintGameMode1Intro(g);
      break;
    case Defines.GAME_SHOW_CARDS_INTRO:
      paintGameIntro(g);
      break;
    case Defines.GAME_SHOW_ARCADE_CARDS:
      paintGameIntro(g);
      break;
    case Defines.GAME_MODE_PLAY:
      game.rozdaj(g, selectX, selectY);
      paintBar(g);
      break;
    case Defines.GAME_NEXT_LEVEL:
      paintGameNextLevel(g);
      break;
    case Defines.GAME_CHANGE_PAIR:
      g.setColor(0);
      g.fillRect(0, 0, Defines.WIDTH, Defines.HEIGHT);
      game.rozdaj(g, 0, 0);
      // The first card is drawn only while game.showCounter equals SHOW_CARD_COUNTER, the value
      // GAME_CHANGE_PAIR keeps it at.
      if ((game.showCounter == SHOW_CARD_COUNTER) && (game.showCounter != 0)) {
        g.drawImage(karticka, game.pociatocneX, game.pociatocneY, 20);
      }
      g.drawImage(karticka, pociatocneX2, pociatocneY2, 20);
      break;
    case Defines.GAME_RANDOM_PICS:
      paintShowPics(g);
      break;
    case Defines.GAME_FIND_PICS:
      paintFindPics(g);
      break;
    case Defines.GAME_PICS_END:
      paintPicsEnd(g);
      break;
    case Defines.GAME_FLIP_CARD:
      currentTimeCounter = System.currentTimeMillis();
      g.setFont(fontSmall);
      game.rozdaj(g, selectX, selectY);
      spr_otocenie.setPosition(selectX * (Game.KARTICKA_W + Game.KARTICKA_MEDZERA) + 2 + Game.LEFT_OFFSET,
        selectY * (Game.KARTICKA_W + Game.KARTICKA_MEDZERA) + Game.TOP_OFFSET);
      spr_otocenie.paint(g);
      paintBar(g);
      break;
    case Defines.GAME_MOVE_CARD:
      paintMoveCard(g);
      paintBar(g);
      break;
    case Defines.GAME_RESIZE_CARD:
      paintResizeCard(g);
      paintBar(g);
      break;
    case Defines.GAME_LAST_TURN:
      paintLastTurn(g);
      break;
    case Defines.GAME_MODE_BLINK:
      paintBlink(g);
      break;
    }
  }

  /**
   * Draws the board and the flying card's small image at game's current position.
   */
  public void paintMoveCard(Graphics g) {
    game.rozdaj(g, selectX, selectY);
    g.setColor(16777215);
    g.drawImage(Game.cardImages[game.karty[selectX + selectY * 8]], game.pociatocneX, game.pociatocneY, 20);
  }

  /**
   * Draws the last pair. For the first 7 ticks it draws flip frames over both cells; after that it
   * draws both cells and both big corner pictures using the card at game.X1.
   */
  public void paintLastTurn(Graphics g) {
    game.rozdaj(g, selectX, selectY);
    if (flipCounter < 8) {
      spr_otocenie.setPosition(game.X1 * (Game.KARTICKA_W + Game.KARTICKA_MEDZERA) + 2 + Game.LEFT_OFFSET,
        game.Y1 * (Game.KARTICKA_W + Game.KARTICKA_MEDZERA) + Game.TOP_OFFSET);
      spr_otocenie.paint(g);
      spr_otocenie.setPosition(game.X2 * (Game.KARTICKA_W + Game.KARTICKA_MEDZERA) + 2 + Game.LEFT_OFFSET,
        game.Y2 * (Game.KARTICKA_W + Game.KARTICKA_MEDZERA) + Game.TOP_OFFSET);
      spr_otocenie.paint(g);
    } else {
      g.drawImage(Game.cardImages[game.karty[game.X1 + game.Y1 * 8]],
        game.X1 * (Game.KARTICKA_W + Game.KARTICKA_MEDZERA) + 2 + Game.LEFT_OFFSET,
        game.Y1 * (Game.KARTICKA_W + Game.KARTICKA_MEDZERA) + Game.TOP_OFFSET, 20);
      g.drawImage(Game.cardImages[game.karty[game.X1 + game.Y1 * 8]],
        game.X2 * (Game.KARTICKA_W + Game.KARTICKA_MEDZERA) + 2 + Game.LEFT_OFFSET,
        game.Y2 * (Game.KARTICKA_W + Game.KARTICKA_MEDZERA) + Game.TOP_OFFSET, 20);
      g.drawImage(img[game.karty[game.X1 + game.Y1 * 8]], 0, Defines.HEIGHT - Game.B_KARTICKA_W - FULL_BAR_HEIGHT, 20);
      g.drawImage(img[game.karty[game.X1 + game.Y1 * 8]], Defines.WIDTH - Game.B_KARTICKA_W,
        Defines.HEIGHT - Game.B_KARTICKA_W - FULL_BAR_HEIGHT, 20);
    }
    paintBar(g);
  }

  /**
   * Draws the revealed card. While it grows, a square with side targetSize + KARTICKA_W is drawn
   * shifted up and left by half the growth, so it stays centred on the card; at targetSize 30 and
   * KARTICKA_W 20, a 50 px square starts 15 px up and left. Once grown, a first pick shows its big
   * picture on the left. A second pick shows both pictures, a tick or cross, and, for a non-arcade
   * match, the bonus.
   */
  public void paintResizeCard(Graphics g) {
    game.rozdaj(g, selectX, selectY);
    g.setColor(16777215);
    if (targetSize < Game.B_KARTICKA_W - Game.KARTICKA_W) {
      if (deviceFast) {
        g.drawImage(ScaleImage.scaleImage(img[game.karty[selectX + selectY * 8]], targetSize + Game.KARTICKA_W,
          targetSize + Game.KARTICKA_W), game.pociatocneX - targetSize / 2, game.pociatocneY - targetSize / 2, 20);
      } else {
        g.drawImage(ScaleImage.scaleImage(Game.cardImages[game.karty[selectX + selectY * 8]], targetSize + Game.KARTICKA_W,
          targetSize + Game.KARTICKA_W), game.pociatocneX - targetSize / 2, game.pociatocneY - targetSize / 2, 20);
      }
    } else if (X2 == INT_NULL) {
      g.drawImage(img[game.karty[X1 + Y1 * 8]], 0, Defines.HEIGHT - Game.B_KARTICKA_W - FULL_BAR_HEIGHT, 20);
    } else {
      if (game.karty[X1 + Y1 * 8] == game.karty[X2 + Y2 * 8] && !arcade) {
        setGraphicsFont(1);
        // inRow does not yet count this pair, since play updates it after the hold, so the shown
        // multiplier inRow + 1 is the one about to be applied: after two matches in a row it shows
        // 3x60, and play adds 180.
        if (inRow == 0) {
          drawFont((Defines.WIDTH >> 1) - 18, Defines.HEIGHT - Game.B_KARTICKA_W - FULL_BAR_HEIGHT - (bonusCounter << 1),
            "" + IN_ROW_BONUS, 0, g);
        } else {
          drawFont((Defines.WIDTH >> 1) - 36, Defines.HEIGHT - Game.B_KARTICKA_W - FULL_BAR_HEIGHT - (bonusCounter << 1),
            (inRow + 1) + "x" + IN_ROW_BONUS, 0, g);
        }
      }
      g.drawImage(img[game.karty[X2 + Y2 * 8]], 0, Defines.HEIGHT - Game.B_KARTICKA_W - FULL_BAR_HEIGHT, 0);
      if (X2 != INT_NULL) {
        g.drawImage(img[game.karty[X1 + Y1 * 8]], Defines.WIDTH - Game.B_KARTICKA_W,
          Defines.HEIGHT - Game.B_KARTICKA_W - FULL_BAR_HEIGHT, 0);
      }
      g.setColor(16777215);
      if (game.karty[X1 + Y1 * 8] == game.karty[X2 + Y2 * 8]) {
        // The sprite advances one frame every 3 ticks during the first 12, then keeps its last
        // frame.
        if (showCardCounter < 12) {
          spr_fajka.setFrame(showCardCounter / 3);
        }
        spr_fajka.setPosition((Defines.WIDTH >> 1) - Game.FAJKA_OFFSET,
          Defines.HEIGHT - (Game.B_KARTICKA_W + FAJKA_H >> 1) - FULL_BAR_HEIGHT);
        spr_fajka.paint(g);
      } else {
        if (showCardCounter < 12) {
          spr_krizik.setFrame(showCardCounter / 3);
        }
        spr_krizik.setPosition((Defines.WIDTH >> 1) - Game.KRIZIK_OFFSET,
          Defines.HEIGHT - (Game.B_KARTICKA_W + KRIZIK_H >> 1) - FULL_BAR_HEIGHT);
        spr_krizik.paint(g);
      }
    }
  }

  /**
   * Draws one centred button with centred text; the dialogs use it.
   */
  public void paintTabulka(String str, Graphics g) {
    spr_buttons.setFrame(0);
    spr_buttons.setPosition(Defines.WIDTH - BUTTONS_W >> 1, Defines.HEIGHT - BUTTONS_H >> 1);
    spr_buttons.paint(g);
    g.setFont(fontNormal);
    g.setColor(0);
    bmpFont.DrawText(g, Defines.WIDTH - bmpFont.GetTextWidth(str) >> 1, Defines.HEIGHT - FNT_H >> 1, str);
  }

  /**
   * Draws a dialog: an optional full-screen background, the text button, and the yes/no pair when
   * fnk is true.
   */
  public void paintDialog(Image bck, String str, boolean fnk, Graphics g) {
    if (bck != null) {
      g.drawImage(bck, 0, 0, 0);
    }
    paintTabulka(str, g);
    if (fnk) {
      paintYesNo(g);
    }
  }

  /**
   * Stacks the six frames of the panel sprite downward from y, one TABULKA_H apart.
   */
  public void paintTabulka2(int y, int height, Graphics g) {
    for (int i = 0; i < 6; i++) {
      spr_tabulka.setFrame(i);
      spr_tabulka.setPosition(Defines.WIDTH - TABULKA_W >> 1, TABULKA_H * i + y);
      spr_tabulka.paint(g);
    }
  }

  /**
   * Game-over panel over the board. Lines sit at fifths of the panel height, here the second and
   * third: with TABULKA_H 30 the panel is 180 px tall, so they are 72 and 108 px below its top,
   * less half a font height.
   */
  public void paintEndGame(Graphics g) {
    game.rozdaj(g, selectX, selectY);
    paintTabulka2(TABULKA_Y, 0, g);
    g.setColor(13733901);
    g.setFont(fontSmall);
    bmpFont.DrawText(g, Defines.WIDTH - bmpFont.GetTextWidth(strGameOver) >> 1,
      TABULKA_Y + TABULKA2_H / 5 * 2 - (FNT_H >> 1), strGameOver);
    if (totalScore < 0) {
      bmpFont.DrawText(g, Defines.WIDTH - bmpFont.GetTextWidth(strScore + " 0") >> 1,
        TABULKA_Y + TABULKA2_H / 5 * 3 - (FNT_H >> 1), strScore + " 0");
    } else {
      bmpFont.DrawText(g, Defines.WIDTH - bmpFont.GetTextWidth(strScore + score) >> 1,
        TABULKA_Y + TABULKA2_H / 5 * 3 - (FNT_H >> 1), strScore + score);
    }
    paintYes(g);
  }

  /**
   * Win panel: title, turns, score and time on fifths 1 to 4, with the time as minutes, nulka and
   * seconds, such as 2:05.
   */
  public void paintWinGame(Graphics g) {
    game.rozdaj(g, selectX, selectY);
    paintTabulka2(TABULKA_Y, 0, g);
    g.setColor(13733901);
    g.setFont(fontSmall);
    bmpFont.DrawText(g, Defines.WIDTH - bmpFont.GetTextWidth(strWin) >> 1,
      TABULKA_Y + TABULKA2_H / 5 * 1 - (FNT_H >> 1), strWin);
    bmpFont.DrawText(g, Defines.WIDTH - bmpFont.GetTextWidth(strTurns + turnCounter) >> 1,
      TABULKA_Y + TABULKA2_H / 5 * 2 - (FNT_H >> 1), strTurns + turnCounter);
    bmpFont.DrawText(g, Defines.WIDTH - bmpFont.GetTextWidth(strScore + score) >> 1,
      TABULKA_Y + TABULKA2_H / 5 * 3 - (FNT_H >> 1), strScore + score);
    bmpFont.DrawText(g, Defines.WIDTH - bmpFont.GetTextWidth(strTTime + " " + m + ":" + nulka + s) >> 1,
      TABULKA_Y + TABULKA2_H / 5 * 4 - (FNT_H >> 1), strTTime + " " + m + ":" + nulka + s);
    paintYes(g);
  }

  /**
   * Arcade level panel. gameLevel was raised when the board was cleared, so gameLevel - 1 is the
   * level just finished.
   */
  public void paintGameNextLevel(Graphics g) {
    game.rozdaj(g, selectX, selectY);
    paintTabulka2(TABULKA_Y, 0, g);
    bmpFont.DrawText(g, Defines.WIDTH - bmpFont.GetTextWidth(strLevel + (gameLevel - 1)) >> 1,
      TABULKA_Y + TABULKA2_H / 5 * 1 - (FNT_H >> 1), strLevel + (gameLevel - 1));
    bmpFont.DrawText(g, Defines.WIDTH - bmpFont.GetTextWidth(strTurns + turnCounter) >> 1,
      TABULKA_Y + TABULKA2_H / 5 * 2 - (FNT_H >> 1), strTurns + turnCounter);
    bmpFont.DrawText(g, Defines.WIDTH - bmpFont.GetTextWidth(strScore + score) >> 1,
      TABULKA_Y + TABULKA2_H / 5 * 3 - (FNT_H >> 1), strScore + score);
    bmpFont.DrawText(g, Defines.WIDTH - bmpFont.GetTextWidth(strTTime + " " + m + ":" + nulka + s) >> 1,
      TABULKA_Y + TABULKA2_H / 5 * 4 - (FNT_H >> 1), strTTime + " " + m + ":" + nulka + s);
    paintYes(g);
  }

  /**
   * Picture-game over panel showing the final score.
   */
  public void paintPicsEnd(Graphics g) {
    g.drawImage(menu, 0, 0, 0);
    paintTabulka2(TABULKA_Y, 0, g);
    g.setColor(13733901);
    g.setFont(fontSmall);
    bmpFont.DrawText(g, Defines.WIDTH - bmpFont.GetTextWidth(strGameOver) >> 1,
      TABULKA_Y + TABULKA2_H / 5 * 2 - (FNT_H >> 1), strGameOver);
    bmpFont.DrawText(g, Defines.WIDTH - bmpFont.GetTextWidth(strScore + score) >> 1,
      TABULKA_Y + TABULKA2_H / 5 * 3 - (FNT_H >> 1), strScore + score);
    paintYes(g);
  }

  /**
   * Draws a card show: the board, the small card at its position only while showCounter equals
   * WIDTH / 4, and the current big picture with anchor 24 (TOP | RIGHT), so its right edge sits at
   * showCounter * 6. The game.i < 32 test keeps the arcadeCards lookup in range.
   */
  public void paintGameIntro(Graphics g) {
    g.setColor(0);
    g.fillRect(0, 0, Defines.WIDTH, Defines.HEIGHT);
    game.rozdaj(g, 0, 0);
    if (game.showCounter == Defines.WIDTH / 4 && game.showCounter != 0) {
      g.drawImage(karticka, game.pociatocneX + Game.LEFT_OFFSET, game.pociatocneY, 20);
    }
    if (game.i < 32 && img[game.arcadeCards[game.i]] != null) {
      g.drawImage(img[game.arcadeCards[game.i]], game.showCounter * 6, Defines.HEIGHT / 2, 24);
    }
  }

  /**
   * Draws the scrolling pictures of a round. Picture i starts at WIDTH + B_KARTICKA_W * i and
   * moves left by showCardCounter, so the pictures enter one after another from the right.
   */
  public void paintShowPics(Graphics g) {
    g.drawImage(menu, 0, 0, 0);
    if (mode != Defines.MODE_QUIT_GAME) {
      paintBar2(g);
    }
    for (int i = 0; i <= picsLevel; i++) {
      g.drawImage(img[game.randomPics[i]], Defines.WIDTH + Game.B_KARTICKA_W * i - showCardCounter,
        Defines.HEIGHT - Game.B_KARTICKA_W * 2, 20);
    }
  }

  /**
   * Draws the recall screen: the answer slots across the top, the carousel of five pictures with
   * the big one in the centre, the two arrows, and then the bar unless the pause menu covers it.
   */
  public void paintFindPics(Graphics g) {
    g.drawImage(menu, 0, 0, 0);
    for (int i = 0; i < picsLevel + 1; i++) {
      // The slots are centred as a group and spaced one card width plus 2 px apart.
      int cardX = (Defines.WIDTH >> 1) - ((picsLevel + 1) * Game.KARTICKA_W + Game.KARTICKA_MEDZERA >> 1)
        + (karticka.getWidth() + 2) * i;
      // A slot not yet answered shows karticka; the slot just answered plays the flip while
      // checkResize runs; answered slots show their picture with a small tick or cross above.
      if (i + 1 > findCounter) {
        g.drawImage(karticka, cardX, krizik_maly.getHeight() + 2, 20);
      } else if (i + 1 == findCounter && checkResize != 0) {
        spr_otocenie.setFrame(checkResize / 5);
        spr_otocenie.setPosition(cardX, krizik_maly.getHeight() + 2);
        spr_otocenie.paint(g);
      } else {
        g.drawImage(Game.cardImages[game.randomPics[i]], cardX, krizik_maly.getHeight() + 2, 20);
        if (game.checkPics[i] == 1) {
          g.drawImage(fajocka_mala, cardX + (karticka.getWidth() >> 1) - (krizik_maly.getWidth() >> 1), 2, 20);
        }
        if (game.checkPics[i] == 2) {
          g.drawImage(krizik_maly, cardX + (karticka.getWidth() >> 1) - (krizik_maly.getWidth() >> 1), 2, 20);
        }
      }
    }
    // The carousel from left to right: small cards imgPos 0 and 1, the large centre picture imgPos
    // 2 with anchor 17 (TOP | HCENTER), then small cards imgPos 3 and 4.
    g.drawImage(Game.cardImages[imgPos[0]], Game.LEFT_OFFSET + 2, (Defines.HEIGHT >> 1) - (karticka.getHeight() >> 1), 20);
    g.drawImage(Game.cardImages[imgPos[1]], Game.KARTICKA_W + Game.KARTICKA_MEDZERA + Game.LEFT_OFFSET,
      (Defines.HEIGHT >> 1) - (karticka.getHeight() >> 1), 20);
    g.drawImage(img[imgPos[2]], Defines.WIDTH / 2, (Defines.HEIGHT >> 1) - (Game.B_KARTICKA_W >> 1), 17);
    g.drawImage(Game.cardImages[imgPos[3]], (Game.KARTICKA_W + Game.KARTICKA_MEDZERA) * 2 + Game.B_KARTICKA_W + Game.LEFT_OFFSET
      + Game.KARTICKA_MEDZERA, (Defines.HEIGHT >> 1) - (karticka.getHeight() >> 1), 20);
    g.drawImage(Game.cardImages[imgPos[4]], (Game.KARTICKA_W + Game.KARTICKA_MEDZERA) * 3 + Game.B_KARTICKA_W + Game.LEFT_OFFSET
      + Game.KARTICKA_MEDZERA, (Defines.HEIGHT >> 1) - (karticka.getHeight() >> 1), 20);
    spr_sipky.setFrame(0);
    spr_sipky.setPosition((Defines.WIDTH - Game.B_KARTICKA_W >> 1) - 2 - SIPKY_W, (Defines.HEIGHT >> 1) + 22);
    spr_sipky.paint(g);
    spr_sipky.setFrame(1);
    spr_sipky.setPosition((Defines.WIDTH + Game.B_KARTICKA_W >> 1) + 2, (Defines.HEIGHT >> 1) + 22);
    spr_sipky.paint(g);
    if (mode != Defines.MODE_QUIT_GAME) {
      paintBar2(g);
    }
  }

  /**
   * Dealing intro: a black screen, the board, and the card in flight at game.pociatocneX/Y.
   */
  public void paintGameMode1Intro(Graphics g) {
    g.setColor(0);
    g.fillRect(0, 0, Defines.WIDTH, Defines.HEIGHT);
    game.rozdaj(g, 0, 0);
    g.drawImage(karticka, game.pociatocneX, game.pociatocneY, 20);
  }

  /**
   * Start question: shows strEnableSound on the menu background with the yes/no pair.
   */
  public void paintStartQ(Graphics g) {
    paintMenuBck(g);
    paintTabulka(strEnableSound, g);
    paintYesNo(g);
  }

  /**
   * Draws one page of instructions from instSelectedRows in a framed box. An up arrow appears when
   * earlier rows exist, and a down arrow appears under the same test the down key uses.
   */
  public void paintInstructions(Graphics g) {
    paintMenuBck(g);
    g.setColor(X.singleton.BG_C);
    g.fillRect(Game.CFONT_X - 6, V_SIPKY_H >> 1, Defines.WIDTH - (Game.CFONT_X - 6 << 1),
      Defines.HEIGHT - back.getHeight() - V_SIPKY_H);
    g.setColor(X.singleton.LINE_C);
    g.drawRect(Game.CFONT_X - 4, (V_SIPKY_H >> 1) + 2, Defines.WIDTH - (Game.CFONT_X - 6 << 1) - 4,
      Defines.HEIGHT - back.getHeight() - V_SIPKY_H - 5);
    g.setColor(X.singleton.FONT_C);
    g.setFont(fontSmall);
    cfont.drawLineSeparatedText(inst, instSelectedRows, Game.CFONT_X, V_SIPKY_H, Game.CFONT_W,
      Defines.HEIGHT - back.getHeight() - (V_SIPKY_H << 1), g);
    if (instSelectedRows > 0) {
      spr_sipky_vert.setFrame(1);
      spr_sipky_vert.setPosition(Defines.WIDTH - V_SIPKY_W >> 1, 0);
      spr_sipky_vert.paint(g);
    }
    if (instSelectedRows + instRows < inst.size() - 2) {
      spr_sipky_vert.setFrame(0);
      spr_sipky_vert.setPosition(Defines.WIDTH - V_SIPKY_W >> 1, Defines.HEIGHT - back.getHeight() - V_SIPKY_H);
      spr_sipky_vert.paint(g);
    }
    paintBack(g);
  }

  /**
   * Draws the about text like paintInstructions, but centred vertically by its full line count
   * above the yes/no sprite height.
   */
  public void paintAbout(Graphics g) {
    paintMenuBck(g);
    g.setColor(X.singleton.BG_C);
    g.fillRect(Game.CFONT_X - 6, V_SIPKY_H >> 1, Defines.WIDTH - (Game.CFONT_X - 6 << 1),
      Defines.HEIGHT - back.getHeight() - V_SIPKY_H);
    g.setColor(X.singleton.LINE_C);
    g.drawRect(Game.CFONT_X - 4, (V_SIPKY_H >> 1) + 2, Defines.WIDTH - (Game.CFONT_X - 6 << 1) - 4,
      Defines.HEIGHT - back.getHeight() - V_SIPKY_H - 5);
    g.setColor(X.singleton.FONT_C);
    g.setFont(fontSmall);
    int aboutY = Defines.HEIGHT - spr_yes_no.getHeight() - about.size() * (fontSmall.getHeight() + cfont.iLineSpacing) >> 1;
    cfont.drawLineSeparatedText(about, instSelectedRows, Game.CFONT_X, aboutY, Game.CFONT_W,
      Defines.HEIGHT - back.getHeight() - (V_SIPKY_H << 1), g);
    if (instSelectedRows > 0) {
      spr_sipky_vert.setFrame(1);
      spr_sipky_vert.setPosition(Defines.WIDTH - V_SIPKY_W >> 1, 0);
      spr_sipky_vert.paint(g);
    }
    if (instSelectedRows + instRows < about.size() - 2) {
      spr_sipky_vert.setFrame(0);
      spr_sipky_vert.setPosition(Defines.WIDTH - V_SIPKY_W >> 1, Defines.HEIGHT - back.getHeight() - V_SIPKY_H);
      spr_sipky_vert.paint(g);
    }
    paintBack(g);
  }

  /**
   * Draws the link-screen text from its first line, in a box sized to airTime.size() - 2 lines,
   * then the yes/no pair.
   */
  public void paintGMG(Graphics g) {
    paintMenuBck(g);
    cfont.bCentering = true;
    cfont.setFont(fontSmall);
    g.setColor(X.singleton.BG_C);
    g.fillRect(2,
      Defines.HEIGHT - (airTime.size() - 2) * (fontNormal.getHeight() + cfont.iLineSpacing) - V_SIPKY_H >> 1,
      Defines.WIDTH - 4,
      (airTime.size() - 2) * (fontNormal.getHeight() + cfont.iLineSpacing) + V_SIPKY_H);
    g.setColor(X.singleton.LINE_C);
    g.drawRect(5,
      (Defines.HEIGHT - (airTime.size() - 2) * (fontNormal.getHeight() + cfont.iLineSpacing) - V_SIPKY_H >> 1) + 2,
      Defines.WIDTH - 10,
      (airTime.size() - 2) * (fontNormal.getHeight() + cfont.iLineSpacing) - 5 + V_SIPKY_H);
    g.setColor(X.singleton.FONT_C);
    g.setFont(fontSmall);
    cfont.drawLineSeparatedText(airTime, 0, Game.CFONT_X,
      Defines.HEIGHT - (airTime.size() - 2) * fontNormal.getHeight() - (airTime.size() - 2) * cfont.iLineSpacing >> 1,
      Game.CFONT_W, Defines.HEIGHT - X.game.back.getHeight() - (V_SIPKY_H << 1), g);
    X.game.paintYesNo(g);
  }

  /**
   * Pause menu over the current game picture: the board, or for the picture game the picture show
   * or the recall screen.
   */
  public void paintQuitGame(Graphics g) {
    if (gameMode != Defines.GAME_RANDOM_PICS && gameMode != Defines.GAME_FIND_PICS) {
      game.rozdaj(g, selectX, selectY);
    } else if (gameMode == Defines.GAME_RANDOM_PICS) {
      paintShowPics(g);
    } else if (gameMode == Defines.GAME_FIND_PICS) {
      paintFindPics(g);
    }
    paintInGameMenu(g);
  }

  /**
   * Draws frame 1 at the bottom-left and frame 0 at the bottom-right; the pointer handlers treat
   * these corners as the left and right soft keys.
   */
  public void paintYesNo(Graphics g) {
    spr_yes_no.setFrame(1);
    spr_yes_no.setPosition(0, Defines.HEIGHT - YES_NO);
    spr_yes_no.paint(g);
    spr_yes_no.setFrame(0);
    spr_yes_no.setPosition(Defines.WIDTH - YES_NO_W, Defines.HEIGHT - YES_NO);
    spr_yes_no.paint(g);
  }

  /**
   * Draws the back image at the bottom-left corner, the tap area the pointer handlers map to the
   * left soft key.
   */
  public void paintBack(Graphics g) {
    g.drawImage(back, 0, Defines.HEIGHT - back.getHeight(), 20);
  }

  /**
   * Draws only frame 1, in the bottom-right corner, the tap area mapped to the right soft key.
   */
  public void paintYes(Graphics g) {
    spr_yes_no.setFrame(1);
    spr_yes_no.setPosition(Defines.WIDTH - YES_NO_W, Defines.HEIGHT - YES_NO);
    spr_yes_no.paint(g);
  }

  /**
   * Draws the two instruction menu rows, the first one row above the centre offset.
   */
  public void paintInstMenu(Graphics g) {
    paintMenuBck(g);
    for (int i = 0; i < 2; i++) {
      spr_buttons.setFrame(instMenuSelected == i ? 1 : 0);
      spr_buttons.setPosition(Defines.WIDTH - BUTTONS_W >> 1, BUTTONS_H * (i - 1) + (Defines.HEIGHT - (BUTTON_H << 1) >> 1));
      spr_buttons.paint(g);
      bmpFont.DrawText(g, Defines.WIDTH - bmpFont.GetTextWidth(instMenuItems[i]) >> 1,
        BUTTONS_H * (i - 1) + (BUTTONS_H - FNT_H >> 1) + (Defines.HEIGHT - (BUTTON_H << 1) >> 1), instMenuItems[i]);
    }
    paintBack(g);
    paintYes(g);
  }

  /**
   * Draws nothing; paint calls it after the main menu.
   */
  public void paintLinks(Graphics g) {
  }

  /**
   * Paints the current screen. The first call takes the screen size, creates the Game board and
   * the bitmap font and loads the language list, so every screen using them depends on it having
   * run. A landscape size calls hideNotify once and shows the rotate warning; a return to portrait
   * calls showNotify and takes the new size.
   */
  public void paint(Graphics g) {
    if (firstPaint) {
      Defines.WIDTH = getWidth();
      Defines.HEIGHT = getHeight();
      if (Defines.WIDTH > Defines.HEIGHT) {
        WRONG_SIZE = true;
      }
      game = new Game();
      firstPaint = false;
      // FNT_H comes from this font, so every text offset of the form (BUTTONS_H - FNT_H) >> 1
      // depends on this running before any menu is drawn.
      bmpFont = new BmpFont(img_font, Fnt.KFontChar, KFontCharXPos, Fnt.KFontCharWidth, 0, false);
      FNT_H = bmpFont.getHeight();
      loadLanguages();
    }
    // The orientation check runs on every paint, since a rotation is only noticed here.
    if (getWidth() > getHeight()) {
      if (!WRONG_SIZE) {
        hideNotify();
      }
      WRONG_SIZE = true;
    } else {
      if (WRONG_SIZE) {
        showNotify();
        Defines.WIDTH = getWidth();
        Defines.HEIGHT = getHeight();
      }
      WRONG_SIZE = false;
    }
    if (!WRONG_SIZE) {
      switch (mode) {
      case Defines.MODE_LOGO:
        paintLogo(g);
        break;
      case Defines.MODE_MENU:
        paintMenu(g);
        paintLinks(g);
        break;
      case Defines.MODE_NEW_GAME:
        paintNewGame(g);
        break;
      case Defines.MODE_SHOW_INST:
        paintInstructions(g);
        break;
      case Defines.MODE_QUIT:
        paintDialog(menu, strQuit + " ?", true, g);
        break;
      case Defines.MODE_END_GAME:
        paintEndGame(g);
        break;
      case Defines.MODE_PAUSE_GAME:
        paintDialog(null, strPause, false, g);
        break;
      case Defines.MODE_WIN_GAME:
        paintWinGame(g);
        break;
      case Defines.MODE_QUIT_GAME:
        paintQuitGame(g);
        break;
      case Defines.MODE_DELETE_SAVED:
        paintDialog(menu, strRewrite, true, g);
        break;
      case Defines.MODE_OPTIONS:
        paintOptions(g);
        break;
      case Defines.MODE_START_Q:
        paintStartQ(g);
        break;
      case Defines.MODE_GMG:
        paintGMG(g);
        break;
      case Defines.MODE_LANGUAGES:
        paintLanguages(g);
        break;
      case Defines.MODE_OPTION_LANGUAGES:
        paintOptionLanguages(g);
        break;
      case Defines.MODE_POW:
        paintPow(g);
        break;
      case Defines.MODE_SPLASH:
        paintSplash(g);
        break;
      case Defines.MODE_WARNING:
        paintWarning(g);
        break;
      case Defines.MODE_INST_MENU:
        paintInstMenu(g);
        break;
      case Defines.MODE_ABOUT:
        paintAbout(g);
        break;
      }
    } else {
      paintWrongSize(g);
      Defines.WIDTH = getWidth();
      Defines.HEIGHT = getHeight();
      // After the warning is drawn, the size is read again, and a portrait size clears WRONG_SIZE
      // for the next paint.
      if (Defines.WIDTH < Defines.HEIGHT) {
        WRONG_SIZE = false;
      }
    }
  }
}
