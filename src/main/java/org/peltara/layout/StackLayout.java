package org.peltara.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Hashtable;

/**
 * Lays its components out top to bottom in the order added, each at its preferred size, with a
 * small gap between neighbours. The String given with add() places a component across the
 * width: "Left" or "West" at the left, "Right" or "East" at the right, "Fill" across the whole
 * width, anything else centred. The String given to the constructor places the whole stack in a
 * taller container: "North" at the top, "South" at the bottom, anything else in the middle.
 */
public class StackLayout implements LayoutManager {

	/** The space between two neighbours */
	public final static int GAP = 4;

	//the words that place a component at the start or the end across the stack
	protected String[] start = {"Left", "West"};
	protected String[] end = {"Right", "East"};
	//the words that place the whole stack at the start or the end along it
	protected String[] stackStart = {"North"};
	protected String[] stackEnd = {"South"};
	//false: top to bottom, true: left to right
	protected boolean horizontal = false;

	protected String position;
	protected Hashtable<Component, String> places = new Hashtable<Component, String>();

	public StackLayout(String position) {
		this.position = position;
	}

	public StackLayout() {
		this("Center");
	}

	public void addLayoutComponent(String name, Component comp) {
		places.put(comp, name);
	}

	public void removeLayoutComponent(Component comp) {
		places.remove(comp);
	}

	public Dimension preferredLayoutSize(Container parent) {
		Component[] comps = parent.getComponents();
		int along = 0;
		int across = 0;
		for (int i = 0; i < comps.length; i++) {
			Dimension d = comps[i].getPreferredSize();
			along += (horizontal ? d.width : d.height) + (i > 0 ? GAP : 0);
			across = Math.max(across, horizontal ? d.height : d.width);
		}
		Insets in = parent.getInsets();
		if (horizontal)
			return new Dimension(along + in.left + in.right, across + in.top + in.bottom);
		return new Dimension(across + in.left + in.right, along + in.top + in.bottom);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	public void layoutContainer(Container parent) {
		Insets in = parent.getInsets();
		Dimension size = parent.getSize();
		Dimension pref = preferredLayoutSize(parent);
		int across, pos;
		if (horizontal) {
			across = size.height - in.top - in.bottom;
			pos = in.left + offset(position, stackStart, stackEnd, size.width - pref.width);
		} else {
			across = size.width - in.left - in.right;
			pos = in.top + offset(position, stackStart, stackEnd, size.height - pref.height);
		}

		Component[] comps = parent.getComponents();
		for (int i = 0; i < comps.length; i++) {
			Dimension d = comps[i].getPreferredSize();
			int length = horizontal ? d.width : d.height;
			int width = horizontal ? d.height : d.width;
			String place = places.get(comps[i]);
			int off = offset(place, start, end, across - width);
			if ("Fill".equals(place)) {
				off = 0;
				width = across;
			}
			if (horizontal)
				comps[i].setBounds(pos, in.top + off, length, width);
			else
				comps[i].setBounds(in.left + off, pos, width, length);
			pos += length + GAP;
		}
	}

	/**
	 * Where a thing goes in the free space: 0 for a start word, all of it for an end word, half
	 * of it for anything else.
	 */
	static int offset(String place, String[] start, String[] end, int free) {
		for (int i = 0; i < start.length; i++)
			if (start[i].equals(place))
				return 0;
		for (int i = 0; i < end.length; i++)
			if (end[i].equals(place))
				return free;
		return free / 2;
	}
}
