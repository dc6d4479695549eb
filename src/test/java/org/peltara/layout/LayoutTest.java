/*
 * Lays out panels of canvases with fixed preferred sizes under StackLayout, HStackLayout and
 * FlexGridLayout. It then compares each component's bounds and the panel's preferred size against
 * worked numbers.
 */
package org.peltara.layout;

import static org.junit.Assert.*;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.Rectangle;

import org.junit.Test;

public class LayoutTest {

	/** Lays out components of the given sizes, added with the given strings, in a panel. */
	static Panel lay(LayoutManager layout, int width, int height, Object... placedSizes) {
		Panel p = new Panel(layout);
		// placedSizes is read as triples of constraint, width and height, and a null constraint is
		// allowed.
		for (int i = 0; i < placedSizes.length; i += 3) {
			Canvas c = new Canvas();
			c.setPreferredSize(new Dimension((Integer) placedSizes[i + 1], (Integer) placedSizes[i + 2]));
			p.add((String) placedSizes[i], c);
		}
		p.setSize(width, height);
		// The layout is called directly because the panel is never shown.
		layout.layoutContainer(p);
		return p;
	}

	static void assertBounds(Panel p, int... xywh) {
		for (int i = 0; i < p.getComponentCount(); i++) {
			Component c = p.getComponent(i);
			assertEquals("component " + i, new Rectangle(xywh[4 * i], xywh[4 * i + 1], xywh[4 * i + 2],
				xywh[4 * i + 3]), c.getBounds());
		}
	}

	@Test
	public void stackLayout() {
		Panel p = lay(new StackLayout("North"), 100, 200, "Left", 20, 10, "East", 30, 10, "Fill", 10, 10,
			"Center", 40, 10, null, 20, 10);
		// Components stack at y 0, 14, 28, 42, 56: each is 10 high with a 4 gap. Left sits at x 0,
		// East at 100-30=70, Fill stretches to 100, Center at (100-40)/2=30, and the null
		// constraint centres at (100-20)/2=40.
		assertBounds(p, 0, 0, 20, 10, 70, 14, 30, 10, 0, 28, 100, 10, 30, 42, 40, 10, 40, 56, 20, 10);
		// The preferred width is the widest, 40, and the height is 5*10 + 4*4 = 66.
		assertEquals(new Dimension(40, 66), p.getPreferredSize());
		// South puts a 66-high component at 200-66=134, and the default centres it at
		// (200-66)/2=67.
		assertEquals(134, lay(new StackLayout("South"), 100, 200, "West", 10, 66).getComponent(0).getY());
		assertEquals(67, lay(new StackLayout(), 100, 200, "West", 10, 66).getComponent(0).getY());
	}

	@Test
	public void hStackLayout() {
		Panel p = lay(new HStackLayout("West"), 200, 100, "North", 10, 20, "Bottom", 10, 30, "Fill", 10, 10,
			null, 10, 40);
		// Along the row, x is 0, 14, 28, 42. North sits at y 0, Bottom at 100-30=70, Fill takes
		// the full 100, and the null constraint centres at (100-40)/2=30. The preferred size is
		// 4*10 + 3*4 = 52 by 40.
		assertBounds(p, 0, 0, 10, 20, 14, 70, 10, 30, 28, 0, 10, 100, 42, 30, 10, 40);
		assertEquals(new Dimension(52, 40), p.getPreferredSize());
		// East places the 52-wide row at 200-52=148.
		assertEquals(148, lay(new HStackLayout("East"), 200, 100, "Top", 52, 10).getComponent(0).getX());
		// "North" is no place along a row: the row is centred
		assertEquals(74, lay(new HStackLayout("North"), 200, 100, "Top", 52, 10).getComponent(0).getX());
	}

	@Test
	public void flexGridLayout() {
		Panel p = lay(new FlexGridLayout(2, 2), 100, 100, "West", 10, 10, "East", 30, 20, "Fill", 20, 5,
			"Center", 5, 5);
		// Columns are 20 and 30 wide and rows 20 and 5 high, from the largest sizes, with no gap
		// and no stretch to 100. West is centred vertically at y 5, East fills x 20 to 50, and
		// Center sits at 20 + (30-5)/2 = 32.
		assertBounds(p, 0, 5, 10, 10, 20, 0, 30, 20, 0, 20, 20, 5, 32, 20, 5, 5);
		assertEquals(new Dimension(50, 25), p.getPreferredSize());
	}
}
