package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

/**
 * Stand-in for the Nokia UI API's full-screen canvas, which no registry serves: a MIDP 2.0
 * Canvas in full-screen mode.
 */
public abstract class FullCanvas extends Canvas {
	/**
	 * Unlike Nokia's, addCommand here doesn't throw.
	 */
	protected FullCanvas() {
		setFullScreenMode(true);
	}
}
