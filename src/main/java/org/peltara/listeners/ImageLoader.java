package org.peltara.listeners;

import java.awt.Image;

/**
 * Is handed the images it asked for once all of them have loaded.
 */
public interface ImageLoader {

	/**
	 * Called on the AWT event thread with the images in the order they were asked for.
	 */
	public void init2(Image[] images);
}
