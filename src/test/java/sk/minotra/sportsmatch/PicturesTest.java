package sk.minotra.sportsmatch;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class PicturesTest {

	/** Turns the carousel until the picture stands big in the middle of the screen, and chooses it. */
	static void choose(int picture) {
		// imgPos[2] is the middle slot; each turn waits for the carousel to settle before checking
		// again.
		while (X.game.imgPos[2] != picture) {
			Host.press(Host.RIGHT);
			Host.waitFor(() -> MainCanvas.currentPic == X.game.selectX);
		}
		Image screen = Image.createImage(Defines.WIDTH, Defines.HEIGHT);
		X.game.paint(screen.getGraphics());
		// The picture's top left corner is 50 pixels left of and above the screen centre, at 70,
		// 110 on a 240 x 320 screen.
		assertEquals(DrawingTest.pixel(MainCanvas.img[picture], 0, 0), DrawingTest.pixel(screen, Defines.WIDTH / 2 - 50, Defines.HEIGHT / 2 - 50));
		Host.press(Host.FIRE);
		// findCounter rises by one per choice, so the wait ends when this choice is counted.
		int found = X.game.findCounter;
		Host.waitFor(() -> X.game.findCounter == found + 1);
	}

	@Test
	public void aRightGuessScoresAndAWrongOneCosts() {
		Host.start("SportsMatch.jad");
		Host.toMenu();
		Host.play(3);
		assertEquals(Defines.GAME_RANDOM_PICS, X.game.gameMode);
		Host.waitFor(() -> X.game.gameMode == Defines.GAME_FIND_PICS);
		// picture 31 stands in the middle at the start of the carousel
		X.game.game.randomPics[0] = 31;
		choose(31);
		// checkPics 1 marks a right guess and 2 a wrong one.
		assertEquals(1, X.game.game.checkPics[0]);
		assertEquals(100, X.game.score);
		// One picture after the asked one, with 31 wrapping to 0, is always a wrong guess.
		choose((X.game.game.randomPics[1] + 1) % 32);
		assertEquals(2, X.game.game.checkPics[1]);
		// The wrong guess takes 50 off the 100.
		assertEquals(50, X.game.score);
	}
}
