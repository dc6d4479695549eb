package org.peltara.util11;

import java.awt.Graphics;

/**
 * Static drawing routines that AWT's Graphics lacks: thick lines and circles.
 */
public class Drawing {

	/**
	 * Draws a line width pixels thick, as width one pixel lines side by side.
	 */
	public static void drawLine(Graphics g, int x1, int y1, int x2, int y2, int width) {
		for (int i = 0; i < width; i++) {
			//the lines lie above and below a flat line, left and right of a steep one
			int offset = i - (width - 1) / 2;
			if (Math.abs(x2 - x1) >= Math.abs(y2 - y1))
				g.drawLine(x1, y1 + offset, x2, y2 + offset);
			else
				g.drawLine(x1 + offset, y1, x2 + offset, y2);
		}
	}  // drawLine

	/**
	 * Fills the circle of radius r around (cx, cy).
	 */
	public static void fillCircle(Graphics g, int cx, int cy, int r) {
		g.fillOval(cx - r, cy - r, 2 * r, 2 * r);
	}

	/**
	 * Draws the outline, width pixels thick, of the circle of radius r around (cx, cy).
	 */
	public static void drawCircle(Graphics g, int cx, int cy, int r, int width) {
		for (int i = 0; i < width; i++)
			g.drawOval(cx - r + i, cy - r + i, 2 * (r - i), 2 * (r - i));
	}
}
