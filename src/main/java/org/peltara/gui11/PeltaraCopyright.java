package org.peltara.gui11;

import java.applet.Applet;
import java.awt.Label;

/**
 * The maker's copyright line, in the applet's font.
 */
public class PeltaraCopyright extends Label {

	public PeltaraCopyright(Applet applet) {
		super("\u00a9 Peltara");
		setFont(applet.getFont());
	}
}
