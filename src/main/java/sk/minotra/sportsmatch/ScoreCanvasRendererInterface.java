package sk.minotra.sportsmatch;

import javax.microedition.lcdui.Graphics;

/**
 * Interface for objects wich can render the user interface of a score screen.
 * @see ScoreCanvas
 *
 */
public interface ScoreCanvasRendererInterface {

    public int getBorderEditSize();

    public int getBorderScoreItemSize();

    /**
     * source is the canvas being painted; x, y, w and h give the area to draw into.
     */
    public void paintBorderEdit(Graphics g, int x, int y, int w, int h, ScoreCanvas source);

    /**
     * index identifies the score row; hasFocus and hasUpAnimation let the renderer vary its look.
     */
    public void paintBorderScoreItem(Graphics g, int x, int y, int w, int h, int index, boolean hasFocus, boolean hasUpAnimation, ScoreCanvas source);

    public void paintLeftButton(Graphics g, String name, ScoreCanvas source);

    public void paintRightButton(Graphics g, String name, ScoreCanvas source);

    public void paintScoreBackground(Graphics g, ScoreCanvas source);

    public void hideScoreCanvas();

}
