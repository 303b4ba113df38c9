package sk.minotra.sportsmatch;

import javax.microedition.lcdui.Image;

/**
 * Scales an image to a new size by taking the nearest source pixel for each pixel of the result.
 */
public class ScaleImage {

	public static Image scaleImage(Image source, int width, int height) {
		int sourceWidth = source.getWidth();
		int sourceHeight = source.getHeight();
		int[] sourcePixels = new int[sourceWidth * sourceHeight];
		source.getRGB(sourcePixels, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			// Integer division floors to the nearest source row above; the same happens per
			// column, so 2 source columns scaled to 4 give 0, 0, 1, 1.
			int row = (y * sourceHeight / height) * sourceWidth;
			for (int x = 0; x < width; x++) {
				pixels[y * width + x] = sourcePixels[row + x * sourceWidth / width];
			}
		}
		// Alpha is kept from the source pixels.
		return Image.createRGBImage(pixels, width, height, true);
	}
}
