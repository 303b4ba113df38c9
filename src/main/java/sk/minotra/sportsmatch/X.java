/*
 * Runs as the MIDlet entry point: it creates the MainCanvas on first start, forwards pause and
 * resume to it, and on exit can open MainCanvas.wapLink. It also draws the frame around the shared
 * ScoreCanvas through the renderer callbacks, using the colors FONT_C, BG_C and LINE_C and sprites
 * owned by the game canvas. startScoreCanvas builds the score canvas once and may show it.
 * hideScoreCanvas switches back to the game menu and drops the score canvas, so the next start
 * builds a new one.
 */
package sk.minotra.sportsmatch;

import inlogic.android.app.InlogicMidletActivity;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.midlet.MIDlet;

public class X extends MIDlet implements ScoreCanvasRendererInterface {

	static X singleton;
	//
	static MainCanvas game = null;
	public static ScoreCanvas scoreCanvas = null;
	
	public static final String POW_GAME_NAME = "pairs";
	
	public static final int OI_KEY_BACK = 0;
	public static final int OI_KEY_OK = 2;
	public static final int OI_KEY_CLEAR = 3;
	public static final int OI_KEY_SEND = 4;
	public static final int OI_KEY_SYNCHRONIZE = 11;
	
	static int FN_KEY_LEFT = -6;
	static int FN_KEY_RIGHT = -7;
	
	public static int WIDTH = -1;
	public static int HEIGHT = -1;
	
	public static Font defaultFont = null;
	
	public static boolean scoreActive = false;
	public static boolean konecSkore = false;
	
	public static int fromScoreMusic = 0;

	/**
	 * singleton must be set here because startApp and quitApp use it for Display and exit. The
	 * color fields get their initializer values before this body runs, so these assignments decide
	 * the colors.
	 */
	public X() {
		InlogicMidletActivity.addSupportedResolution(240, 320);
		FONT_C = 0xffffff;
		BG_C = 0x42;
		LINE_C = 0xffffff;
		trace("konstruktor X");
		X.singleton = this;
		X.defaultFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		trace("konstruktor X end");
	}

	private void trace(String string) {
        System.out.println(string);		
	}
	
	/**
	 * Called on first launch and on each resume. The canvas is created only once; later calls just
	 * repaint and notify it.
	 */
	public void startApp() {
			if(game == null) {
				game = new MainCanvas();
				Display.getDisplay(X.singleton).setCurrent(game);
				game.startCanvas();
			}
			game.repaint();
			game.showNotify();
	}

	public void pauseApp() {
			game.hideNotify();
	}

	/**
	 * When MainCanvas.request is set, the platform is asked to open wapLink on exit; a failure to
	 * connect is ignored.
	 */
	public void destroyApp(final boolean unconditional) {
		if (MainCanvas.request) {
			try {
				platformRequest(MainCanvas.wapLink);
			} catch (ConnectionNotFoundException e) {
			}
		}
	}

	public void requestLink(final String link) { }

	/**
	 * Any event ends the application, whatever its code.
	 */
	public void eventOccurred(final long eventCode, final int type, final int status,
			final Object obj, final Object other) {
		quitApp();
	}

	/**
	 * destroyApp runs first, so any link request is made before notifyDestroyed.
	 */
	static void quitApp() {
		singleton.destroyApp(true);
		singleton.notifyDestroyed();
	}

	/**
	 * Returns to the menu and sets lastRun and runLen to the current time before showing the game
	 * canvas again.
	 */
	public void hideScoreCanvas() {
		ScoreCanvas.chod = false;
		System.out.println("STOP SKORE SKURVENY CANVAS :"+MainCanvas.music);
		
		game.mode = Defines.MODE_MENU;
		MainCanvas.lastRun = System.currentTimeMillis();
		MainCanvas.runLen = System.currentTimeMillis();
		
		Display.getDisplay(singleton).setCurrent(game);
		stopScoreCanvas();
	}

	public void stopScoreCanvas() {
		scoreCanvas = null;
		System.gc();
	}

	public int FONT_C = 0xffffff;
	public int BG_C = 66;
	public int LINE_C = 0xffffff;

	/**
	 * Fills the edit box one pixel inside its outline; both shapes stop 15 to 16 pixels short of
	 * the given width. The color is left at FONT_C for the text drawn next.
	 */
	public void paintBorderEdit(Graphics g, int x, int y, int width, int height,
			ScoreCanvas scanvas) {
		g.setColor(BG_C);
		g.fillRect(x + 1, y + 2, width - 16, height - 3);

		g.setColor(LINE_C);
		g.drawRect(x, y + 1, width - 15, height - 2);

		g.setColor(FONT_C);
	}

	public void paintRightButton(Graphics g, String str, ScoreCanvas scanvas) {
		Defines.paintFNKeyButton(g, str, false);
	}

	public int getBorderEditSize() {
		return 3;
	}

	public int getBorderScoreItemSize() {
		return 3;
	}

	/**
	 * Draws the menu image, then a bordered panel inset 8 pixels on each side: with WIDTH 240 the
	 * panel spans x 8 to 232. The two password modes add a yes button. Score view adds the table
	 * title, arrows for switching tables and arrows for scrolling items.
	 */
	public void paintScoreBackground(final Graphics g, final ScoreCanvas scanvas) {
		g.setClip(0, 0, Defines.WIDTH, Defines.HEIGHT);
		g.drawImage(game.menu, 0, 0, Graphics.TOP | Graphics.LEFT);
		
		final int x = 8;
		final int y = 0;
		final int w = WIDTH - (x << 1);
		final int h = HEIGHT - y;
		
		g.setColor(BG_C); // RRGGBB
		g.fillRect(x, y, w, h);
		
		g.setColor(LINE_C); // RRGGBB
		g.drawRect(x, y, w, h);
		
		if(scoreCanvas.mode == ScoreCanvas.MODE_ENTER_PASS_DLG) {
	        Defines.rightButtonW = MainCanvas.YES_NO_W;
	        game.paintYes(g);
		}
        
        if (scoreCanvas.mode == ScoreCanvas.MODE_WRONG_PASS) {
	        Defines.rightButtonW = MainCanvas.YES_NO_W;
	        game.paintYes(g);
        }
        if (scoreCanvas.mode == ScoreCanvas.MODE_SHOW_SCORES) {
        	
        	game.spr_buttons.setFrame(0);
        	game.spr_buttons.setPosition(( Defines.WIDTH - game.BUTTONS_W ) >> 1, 0 );
        	game.spr_buttons.paint(g);
        	
        	// The title is centered horizontally by halving the width left over after the
        	// upper-case text, and centered vertically in the button strip.
        	game.bmpFont.DrawText(g, ( Defines.WIDTH - game.bmpFont.GetTextWidth( game.gameMenuItems[ scoreCanvas.activeTable ].toUpperCase() )  ) >> 1, ( game.BUTTONS_H - MainCanvas.FNT_H ) >> 1, game.gameMenuItems[ scoreCanvas.activeTable ].toUpperCase());
        	
        	// The left arrow shows only when a previous table exists, and the right arrow only
        	// before the last of gameMenuCount tables.
        	if( scoreCanvas.activeTable > 0 && scoreCanvas.mode == ScoreCanvas.MODE_SHOW_SCORES ) {
        		game.spr_sipky.setTransform(Sprite.TRANS_NONE);
        		game.spr_sipky.setFrame( 0 );
        		game.spr_sipky.setPosition( 2, ( game.BUTTONS_H - MainCanvas.SIPKY_H) >> 1 );
        		game.spr_sipky.paint(g);
        	}
        	
        	if( scoreCanvas.activeTable < MainCanvas.gameMenuCount - 1 ) {
        		game.spr_sipky.setTransform(Sprite.TRANS_NONE);
        		game.spr_sipky.setFrame( 1 );
        		game.spr_sipky.setPosition( Defines.WIDTH - MainCanvas.SIPKY_W - 2, ( game.BUTTONS_H - MainCanvas.SIPKY_H) >> 1 );
        		game.spr_sipky.paint(g);
        	}
        	
        	// The up arrow shows once the list has scrolled past item 0, and the down arrow while
        	// activeItem is below 8.
        	if( scoreCanvas.activeItem > 0) {
        		game.spr_sipky_vert.setFrame( 1 );
        		game.spr_sipky_vert.setPosition( ( Defines.WIDTH - game.V_SIPKY_W ) >> 1, game.BUTTON_H - 3 );
        		game.spr_sipky_vert.paint(g);
        	}
        	
        	if( scoreCanvas.activeItem < 8 ) {
        		game.spr_sipky_vert.setFrame( 0 );
        		game.spr_sipky_vert.setPosition( ( Defines.WIDTH - game.V_SIPKY_W ) >> 1, Defines.HEIGHT - game.BUTTON_H - game.V_SIPKY_H );
        		game.spr_sipky_vert.paint(g);
        	}
        	
        }
        
	}

	public void paintLeftButton(Graphics g, String str, ScoreCanvas scanvas) {
		Defines.paintFNKeyButton(g, str, true);
	}

	/**
	 * Only the active entry gets a band, a fill with one line along its top and one along its
	 * bottom; other entries draw nothing.
	 */
	public void paintBorderScoreItem(Graphics g, int x, int y, int width,
			int height, int paintId, boolean firstPlace, boolean activeScoreItem, ScoreCanvas scanvas) {
		if(activeScoreItem) {
			g.setColor(BG_C);
			g.fillRect(x + 1, y + 2, width - 1, height - 4);
			
			g.setColor(LINE_C);
			g.drawLine(x + 1, y + 1, x + width - 1, y + 1);
			g.drawLine(x + 1, y + height - 2, x + width - 1, y + height - 2);
		}
	}
	
	/**
	 * Builds the score canvas once and reuses it until stopScoreCanvas clears it. Its viewport
	 * starts below the top button and one arrow row. The height passed is HEIGHT minus the button
	 * strip, 10 pixels, two arrow rows and another 30.
	 */
	public void startScoreCanvas( boolean toCanvas ) {
		if(scoreCanvas == null) {
			
			final int x = 0;
			final int y = game.BUTTON_H + game.V_SIPKY_H;
			final int w = Defines.WIDTH;
			final int h = Defines.HEIGHT - game.BUTTONS_H - 10 - ( game.V_SIPKY_H << 1 );
			
			// Key codes are passed as positive values, so -6 and -7 become 6 and 7.
			scoreCanvas = new ScoreCanvas( POW_GAME_NAME, this, defaultFont, Math.abs(FN_KEY_LEFT),
					Math.abs(FN_KEY_RIGHT), MainCanvas.gameMenuCount, x, y, w, h - 30, Defines.WIDTH,
					Defines.HEIGHT );

			scoreCanvas.setNameTextX(9);
			scoreCanvas.setNameTextY(scoreCanvas.editNameTextY);
			// The password text sits below the name box: the box top plus two border widths of 3,
			// one font line and 2 pixels.
			scoreCanvas.setPassTextX(9);
			scoreCanvas.setPassTextY(scoreCanvas.editNameBoxY
					+ (getBorderEditSize() << 1) + defaultFont.getHeight() + 2);

			scoreCanvas.editNameColor = FONT_C;
			scoreCanvas.editPassColor = FONT_C;
			
		}

		game.debugText ="start score 2";
		game.repaint();
		scoreActive = true;
		
		// With toCanvas false the canvas is only marked active and is not shown.
		if( toCanvas ) {
			Display.getDisplay( singleton ).setCurrent( scoreCanvas );		
			scoreCanvas.repaintX();
		}
	}

}
