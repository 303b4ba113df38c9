package sk.minotra.sportsmatch;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws text from a strip of glyphs: the glyph of chars[i] starts at xPos[i] in the image and is
 * widths[i] wide, and every glyph is as high as the image. A char the strip does not hold is
 * skipped.
 */
public class BmpFont {

	private Image image;
	private short[] chars;
	private short[] xPos;
	private byte[] widths;
	private int charGap;

	/**
	 * charGap is added after every glyph. The outlined strip is not used by this font, so outlined
	 * is only taken to match the caller.
	 */
	public BmpFont(Image image, short[] chars, short[] xPos, byte[] widths, int charGap, boolean outlined) {
		this.image = image;
		this.chars = chars;
		this.xPos = xPos;
		this.widths = widths;
		this.charGap = charGap;
	}

	/**
	 * Linear search; the first match wins if a char is listed twice, and -1 means the strip lacks
	 * the char.
	 */
	private int indexOf(char c) {
		for (int i = 0; i < chars.length; i++) {
			if (chars[i] == c) {
				return i;
			}
		}
		return -1;
	}

	public int getHeight() {
		return image.getHeight();
	}

	public int GetTextWidth(String text) {
		int width = 0;
		for (int i = 0; i < text.length(); i++) {
			int index = indexOf(text.charAt(i));
			if (index != -1) {
				// The gap is counted after the last glyph too, so glyphs 5 and 6 wide with a gap
				// of 1 give 13 for two chars.
				width += widths[index] + charGap;
			}
		}
		return width;
	}

	/**
	 * Draws text with its top left corner at x, y, one clipped glyph at a time, and restores the
	 * clip afterwards.
	 */
	public void DrawText(Graphics g, int x, int y, String text) {
		int clipX = g.getClipX(), clipY = g.getClipY(), clipW = g.getClipWidth(), clipH = g.getClipHeight();
		for (int i = 0; i < text.length(); i++) {
			int index = indexOf(text.charAt(i));
			if (index != -1) {
				// clipRect only narrows the current clip, so the caller's clip is restored before
				// each glyph; otherwise every later glyph would be cut to the first glyph's box.
				g.setClip(clipX, clipY, clipW, clipH);
				g.clipRect(x, y, widths[index], image.getHeight());
				// Shifting the whole strip left by xPos puts this glyph at x, and the clip hides
				// its neighbours.
				g.drawImage(image, x - xPos[index], y, Graphics.TOP | Graphics.LEFT);
				x += widths[index] + charGap;
			}
		}
		g.setClip(clipX, clipY, clipW, clipH);
	}
}
