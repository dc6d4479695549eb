package org.peltara.gui11;

import java.applet.Applet;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;

import org.peltara.listeners.ImageLoader;

/**
 * Shows how far the loading of an applet's images has got, and hands the images to the loader
 * once all of them have loaded. The loading starts when the monitor is added to a shown
 * container, away from the AWT event thread; init2 is called on the event thread.
 */
public class ImageLoadMonitor extends Canvas implements Runnable {

	protected String[] source;
	protected Image outputArea;
	protected Applet applet;
	protected ImageLoader loader;
	protected Thread thread = null;

	/**
	 * @param   source       the images' names, relative to the applet's code base
	 * @param   outputArea   the off-screen image the progress is drawn into
	 * @param   applet       the applet the images are loaded for
	 * @param   loader       handed the images, in the order of source, once all have loaded
	 */
	public ImageLoadMonitor(String[] source, Image outputArea, Applet applet, ImageLoader loader) {
		this.source = source;
		this.outputArea = outputArea;
		this.applet = applet;
		this.loader = loader;
	}

	public void addNotify() {
		super.addNotify();
		if (thread == null) {
			thread = new Thread(this, "ImageLoadMonitor");
			thread.start();
		}
	}

	public void run() {
		final Image[] images = new Image[source.length];
		MediaTracker tracker = new MediaTracker(this);
		showProgress("Loading images: 0 of " + source.length);
		for (int i = 0; i < source.length; i++) {
			images[i] = applet.getImage(applet.getCodeBase(), source[i]);
			tracker.addImage(images[i], i);
			try {
				tracker.waitForID(i);
			} catch (InterruptedException e) {
				return;
			}
			if (tracker.isErrorID(i)) {
				showProgress("Could not load " + source[i]);
				return;
			}
			showProgress("Loading images: " + (i + 1) + " of " + source.length);
		}
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				loader.init2(images);
			}
		});
	}  // run

	protected void showProgress(String message) {
		Graphics g = outputArea.getGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, outputArea.getWidth(this), outputArea.getHeight(this));
		g.setColor(Color.black);
		g.drawString(message, 20, outputArea.getHeight(this) / 2);
		g.dispose();
		repaint();
	}

	public void update(Graphics g) {
		paint(g);
	}

	public void paint(Graphics g) {
		g.drawImage(outputArea, 0, 0, this);
	}
}
