package sk.minotra.sportsmatch;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Wraps longer texts into lines that fit a width in a system font and draws them line by line.
 */
public class CFont {

	public boolean bCentering = false;
	public int iLineSpacing = 0;
	private Font font = Font.getDefaultFont();

	public void reset() {
		bCentering = false;
		iLineSpacing = 0;
	}

	public void setFont(Font font) {
		this.font = font;
	}

	/**
	 * Breaks the text at spaces into lines narrower than width, and at every '\n'.
	 */
	public Vector preprocessText(String text, int width) {
		return ScoreCanvas.separateText(text.toCharArray(), font, width);
	}

	/**
	 * Replaces at most n occurrences of what in text with the char with.
	 */
	public String nbOfReplacementRepleace(int n, String text, String what, char with) {
		// With n at 0 or below, the text comes back unchanged; after the nth match the rest is
		// copied as it stands.
		StringBuffer result = new StringBuffer();
		int from = 0;
		int index = text.indexOf(what);
		for (; n > 0 && index != -1; n--) {
			result.append(text.substring(from, index)).append(with);
			from = index + what.length();
			index = text.indexOf(what, from);
		}
		return result.append(text.substring(from)).toString();
	}

	/**
	 * Pads every line with spaces at its end up to the width, so that it stands at the left even
	 * where lines are centred.
	 */
	public Vector addSpaces(Vector lines, int width) {
		for (int i = 0; i < lines.size(); i++) {
			String line = (String) lines.elementAt(i);
			// Adds a space only while it still fits, so a line ends at most width wide; a line
			// already wider than width gets no space.
			while (font.stringWidth(line + " ") <= width) {
				line += " ";
			}
			lines.setElementAt(line, i);
		}
		return lines;
	}

	/**
	 * Draws the lines from firstLine on, one under another, as many as fit in height; each line is
	 * centred in width when bCentering is set.
	 */
	public void drawLineSeparatedText(Vector lines, int firstLine, int x, int y, int width, int height, Graphics g) {
		int lineHeight = font.getHeight() + iLineSpacing;
		// Only whole lines are drawn: with lineHeight 12 and height 30 two lines fit, and the
		// third would end at 36.
		for (int i = firstLine; i < lines.size() && (i - firstLine + 1) * lineHeight <= height; i++) {
			String line = (String) lines.elementAt(i);
			// Half the spare width goes on the left; a line wider than width starts left of x.
			int lineX = bCentering ? x + ((width - font.stringWidth(line)) >> 1) : x;
			g.drawString(line, lineX, y + (i - firstLine) * lineHeight, Graphics.TOP | Graphics.LEFT);
		}
	}
}
