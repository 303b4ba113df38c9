package sk.minotra.sportsmatch;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PicturesTest {

	/** Turns the carousel to a picture and chooses it. */
	static void choose(int picture) {
		while (X.game.imgPos[2] != picture) {
			Host.press(Host.RIGHT);
			Host.waitFor(() -> MainCanvas.currentPic == X.game.selectX);
		}
		Host.press(Host.FIRE);
		int found = X.game.findCounter;
		Host.waitFor(() -> X.game.findCounter == found + 1);
	}

	@Test
	public void aRightGuessScoresAndAWrongOneCosts() {
		Host.start("SportsMatch.jad");
		Host.toMenu();
		Host.play(3);
		assertEquals(9, X.game.gameMode);
		Host.waitFor(() -> X.game.gameMode == 11);
		choose(X.game.game.randomPics[0]);
		assertEquals(1, X.game.game.checkPics[0]);
		assertEquals(100, X.game.score);
		choose((X.game.game.randomPics[1] + 1) % 32);
		assertEquals(2, X.game.game.checkPics[1]);
		assertEquals(50, X.game.score);
	}
}
