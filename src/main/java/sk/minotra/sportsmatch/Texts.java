/*
 * Reads localized text from bundled resources. getString scans a binary key/value table, and
 * getHashedString caches its hits. loadTextResource pulls a whole text resource into stringBuffer
 * and decodes it with fromUTF8.
 */
package sk.minotra.sportsmatch;

import java.io.DataInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

class Texts {

	public StringBuffer stringBuffer = new StringBuffer();
	public final String STRING_BIN = "/g.csr";

	// hash sluzi na ukladanie uz raz nacitanych vysledkov funkcie
	final Hashtable hashedStrings = new Hashtable();

	/**
	 * Decodes UTF-8 by its lead byte: below 0x80 is one byte, 0x80 to 0xDF starts two bytes, and
	 * anything higher starts three. For example, bytes 0xC3 0xA1 give (0x03 << 6) | 0x21 = 0xE1. A
	 * three-byte U+FEFF byte order mark is dropped, so the output can be shorter than the input.
	 */
	String fromUTF8(final byte[] buffer) {
		final int length = buffer.length;
		final char[] tmpchars = new char[length];
		int i, x, y, z;

		int pos = 0;
		i = 0;
		while (i < length) {
			x = buffer[i] & 0xFF;
			if (x >= 128) {
				if (x < 224) {
					z = (x & 0x1F);
					i++;
					y = (buffer[i] & 0x3F);
					x = ((z << 6) | y);
					tmpchars[pos++] = (char) x;
				} else {
					z = (x & 0x0F);
					i++;
					y = (buffer[i] & 0x3F);
					z = (z << 6) | y;
					i++;
					y = (buffer[i] & 0x3F);
					z = (z << 6) | y;
					// BOM sa preskakuje
					if (z != 0xFEFF)
						tmpchars[pos++] = (char) z;
				}
			} else {
				tmpchars[pos++] = (char) x;
			}
			i++;
		}
		return new String(tmpchars, 0, pos);
	}

	/**
	 * Replaces stringBuffer with the resource text passed through fromUTF8. On a read error it
	 * returns false, but the buffer is still rebuilt from whatever was read.
	 */
	final boolean loadTextResource(final String resName) {
		MainCanvas.trace("loadTextResource() - in");
		boolean success = false;
		stringBuffer.setLength(0);
		try {

			InputStream is = this.getClass().getResourceAsStream(resName);
			InputStreamReader is2 = new InputStreamReader(is);
			int i = is2.read();
			while (i != -1) {
				stringBuffer.append((char) i);
				i = is2.read();
			}
			is2.close();
			success = true;
			System.gc();
		} catch (Throwable t) {
			MainCanvas.trace("loadTextResource exception : " + t.toString());
		}
		final String tmpString = fromUTF8(stringBuffer.toString().getBytes());
		stringBuffer.setLength(0);
		stringBuffer.append(tmpString);

		System.gc();
		MainCanvas.trace("loadTextResource() - out");
		return success;
	}

	/**
	 * STRING_BIN holds an int count followed by that many readUTF key and value pairs. The
	 * resource is reopened and scanned from the start on every call, and a missing key or a read
	 * error returns null.
	 */
	final String getString(final String id) {

		InputStream is = null;
		DataInputStream is2 = null;
		try {
			is = this.getClass().getResourceAsStream(STRING_BIN);
			is2 = new DataInputStream(is);
			final int numKeys = is2.readInt();
			String key;
			for (int i = numKeys; i > 0; i--) {
				key = is2.readUTF();
				final String value = is2.readUTF();
				if (key.equals(id)) {
					return value.trim();
				}
			}
		} catch (final Throwable t) {
			MainCanvas.trace("ERROR executing getString: " + t.toString());
		} finally {
			// If the resource is absent, is is null and close throws, which is caught here.
			try {
				is.close();
			} catch (final Throwable t) {
			}
		}
		MainCanvas.trace("WARNING getString(" + id + ") returns null!");
		return null;

	}

	// Funkcia vrati hodnotu hladaneho kluca, raz nacitanu hodnotu uklada do hashovanej tabulky
	final String getHashedString(final String id) {
		String retVal;
		if (hashedStrings.containsKey(id)) {
			retVal = (String) hashedStrings.get(id);
		} else {
			retVal = getString(id);
			// Hashtable takes no null value, so a missing key is returned as null and not kept.
			if (retVal != null) {
				hashedStrings.put(id, retVal);
			}
		}
		return retVal;
	}

}
