package inlogic.android.app;

/**
 * Stand-in for the maker's Android bridge for MIDlets, which can't be had. On Android it learns
 * the screen sizes the MIDlet is drawn for; MicroEmulator shows the MIDlet at the size of the
 * device descriptor instead, so nothing is done here.
 */
public class InlogicMidletActivity {

	public static void addSupportedResolution(int width, int height) {
	}
}
