package org.peltara.gui11;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;

/**
 * A panel with a border around its contents and a title written into the top edge. A component
 * added without a String fills it.
 */
public class BorderPanel extends Panel {

	//space between the border and the contents or the title
	protected final static int MARGIN = 4;

	protected String title;
	protected int thickness;

	public BorderPanel(String title, int thickness) {
		super(new BorderLayout());
		this.title = title;
		this.thickness = thickness;
	}

	public Insets getInsets() {
		// The font is only known once the panel is in a container.
		Font font = getFont();
		int titleHeight = (font == null) ? 0 : getFontMetrics(font).getHeight();
		int side = thickness + MARGIN;
		return new Insets(titleHeight + side, side, side, side);
	}

	public void paint(Graphics g) {
		FontMetrics fm = g.getFontMetrics();
		// the top edge runs through the middle of the title
		int top = fm.getHeight() / 2;
		int width = getSize().width;
		int height = getSize().height;

		g.setColor(getForeground());
		for (int i = 0; i < thickness; i++)
			g.drawRect(i, top + i, width - 1 - 2 * i, height - 1 - top - 2 * i);

		//clear the edge behind the title
		g.setColor(getBackground());
		g.fillRect(2 * MARGIN, 0, fm.stringWidth(title) + 2 * MARGIN, fm.getHeight());
		g.setColor(getForeground());
		g.drawString(title, 3 * MARGIN, fm.getAscent());
		super.paint(g);
	}
}
