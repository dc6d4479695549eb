package org.peltara.gui11;

import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Builds the menu bar of an applet that runs as a program, and handles its Exit item.
 */
public class MenuCreator {

	/** The label and action command of the Exit item */
	public final static String EXIT = "Exit";

	/**
	 * A menu bar with a File menu that holds only an Exit item, whose events go to the listener.
	 */
	public static MenuBar createOnlyExitMenu(ActionListener al) {
		MenuItem exit = new MenuItem(EXIT);
		exit.addActionListener(al);
		Menu file = new Menu("File");
		file.add(exit);
		MenuBar menu = new MenuBar();
		menu.add(file);
		return menu;
	}  // createOnlyExitMenu

	/**
	 * Ends the program for the Exit item's event; every other event is left to the caller.
	 *
	 * @return   true if the event was the Exit item's
	 */
	public static boolean processExitEvent(ActionEvent ae) {
		if (!(ae.getSource() instanceof MenuItem) || !EXIT.equals(ae.getActionCommand()))
			return false;
		System.exit(0);
		return true;
	}  // processExitEvent
}
