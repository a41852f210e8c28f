package jedi.v7.trade.service.doc;

/**
 * Holds whether the documents have been loaded.
 */
public class DocCaptain {
	private static volatile boolean inited = false;

	public static boolean isInited() {
		return inited;
	}

	public static void setInited(boolean inited) {
		DocCaptain.inited = inited;
	}
}
