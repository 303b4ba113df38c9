/*
 * Shared constants for the game: key bit masks, direction codes, screen-mode and in-game state
 * numbers, timing delays, a screen size that can be changed, and a default font. The one method,
 * paintFNKeyButton, draws a soft key button in the bottom strip of the screen. It builds the
 * button from the game's three-frame button sprite, centres the label with the bitmap font, and
 * stores where the finished button ends in leftButtonW or rightButtonW.
 */
package sk.minotra.sportsmatch;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class Defines
{
	/**
	 * Each mask is a single bit, so several keys can be combined in one state word and tested with
	 * AND. The values equal the MIDP GameCanvas key-state constants.
	 */
	public static final int DOWN_PRESSED 	= 64;
	public static final int UP_PRESSED 	= 2;
	public static final int LEFT_PRESSED 	= 4;
	public static final int RIGHT_PRESSED 	= 32;
	public static final int FIRE_PRESSED 	= 256;
	public static final int GAME_A_PRESSED 	= 512;
	public static final int GAME_B_PRESSED 	= 1024;
	public static final int GAME_D_PRESSED	= 4096;
	
	/**
	 * 8 lies outside the 0..7 range used by the eight direction codes, so it cannot collide with a
	 * real direction.
	 */
	public static final int DIR_NONE		= 8;
	
	public static final int DIR_DOWN		= 0;
	public static final int DIR_UP			= 1;
	public static final int DIR_RIGHT		= 2;
	public static final int DIR_LEFT		= 3;
	public static final int DIR_UPLEFT		= 4;
	public static final int DIR_UPRIGHT		= 5;
	public static final int DIR_DOWNLEFT	= 6;
	public static final int DIR_DOWNRIGHT	= 7;
	


	public static final int MODE_LOGO			= 0;
	public static final int MODE_MENU			= 1;
	public static final int MODE_NEW_GAME 		= 2;
	public static final int MODE_SHOW_INST 		= 4;
	// declare game modes for new game, game intro etc.
	public static final int MODE_GAME_INTRO 	= 1;
	
	public static final int MODE_QUIT 			= 6;
	public static final int MODE_END_GAME 		= 7;
	public static final int MODE_PAUSE_GAME 	= 8;
	public static final int MODE_OPTIONS	 	= 12;
	public static final int MODE_INSTRUCTIONS	= 13;
	public static final int MODE_SCORE 			= 14;
	public static final int MODE_START_Q		= 15;
	public static final int MODE_GMG			= 16;
	public static final int MODE_DELETE_SAVED 	= 11;
	public static final int MODE_QUIT_GAME 		= 10;
	public static final int MODE_INST_MENU 		= 23;	
	public static final int MODE_LANGUAGES 		= 17;	
	public static final int MODE_OPTION_LANGUAGES = 18;
	public static final int MODE_POW 			= 19;
	public static final int MODE_ABOUT 			= 24;
	public static final int MODE_SPLASH 		= 20;
	public static final int MODE_WARNING 		= 21;
	public static final int MODE_VIB_N_PLAY 	= 22;
	public static final int MODE_WIN_GAME 		= 9;	
	// declare runLength
	public static int RUN_LENGTH	 	= 35;
	// declare width
	public static int WIDTH = 240;
	// declare height
	public static int HEIGHT = 320;
    
    
	/**
	 * These in-game state numbers are a separate numbering from the MODE_ screen values, and
	 * several numbers appear in both sets.
	 */
	public static final int GAME_MODE_MENU 		= 0;
	public static final int GAME_MODE_PLAY		= 5;
	public static final int GAME_MODE_BACK 		= 4;	
	public static final int GAME_SHOW_CARDS_INTRO 		= 2;
	public static final int GAME_SHOW_ARCADE_CARDS 		= 3;
	public static final int GAME_NEXT_LEVEL 	= 6;
	public static final int GAME_DELETING_PAIR 	= 7;	
	public static final int GAME_CHANGE_PAIR 	= 8;	
	public static final int GAME_RANDOM_PICS 	= 9;	
	public static final int GAME_FIND_PICS 		= 11;
	public static final int GAME_PICS_END 		= 12;	
	public static final int GAME_FLIP_CARD 		= 13;
	public static final int GAME_MOVE_CARD 		= 14;
	public static final int GAME_RESIZE_CARD 	= 15;		
	public static final int GAME_LAST_TURN 		= 16;
	public static final int GAME_MODE_BLINK 	= 17;	
	// declare delay for logo in ms
	public static final int DELAY_LOGO_IN_MS = 2000;	
	//declare delay for splash screen in ms
	public static final int DELAY_SPLASH_IN_MS = 7000;	
	//declare delay for game over screen in ms
	public static final int DELAY_GAMEOVER_IN_MS = 3000;
	
	/**
	 * paintFNKeyButton writes these. leftButtonW is the x of the left button's right edge, and
	 * rightButtonW is the x of the right button's left edge, not a width.
	 */
	public static int leftButtonW = 0;
	public static int rightButtonW = 0;
    static final int menu_font_off = 0;
    /// create default Font object
    public static final Font defaultFont = Font.getFont(Font.FACE_SYSTEM,
            Font.STYLE_PLAIN,
            Font.SIZE_SMALL);
    
    /**
     * Paints a soft key button with its label at the bottom left or bottom right of the screen.
     */
    public static void paintFNKeyButton (Graphics g , String text , boolean left)
    {
		int x, y;
		// Each sprite piece is a third of a button wide. A button is a left cap (frame 0),
		// textW/len middle pieces (frame 1) and a right cap (frame 2), so its total width is
		// (textW/len)*len + 2*len.
		int len = MainCanvas.BUTTON_W / 3;
		
		int textW = X.game.bmpFont.GetTextWidth( text );
		System.out.print("KRESLIM KLAVESU");
		if( left ) {
			System.out.println(" LAVU");			
			x = 0;
			y = HEIGHT-21 ;
			// The y of HEIGHT-BUTTON_H keeps the button flush with the bottom edge.
			X.game.spr_button.setPosition( x , HEIGHT-MainCanvas.BUTTON_H ); 
			X.game.spr_button.setFrame( 0 );
			X.game.spr_button.paint( g );
			X.game.spr_button.setFrame( 1 );
			// When the text is narrower than len, this loop runs zero times and the two caps meet.
			for( int i = 1 ; i <= textW / len  ; i ++ ) {
				X.game.spr_button.setPosition( x + i * len , HEIGHT- MainCanvas.BUTTON_H );
				X.game.spr_button.paint( g );
			}
			X.game.spr_button.setPosition( x +  (textW / len ) * len + len , HEIGHT- MainCanvas.BUTTON_H );
			X.game.spr_button.setFrame( 2 );	//right side of button
			X.game.spr_button.paint( g );
			// Example: with len=20 and textW=45 there are 2 middle pieces at x 20 and 40 and the
			// right cap at 60, so leftButtonW is 80.
			leftButtonW = x +  (textW / len ) * len + len + len ;
			System.out.println("lave :" + leftButtonW);
			
			// x is the spare width, total width minus textW. In the example that is 40-45+40=35,
			// and x>>1=17 centres the 45-pixel label in the 80-pixel button.
			x = (textW / len) * len - textW + 2 * len;
			
			// The y is the middle of the bottom strip raised by half the font height.
			X.game.bmpFont.DrawText( g , x >> 1, HEIGHT- (( MainCanvas.BUTTON_H + X.game.bmpFont.getHeight()  ) >> 1) , text );			
			
		} else {
			System.out.println(" PRAVU");
			// This branch mirrors the left one: it starts with the right cap at WIDTH-len and lays
			// the middle pieces leftward.
			X.game.spr_button.setPosition( WIDTH - len , HEIGHT- MainCanvas.BUTTON_H ); 
			X.game.spr_button.setFrame( 2 );	//right side of button
			X.game.spr_button.paint( g );
			X.game.spr_button.setFrame( 1 );
			for( int i = 1 ; i <=  textW / len  ; i ++ ) {
				X.game.spr_button.setPosition( WIDTH - len - i * len , HEIGHT- MainCanvas.BUTTON_H ); 
				X.game.spr_button.paint( g );
			}

			// The left cap sits at WIDTH-2*len-(textW/len)*len, which is the button's left edge
			// and is also stored as rightButtonW.
			X.game.spr_button.setPosition( WIDTH - (len*2) - (textW / len) * len , HEIGHT- MainCanvas.BUTTON_H ); 
			X.game.spr_button.setFrame( 0 );			
			X.game.spr_button.paint( g );
			rightButtonW = WIDTH - (len*2) - (textW / len) * len ;
			System.out.println("prave :" + rightButtonW);
			x = ( (textW / len) * len - textW + 2 * len) ;
			
			// The label starts at the button's left edge plus half the spare width, the same
			// centring as on the left.
			X.game.bmpFont.DrawText( g ,  WIDTH - (len*2) - (textW / len) * len + (x >> 1), HEIGHT- (( MainCanvas.BUTTON_H + X.game.bmpFont.getHeight()  ) >> 1)  , text );			

		}

    }
}
