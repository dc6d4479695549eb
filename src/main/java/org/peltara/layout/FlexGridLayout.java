package org.peltara.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Hashtable;

/**
 * Fills a grid row by row in the order added. Each column is as wide as its widest component and
 * each row as tall as its tallest. The String given with add() places a component in its cell:
 * "West" at the left, "East" at the right, "Fill" over the whole cell, anything else centred.
 */
public class FlexGridLayout implements LayoutManager {

	protected final static String[] WEST = {"West"};
	protected final static String[] EAST = {"East"};

	protected int rows, cols;
	protected Hashtable<Component, String> places = new Hashtable<Component, String>();

	public FlexGridLayout(int rows, int cols) {
		this.rows = rows;
		this.cols = cols;
	}

	public void addLayoutComponent(String name, Component comp) {
		places.put(comp, name);
	}

	public void removeLayoutComponent(Component comp) {
		places.remove(comp);
	}

	/**
	 * The widths of the columns followed by the heights of the rows; more components than the
	 * grid was made for add rows.
	 */
	protected int[] cellSizes(Component[] comps) {
		int numRows = Math.max(rows, (comps.length + cols - 1) / cols);
		int[] sizes = new int[cols + numRows];
		for (int i = 0; i < comps.length; i++) {
			Dimension d = comps[i].getPreferredSize();
			sizes[i % cols] = Math.max(sizes[i % cols], d.width);
			sizes[cols + i / cols] = Math.max(sizes[cols + i / cols], d.height);
		}
		return sizes;
	}

	public Dimension preferredLayoutSize(Container parent) {
		int[] sizes = cellSizes(parent.getComponents());
		int width = 0;
		int height = 0;
		for (int i = 0; i < sizes.length; i++) {
			if (i < cols)
				width += sizes[i];
			else
				height += sizes[i];
		}
		Insets in = parent.getInsets();
		return new Dimension(width + in.left + in.right, height + in.top + in.bottom);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	public void layoutContainer(Container parent) {
		Component[] comps = parent.getComponents();
		int[] sizes = cellSizes(comps);
		Insets in = parent.getInsets();
		int x = in.left;
		int y = in.top;
		for (int i = 0; i < comps.length; i++) {
			int cellWidth = sizes[i % cols];
			int cellHeight = sizes[cols + i / cols];
			Dimension d = comps[i].getPreferredSize();
			String place = places.get(comps[i]);
			if ("Fill".equals(place))
				comps[i].setBounds(x, y, cellWidth, cellHeight);
			else
				comps[i].setBounds(x + StackLayout.offset(place, WEST, EAST, cellWidth - d.width),
					y + (cellHeight - d.height) / 2, d.width, d.height);
			x += cellWidth;
			//next row
			if (i % cols == cols - 1) {
				x = in.left;
				y += cellHeight;
			}
		}
	}
}
