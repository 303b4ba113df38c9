/*
 * Runs the board of a pair-matching card game on an 8 by 8 grid. The array karty holds 32
 * pictures, each placed twice, and the parallel array kartyCheck holds each cell's face state. The
 * constructor builds the unshuffled pairs and loads images, shakeCards and shakeHalf shuffle them,
 * and rozdaj paints the grid, selector and arcade status bar from both arrays. showCards and
 * changePair pick cards and drive dda, which moves a point one step per call toward a cell's
 * screen position. checkLastTurn marks a matched pair and hands the final two cards to X.game, and
 * several methods share the counter fields i and j.
 */
package sk.minotra.sportsmatch;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Game{
        
        // konstanty
        public static final int INT_NULL = -9999;
        /**
         * Card back image, drawn by rozdaj for every cell whose state is 1; being static, it is
         * loaded again by each new Game.
         */
        static Image karticka; /*obrazok kartičky obecne*/
        /**
         * Face images indexed by picture id 0 to 31, the values stored in karty; static and
         * shared, and any slot left null is loaded on demand by rozdaj.
         */
        public static  Image[] cardImages=new Image[32]; /*obrazky kariet*/
        public static int LEFT_OFFSET = 0; /*ľavý okraj oblasti, kde sa zobrazuje herné pole*/
        public static int KARTICKA_W = 26; /*šírka kartičky*/
        public static int KARTICKA_MEDZERA = 4; /* medzera medzi kartičkou a kartičkou*/
        public static int SELECTOR_X = 0;
        public static int SELECTOR_Y = 11;
        public static int MENU_OFFSET = 33;
        public static int MENU_ROW = 34;
        public static int B_KARTICKA_W = 120;
        
        public static int BAR_HEIGHT = 12;
        public static int CYRCLE_EFFECT = 8;
        public static int FAJKA_OFFSET = 23;
        public static int KRIZIK_OFFSET = 16;
        /**
         * Three menu rows down, 34 * 3 = 102.
         */
        public static int OPTION_OFFSET = MENU_ROW*3;
        public static int TOP_OFFSET = 13;
        public static int BAR_VAL = 0;
        public static int WINDOW_H = 0;
        public static int WINDOW_H2 = 0;
        public static int BAR_IMG_OFFSET = 0;
        public static int CLOCK_OFFSET = 0;
        public static int TIME_H = 0;
        /**
         * Evaluated once at class initialisation from Defines.HEIGHT, so CFONT_H, which subtracts
         * 4, follows the same height.
         */
        public static int INST_H = Defines.HEIGHT - 45;
        public static int CFONT_X = 25;
        public static int CFONT_Y= 25;
        /**
         * With CFONT_X at 25 this gives 240 - 50 - 13 = 177 pixels, based on a fixed 240-pixel
         * width rather than Defines.WIDTH.
         */
        public static int CFONT_W = 240 - CFONT_X * 2 - 13;
        public static int CFONT_H = INST_H - 4;
        public static int SIPKA_W = 11;
        public static int UP_BAR_VAL = 0;
        
        // premenne
        static final Random randGenerator = new Random();
        /**
         * 64 cells in an 8 by 8 grid, each of the 32 pictures appearing twice; a cell index is row
         * * 8 + column throughout the class, and the constructor loops and setCardSide assume this
         * value.
         */
        public int kartyCount = 64; /*počet kariet*/
        
        /*obrazky*/
        Image krizik, pozadie, selektor;
        /**
         * Both sprites are cut into two frames, each half the image width: krizik frame 0 or 1
         * marks an unused or used wrong turn, and the selektor frame comes from selektor_frame.
         */
        Sprite spr_krizik, spr_selektor;
        

        /*pole kariet, kde sa nahraju zamiesane karticky*/
        public int[] karty;
        /*stav kariet: 0 - odhalena, 1 - zakryta, 2 - uhadnuta*/
        public int[] kartyCheck;
        
        /**
         * One entry per picture id, shuffled by shakeHalf; showCards reveals the pictures in this
         * order, using i as its position.
         */
        public int[] arcadeCards;
        /**
         * Distinct picture ids chosen by getRandomPics in slots 0 to X.game.picsLevel;
         * checkRandomPics searches all 10 slots.
         */
        public int[] randomPics;
        public int[] checkPics;
        
        public int selektor_frame = 0; /*frame obrazku selectora*/
        public int selektor_counter = 0; /*počítadlo pre frame selektor*/
        int runcounter = 0; /*hlavný počítadlo, im sa osbluhuje animacia v hre*/
        
        public boolean showed = false; /*je true ked je vsetko odhalene*/
        public boolean oneShowed = false;
        public boolean nextLevel = false;
        /*keď je true, tak potom lastTurn*/
        public boolean autoTurn = false;
        
        /*koľko krát sa vykoná zamiešanie v shakeCards*/
        public int SHAKE_COUNT = 100;
        public boolean gameEnd;
        
        
        public int xAdd = 0, yAdd = 0;
        boolean winGame = false;
        /**
         * Grid indices of the two cells holding the picture currently revealed by showCards,
         * INT_NULL while not yet found.
         */
        public int card1 = INT_NULL;
        public int card2 = INT_NULL;
        /**
         * Shared counters: getRandomPics, changePair, shakeHalf and showCards all write i, and
         * showCards also uses it as its position in arcadeCards.
         */
        public int i = 0, j = 0;
        public int card1x = INT_NULL;
        public int card2x = INT_NULL;
        public int card1y = INT_NULL;
        public int card2y = INT_NULL;
        
        // suradnice poslednych dvoch zakrytych kariet
        public int X1 = INT_NULL;
        public int X2 = INT_NULL;
        public int Y1 = INT_NULL;
        public int Y2 = INT_NULL;
        
        public int delete1 = INT_NULL;
        public int delete2 = INT_NULL;
        
        /**
         * Filled by changePair with two distinct face-down cells; both must be INT_NULL beforehand
         * for a new pair to be drawn.
         */
        public int change1 = INT_NULL;
        public int change2 = INT_NULL;

        
        /*počiatočné x, y pre metódu dda*/
        public int pociatocneXc1 = 0, pociatocneYc1 = Defines.HEIGHT, pociatocneX = 0, pociatocneY=Defines.HEIGHT;
        /*cieľové x, y do ktorých sa má dostať figúra*/
        public int cieloveXc1, cieloveXc2,  cieloveYc1, cieloveYc2;
        /*delta - rozdiel medzi pociatocnym cielovym x, y; pomocna v metode dda*/
        public int deltax, deltay;
        /**
         * Larger of |deltax| and |deltay| from the last dda call.
         */
        public int count;
        public int changeCount;
        public int showCounter;
        public int lastTurn;
        //
        // Construction of class
        //
        
        Game(){
            System.out.println("Defines.WIDTH = " + Defines.WIDTH);
            System.out.println("Defines.HEIGHT = " + Defines.HEIGHT);
            // Screens passing this test keep BAR_VAL at 0; any height below 149, the listed widths
            // and heights, and the 480 by 360 screen shift by minus MainCanvas.FULL_BAR_HEIGHT
            // instead.
            if(Defines.HEIGHT >= 149  && Defines.WIDTH != 220 && Defines.WIDTH != 320 && Defines.HEIGHT!=260 && Defines.HEIGHT != 206 && Defines.HEIGHT != 205 && Defines.HEIGHT != 204
    		&& !(Defines.WIDTH == 480 && Defines.HEIGHT==360)) {
                    BAR_VAL = 0;
    		}else {
                    BAR_VAL = -MainCanvas.FULL_BAR_HEIGHT;
    	    }
            int i=0;
            karty = new int[kartyCount];
            kartyCheck = new int[kartyCount];
            arcadeCards = new int[kartyCount/2];
            randomPics = new int[10];
            checkPics = new int[10];
            // Lays pictures out in pairs, 0,0,1,1,...,31,31, so each id sits in exactly two cells
            // until shakeCards mixes them; arcadeCards gets 0 to 31 in order.
            for(i = 0; i<=31; i++){
                    karty[i * 2] = i;
                    karty[i * 2 + 1] = i;
                    arcadeCards[i] = i;
            }
            for(i = 0; i<=31; i++){
                if(i%8<3)
                    kartyCheck[i] = 0;
                if(i%8>6)
                    kartyCheck[i] = 0;
            }
            i=0;
            try{                
                for(i=0;i<=31;i++){
                    // Loads /0.png to /31.png; an IOException skips every later load in this
                    // block, including the sprites, and faces left null are retried by rozdaj.
                    cardImages[i] = Image.createImage("/"+i+".png");
                }
                krizik = Image.createImage("/krizik_cerv.png");
                karticka = Image.createImage("/karticka.png");
                pozadie = Image.createImage("/background.png");
                selektor = Image.createImage("/select.png");
                spr_krizik = new Sprite(krizik, krizik.getWidth()/2, krizik.getHeight());
                spr_selektor = new Sprite(selektor, selektor.getWidth()/2, selektor.getHeight());
                
            } 
            catch (IOException e){
                System.out.print("nastala chyba pri vytvarani obrazku Game.java: " + e);
            }
        }

        //
        // End of class construction
        //

    
       
        //
        //
        //  Určeni náhodnych čísel z Random
        //
        //
        
        /** vrati nahodne cislo z intervalu (-entryNum, entryNum)*/
        static final int getRandomInt( int entryNum )
        {       
                return randGenerator.nextInt() % entryNum;
        }
        
        /** vrati absolutnu hodnotu z random cisla*/
        static final int getRandomUInt( int entryNum )
        {       
                // The remainder of nextInt() lies between -(entryNum - 1) and entryNum - 1, so its
                // absolute value is 0 to entryNum - 1; for example -70 % 32 = -6 gives 6. An
                // entryNum of 0 throws ArithmeticException.
                return Math.abs(randGenerator.nextInt() % entryNum);
        }        
        
        /** vrati un byte hodnotu z random cisla*/
        static final byte getRandomByte( int entryNum )
        {
                // Values up to 127 survive the byte cast unchanged, so an entryNum up to 128 gives
                // 0 to 127.
                return (byte)Math.abs(getRandomInt(entryNum));
        }

        //
        // METODY HRY
        //
        //
        
        public void resetPics(){
            // Clears only checkPics; randomPics keeps its old ids.
            for(int w=0;w<10;w++){
                checkPics[w] = 0;
            }
        }
        
        public void getRandomPics(){
            
            int randVal;
            boolean check;
            // Keeps drawing until slots 0 to X.game.picsLevel hold distinct ids in 0 to 31; i
            // advances only when a draw is not already present.
            for(i=0;i<=X.game.picsLevel;){
                check = true;
                randVal = getRandomUInt(32);
                // The check covers all slots up to picsLevel, including ones not yet refilled in
                // this call, so ids left from the previous call are also rejected.
                for(int j=0;j<=X.game.picsLevel;j++){
                    if(randomPics[j] == randVal){
                        check = false;
                    }
                }
                if(check){
                    randomPics[i] = randVal;
                    i++;
                }
            }
        }
        
        public boolean checkRandomPics(int chck){
            // True when chck is absent from all 10 slots; for example, with randomPics starting
            // {4, 9, ...}, a chck of 9 gives false.
            boolean val = true;
            for(int q=0;q<10;q++){
                if(chck == randomPics[q]){
                    val = false;
                }
            }
            return val;
        }
        
        public void clearPics(){
            
        }
        
        /** metoda, ktora zamiesa karty*/
        final void shakeCards(){
            // SHAKE_COUNT random swaps of two cells in 0 to 63; a swap may pick the same cell
            // twice and leave it as it is. Pairs stay pairs because values are only moved.
            for(int k=0; k<SHAKE_COUNT; k++)
                swapIntArrayVals(karty, getRandomUInt(kartyCount), getRandomUInt(kartyCount));
            gameEnd = false;
        }
        
        /** metoda, ktora zamiesa casti pre arcade mode*/
        final void shakeHalf()
        {
                // Same swap shuffle, applied to the 32 entries of arcadeCards.
                for(int k=0; k<SHAKE_COUNT; k++)
                        swapIntArrayVals(arcadeCards, getRandomUInt(kartyCount/2), getRandomUInt(kartyCount/2));
                gameEnd = false;
                // Restarts the reveal position used by showCards at the first entry.
                i=0;
        }
        
        /** metoda pre vymenu cisel*/
        static final void swapIntArrayVals(int []arr, int i, int j)
        {
                int tmp = arr[i];
                arr[i] = arr[j];
                arr[j] = tmp;
        }
        
        /** nastavi stav vsetkych kariet*/
        public void setCardSide(int Side)
        {
                // k and k + 32 together cover all 64 cells.
                for(int k=0;k<=31;k++)
                {
                        kartyCheck[k]=Side;
                        kartyCheck[k+31+1]=Side;
                }
        }
        
        /** metoda pre prepinanie nastaveni*/
        public void setOption(int char1, int orient) {
        	// In quit-game mode, the option slot written below is taken from the in-game menu
        	// selection minus one.
        	if(X.game.mode == Defines.MODE_QUIT_GAME)
        		X.game.menuSelected = X.game.inGameMenuSelected - 1;
        	// orient 1 toggles music (case 2) and animation (case 3); orient 2 and 3 toggle only
        	// animation; other values change nothing.
        	if (orient == 1) {
        		switch (char1) {
        		
        		case 0:
        			break;
        		case 1:
        			break;
        			
        		case 2:
        			// zvuk
        			if (X.game.music > 0) {
        				// Music off: volume 0, the label set to strOff, the player stopped and
        				// released, and the menu music flag cleared.
        				X.game.music = 0;
        				MainCanvas.optVal[X.game.menuSelected] = X.game.strOff;
        				X.game.sounds.musicVol = X.game.music;
        				X.game.sounds.setMusicVol(X.game.music);
        				X.game.sounds.stopMusic();
        				X.game.menuMusic = false;
        				
        			} else {
        				if (!X.game.menuMusic) 
        					X.game.menuMusic = true;
        				// Music on: a fixed volume of 25 and the label strOn; no song is started
        				// here.
        				X.game.music = 25;
        				X.game.sounds.musicVol = X.game.music;
        				X.game.sounds.setMusicVol(X.game.music);
        				MainCanvas.optVal[X.game.menuSelected] = X.game.strOn;
        			}
        			break;
        		case 3:
        			//animation rychle - pomale
        			if (X.game.animation == 1) {
        				X.game.animation = 0;
        			} else {
        				X.game.animation = 1;
        			}
        			
        			if (X.game.animation == 0) {
        				MainCanvas.optVal[X.game.menuSelected] = X.game.strOff; 
        			} else {
        				MainCanvas.optVal[X.game.menuSelected] = X.game.strOn; 
        			}
        			break;
        			
        		default:
        			break;
        		}
        	} else if (orient == 2) {
        		switch (char1) {
        		
        		case 0:
        			break;
        		case 1:
        			break;
        			
        		case 2:
        			break;
        		case 3:
        			//animation rychle - pomale
        			if (X.game.animation == 1) {
        				X.game.animation = 0;
        			} else {
        				X.game.animation = 1;
        			}
        			
        			if (X.game.animation == 0) {
        				MainCanvas.optVal[X.game.menuSelected] = X.game.strOff; 
        			} else {
        				MainCanvas.optVal[X.game.menuSelected] = X.game.strOn; 
        			}
        			break;
        			
        		default:
        			break;
        		}
        		
        	} else if (orient == 3) {
        		switch (char1) {
        		
        		case 0:
        			break;
        		case 1:
        			break;
        			
        		case 2:
        			break;
        		case 3:
        			//animation rychle - pomale
        			if (X.game.animation == 1) {
        				X.game.animation = 0;
        			} else {
        				X.game.animation = 1;
        			}
        			
        			if (X.game.animation == 0) {
        				MainCanvas.optVal[X.game.menuSelected] = X.game.strOff; 
        			} else {
        				MainCanvas.optVal[X.game.menuSelected] = X.game.strOn; 
        			}
        			
        			break;
        			
        		default:
        			break;
        		}
        		
        	} 
        }
        
        public void changePair(){
            
            i=0;
            // Draws random cells until two different face-down (state 1) cells are found; if one
            // is already set, only the other is drawn, so at least two cells must be in state 1.
            while(change1 == INT_NULL || change2 == INT_NULL){
                
                i=getRandomUInt(kartyCount);
                if(kartyCheck[i]==1&& change1 == INT_NULL)
                    change1 = i;
                else if(kartyCheck[i]==1&& change2 == INT_NULL && change1!=i)
                    change2 = i;
            }
            /*suradnice dvoch vybranych kariet*/
            card1x = change1%8;
            // Rows come from index / 8 and columns from index % 8; for example, index 19 is column
            // 3, row 2.
            card1y = change1/8;
            card2x = change2%8;
            card2y = change2/8;
        }
        
        
        public void showCards(int cardsShowedCount){
            System.out.println("show :"+i);
            
            // Waits Defines.WIDTH / 4 calls before starting, e.g. 60 calls on a 240-pixel screen;
            // showCounter is not reset here, so later calls go straight to the reveal.
            if(showCounter == (Defines.WIDTH/4)){
                // First phase: finds both cells whose picture equals arcadeCards[i], then moves i
                // on and returns; the moving point starts from pociatocneXc1, pociatocneYc1.
                if(card1==INT_NULL || card2 == INT_NULL){
                    pociatocneX = pociatocneXc1;
                    pociatocneY = pociatocneYc1;
                    // The first match goes to card1 and any later match overwrites card2, so with
                    // exactly two copies card1 is the lower index.
                    for(j=0;j<kartyCount;j++){
                        if(karty[j]==arcadeCards[i])
                            if(card1 == INT_NULL)
                                card1 = j;
                            else
                                card2 = j;
                    }
                    /*incializacia a nasledne potom  testovania*/
                    i++;
                    return;
                }
                /*v predchodzej podmienke sa iba inicializuju veci, v tuto tu sa bude testovat, a praca s testami*/

                if(card1x==INT_NULL){
                    // Second phase, run once per pair: turns both indices into grid column and
                    // row.
                    card1x = card1%8;
                    card1y = card1/8;
                    card2x = card2%8;
                    card2y = card2/8;   
                }
                else{
                    // The arrival test uses the same position passed to dda, column * 30 + 2 and
                    // row * 30 + 2; for example, column 3, row 2 gives (92, 62). On arrival the
                    // cell is set face down (state 1).
                    if(pociatocneX == card1x * (KARTICKA_W+KARTICKA_MEDZERA)+2 && pociatocneY == card1y * (KARTICKA_W+KARTICKA_MEDZERA)+2){
                        kartyCheck[card1x+card1y*8] = 1;
                        // When card1's coordinates already equal card2's, both cards have been
                        // reached: the selection is cleared, the point returns to (0,
                        // Defines.HEIGHT), and showed is set once i has reached cardsShowedCount.
                        if(card1x == card2x && card1y == card2y){
                            card1 = INT_NULL;
                            card2 = INT_NULL;
                            card1x = INT_NULL;
                            card1y = INT_NULL;
                            card2x = INT_NULL;
                            card2y = INT_NULL;
                            oneShowed = true;

                            pociatocneX = 0;
                            pociatocneY = Defines.HEIGHT;

                            if(i == cardsShowedCount)
                                showed = true;
                        }   
                        // After the first card is reached, the target switches to the second card.
                        card1x = card2x;
                        card1y = card2y;
                    }
                    // Advances one step toward the current target, with a step of 2^(DDA_SHIFT +
                    // 2) pixels along the longer axis.
                    dda((card1x) * (KARTICKA_W + KARTICKA_MEDZERA) + 2, 
                        (card1y) * (KARTICKA_W + KARTICKA_MEDZERA) + 2
                        , X.game.DDA_SHIFT+2);
                }
            }
            else{
                // Counts waiting calls up to the threshold above.
                showCounter++;
                return;
            }   
            }
        
        public void checkValues(){
            
            /*pocitanie otocenych kariet kvoli animacii*/
            changeCount = 0;
            // changeCount ends as the number of face-down cells, 0 to 64.
            for(int r=0;r<kartyCount;r++){
                if(kartyCheck[r]==1){
                    changeCount++;
                }
            }
        }
        
        
        
        public void checkLastTurn(){
            
            System.out.println("check last");
            
            lastTurn = 0;
            // Only when the cells at X.game's X1,Y1 and X2,Y2 show the same picture are both
            // marked guessed (2) and the remaining face-down cells counted.
            if(karty[X.game.X1+X.game.Y1*8] == karty[X.game.X2+X.game.Y2*8]){
                kartyCheck[X.game.X1+X.game.Y1*8] = 2;
                kartyCheck[X.game.X2+X.game.Y2*8] = 2;
                for(int line = 0;line<=7;line++){
                    for(int column = 0;column <=7;column++){
                        if(kartyCheck[line*8+column]==1){
                            lastTurn++;
                            // Row-major scan: the first face-down cell fills X1,Y1 if X1 is still
                            // INT_NULL, and each later one overwrites X2,Y2; X1 is not reset here.
                            if(X1 == INT_NULL){
                                X1 = column;
                                Y1 = line;
                            }
                            else{
                                X2 = column;
                                Y2 = line;
                            }
                        }
                    }
                }
            }

            // With exactly two face-down cells left, they hold the last pair: the selector moves
            // to the first one, the coordinates are copied to X.game, and autoTurn is set with the
            // mode GAME_LAST_TURN.
            if(lastTurn == 2){
                X.game.flipCounter = 0;
                autoTurn = true;
                X.game.selectX = X1;
                X.game.selectY = Y1;

                X.game.X1 = X1;
                X.game.Y1 = Y1;
                X.game.X2 = X2;
                X.game.Y2 = Y2;
            X.game.gameMode = Defines.GAME_LAST_TURN;
            }
        }

        public void rozdaj(Graphics g, int x,  int y) {
            // Paints the background first so the cells drawn next cover it; x and y are the
            // selector's grid column and row.
            g.drawImage(pozadie, 0, 0,0);

            
            for(int r=0; r<=7;r++)
            {
                for(int s=0; s<=7;s++)
                {
                            // Cells step by 30 pixels (26 width plus 4 gap), and anchor 20 is
                            // Graphics.TOP | Graphics.LEFT. State 1 shows the back, state 0 the
                            // face, and state 2 draws nothing, so the background shows through.
                            if(kartyCheck[r*8+s]==1){
                                g.drawImage(karticka,(KARTICKA_W+KARTICKA_MEDZERA)*s+2+LEFT_OFFSET,(KARTICKA_W+KARTICKA_MEDZERA)*r+TOP_OFFSET, 20);                            }
                            else if(kartyCheck[r*8+s]==0){
                                // Reloads a missing face together with its b-prefixed image into
                                // MainCanvas.img; load errors are ignored and the cell then stays
                                // undrawn.
                                if(cardImages[karty[r*8+s]] == null){
                                        try {
                                                cardImages[karty[r*8+s]] = Image.createImage("/"+karty[r*8+ s]+".png");
                                                 MainCanvas.img[karty[(r*8+s)]] = Image.createImage("/b"+karty[(r*8+s)]+".png");    
                                        } catch (Exception e) {
                                        }

                                }

                                if(cardImages[karty[r*8+s]] != null){
                                        g.drawImage(cardImages[karty[r*8+s]],(KARTICKA_W+KARTICKA_MEDZERA)*s+2+LEFT_OFFSET,(KARTICKA_W+KARTICKA_MEDZERA)*r+TOP_OFFSET, 20);
                                }

                            }
                }
            }
            // The selector is hidden in quit-game mode and during the intro, card-showing and
            // next-level screens.
            if(X.game.mode != Defines.MODE_QUIT_GAME && X.game.gameMode != Defines.MODE_GAME_INTRO && X.game.gameMode != Defines.GAME_SHOW_ARCADE_CARDS && X.game.gameMode != Defines.GAME_SHOW_CARDS_INTRO && X.game.gameMode != Defines.GAME_NEXT_LEVEL) {
                spr_selektor.setFrame(selektor_frame);
                spr_selektor.setPosition((KARTICKA_W+KARTICKA_MEDZERA)*x+SELECTOR_X+LEFT_OFFSET, (KARTICKA_W+KARTICKA_MEDZERA)*y+SELECTOR_Y);
                spr_selektor.paint(g);
            }
            if (X.game.arcade && X.game.mode != Defines.MODE_QUIT_GAME) {
                // One life icon per X.game.life, spaced 5 pixels apart starting at x 1.
                for (int v=0; v < X.game.life; v++) {
                    g.drawImage(X.game.zivot, v*5 + 1, UP_BAR_VAL + 0, 20);
                }
                // Three markers placed leftward from the right edge, with r = 1 at WIDTH minus one
                // frame width; the first wrongTurnCounter of them use frame 1.
                for (int r=1; r<4; r++) {
                    if (r <= X.game.wrongTurnCounter) {
                        spr_krizik.setFrame(1);
                    } else {
                        spr_krizik.setFrame(0);
                    }
                    spr_krizik.setPosition(Defines.WIDTH - (krizik.getWidth()/2)*r, UP_BAR_VAL + 0);
                    spr_krizik.paint(g);
                }
            }
            g.setColor(0xFFFFFF);
        }
        
    public void dda(int cieloveX, int cieloveY, int shift){
		// Moves the point pociatocneX, pociatocneY one step toward the target per call; callers
		// repeat the call until the point equals the target.
		deltax=cieloveX-pociatocneX;
		deltay=cieloveY-pociatocneY;
		
		if(Math.abs(deltax)>Math.abs(deltay))
			count = Math.abs(deltax);
		else
			count = Math.abs(deltay);
		
		if(pociatocneX != cieloveX || pociatocneY != cieloveY){
                    // The division is reached only when the point differs from the target, so
                    // count is at least 1. (delta << 2*shift) / (count << shift) equals delta *
                    // 2^shift / count: with shift 3, deltax 80 and deltay -40 give count 80, xAdd
                    // 8 and yAdd -4.
                    xAdd = ((deltax)<<shift<<shift)/(count<<shift);
                    yAdd = ((deltay)<<shift<<shift)/(count<<shift);
		}
		
		pociatocneX = pociatocneX+xAdd;
		pociatocneY = pociatocneY+yAdd;
		// Snaps to the target once the remaining distance on both axes is within one step, so the
		// point does not overshoot on the final call.
		if(Math.abs(deltax)<=Math.abs(xAdd) && Math.abs(deltay)<=Math.abs(yAdd)){
			pociatocneX = cieloveX;
			pociatocneY = cieloveY;
		}
	}
        
    }
