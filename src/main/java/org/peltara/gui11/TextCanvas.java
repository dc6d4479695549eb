package org.peltara.gui11;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * A fixed size area of text. A single line is drawn vertically centred, at the left (align 0),
 * centred (1) or at the right (2); several lines are drawn centred, one under another, spread
 * over the height.
 */
public class TextCanvas extends Canvas {

	protected String[] lines;
	protected int align;
	protected Dimension size;
	//when set, the font drawn with, whatever font the container has
	protected Font hardFont = null;

	public TextCanvas(String text, int width, int height, int align) {
		this(new String[] {text}, width, height);
		this.align = align;
	}

	public TextCanvas(String[] lines, int width, int height) {
		this.lines = lines;
		this.align = 1;
		size = new Dimension(width, height);
	}

	public void setText(String text) {
		lines = new String[] {text};
		repaint();
	}

	public void setHardFont(Font font) {
		hardFont = font;
		repaint();
	}

	public Dimension getPreferredSize() {
		return size;
	}

	public Dimension getMinimumSize() {
		return size;
	}

	public void paint(Graphics g) {
		if (hardFont != null)
			g.setFont(hardFont);
		else
			g.setFont(getFont());
		FontMetrics fm = g.getFontMetrics();
		int width = getSize().width;
		int lineHeight = getSize().height / lines.length;

		for (int i = 0; i < lines.length; i++) {
			int x = 0;
			if (align == 1)
				x = (width - fm.stringWidth(lines[i])) / 2;
			else if (align == 2)
				x = width - fm.stringWidth(lines[i]);
			// the baseline that centres the letters in the line's share of the height
			int y = i * lineHeight + (lineHeight + fm.getAscent() - fm.getDescent()) / 2;
			g.drawString(lines[i], x, y);
		}
	}
}
