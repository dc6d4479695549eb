package org.peltara.gui11;

import java.awt.Color;

/**
 * Named colors that are easy to tell apart on a white background.
 */
public class Colors {

	public final static Color red = new Color(255, 0, 0);
	public final static Color purple = new Color(128, 0, 160);
	public final static Color blue = new Color(0, 0, 255);
	public final static Color green = new Color(0, 160, 0);
	public final static Color black = new Color(0, 0, 0);
	public final static Color orange = new Color(255, 140, 0);
	public final static Color gray = new Color(128, 128, 128);
	public final static Color crimson = new Color(220, 20, 60);
}
