/*
 * Checks the drawing helpers on their own after the MIDlet has started once for the whole class.
 * It covers wrapping, limited replacement and padding in CFont, glyph widths and clipping in
 * BmpFont, and nearest-pixel scaling in ScaleImage.
 */
package sk.minotra.sportsmatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class DrawingTest {

	@BeforeClass
	public static void start() {
		Host.start("SportsMatch.jad");
	}

	/**
	 * Reads one pixel with getRGB and drops the alpha byte, so that results compare as plain
	 * 0xRRGGBB.
	 */
	static int pixel(Image image, int x, int y) {
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xFFFFFF;
	}

	@Test
	public void textIsWrappedAtTheWidthAndAtNewLinesAndPadded() {
		CFont cfont = new CFont();
		Font font = MainCanvas.fontSmall;
		cfont.setFont(font);
		// One pixel wider than "aaa bbb", so that line fits while "aaa bbb ccc" does not.
		int width = font.stringWidth("aaa bbb") + 1;
		assertEquals(Arrays.asList("aaa bbb", "ccc", "dd", "ee"), cfont.preprocessText("aaa bbb ccc\ndd\nee", width));
		// The unbroken word cccccc stays whole on a line of its own.
		assertEquals(Arrays.asList("aaa bbb", "cccccc"), cfont.preprocessText("aaa bbb cccccc", width));
		// Only the first two of the three escaped \n sequences become newlines; the third stays as
		// written.
		assertEquals("a\nb\nc\\nd", cfont.nbOfReplacementRepleace(2, "a\\nb\\nc\\nd", "\\n", '\n'));
		Vector lines = cfont.addSpaces(new Vector(Arrays.asList("aaa", "aaa bbb")), width);
		for (Object line : lines) {
			assertTrue(font.stringWidth((String) line) <= width);
			assertTrue(font.stringWidth(line + " ") > width);
		}
		// Padding only adds trailing spaces, so trimming gives back the line.
		assertEquals("aaa bbb", ((String) lines.elementAt(1)).trim());
	}

	@Test
	public void bitmapTextTakesTheWidthsOfItsGlyphsAndDrawsNoFurther() {
		BmpFont font = MainCanvas.bmpFont;
		// These sums hold only with a glyph gap of zero, and "aA" counts only A because the strip
		// holds no glyph for a.
		assertEquals(Fnt.KFontCharWidth[0] + Fnt.KFontCharWidth[1], font.GetTextWidth("AB"));
		assertEquals(Fnt.KFontCharWidth[0], font.GetTextWidth("aA"));
		Image image = Image.createImage(40, 20);
		Graphics g = image.getGraphics();
		g.setColor(0);
		g.fillRect(0, 0, 40, 20);
		font.DrawText(g, 0, 0, "A");
		// White is expected at the last column and row inside A's glyph box and black just to its
		// right and just below it, so the clip keeps the strip from drawing past the glyph.
		assertEquals(0xFFFFFF, pixel(image, Fnt.KFontCharWidth[0] - 1, font.getHeight() - 1));
		assertEquals(0, pixel(image, Fnt.KFontCharWidth[0], 0));
		assertEquals(0, pixel(image, 0, font.getHeight()));
	}

	@Test
	public void scaledImagesTakeTheNearestPixel() {
		Image source = Image.createRGBImage(new int[] { 0xFFFF0000, 0xFF0000FF }, 2, 1, true);
		Image scaled = ScaleImage.scaleImage(source, 4, 3);
		assertEquals(4, scaled.getWidth());
		assertEquals(3, scaled.getHeight());
		// Scaling 2x1 to 4x3 maps x 1 to source 1*2/4 = 0 (red) and x 2 to 2*2/4 = 1 (blue); every
		// row maps to source row 0.
		assertEquals(0xFF0000, pixel(scaled, 1, 2));
		assertEquals(0x0000FF, pixel(scaled, 2, 0));
	}
}
