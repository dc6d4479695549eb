package org.peltara.gui11;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

/**
 * A horizontal line across the whole width, to be added with "Fill".
 */
public class HorizontalRule extends Canvas {

	public Dimension getPreferredSize() {
		return new Dimension(10, 6);
	}

	public void paint(Graphics g) {
		g.setColor(Color.black);
		g.drawLine(0, getSize().height / 2, getSize().width, getSize().height / 2);
	}
}
