/*
 * Hosts an applet in a PeltaraApplicationFrame, and the applet's init hands image paths to an
 * ImageLoadMonitor. The callback records the images and whether it ran on the event thread. load
 * joins the monitor's thread and then flushes the event queue, so a callback queued there has run
 * before the asserts.
 */
package org.peltara.gui11;

import static org.junit.Assert.*;

import java.applet.Applet;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Image;

import org.junit.After;
import org.junit.Test;

public class ImageLoadMonitorTest {

	Image[] loaded;
	boolean onEventThread;

	/** An applet whose init loads the images through a monitor, hosted as a program hosts it. */
	class Loading extends Applet {
		String[] source;
		ImageLoadMonitor monitor;

		public void init() {
			monitor = new ImageLoadMonitor(source, createImage(350, 200), this, images -> {
				loaded = images;
				onEventThread = EventQueue.isDispatchThread();
			});
			add(monitor);
		}
	}

	Loading load(String... source) throws Exception {
		Loading applet = new Loading();
		applet.source = source;
		new PeltaraApplicationFrame(applet, null);
		// The join waits at most ten seconds, so a stuck load cannot hang the test.
		applet.monitor.thread.join(10000);
		// The empty task returns only after earlier queued events, including the callback, have
		// run.
		EventQueue.invokeAndWait(() -> { });
		return applet;
	}

	@After
	public void close() {
		for (Frame f : Frame.getFrames())
			f.dispose();
	}

	@Test
	public void handsOnTheImagesInOrder() throws Exception {
		Loading applet = load("images/vert.gif", "images/horiz.gif");
		assertEquals(2, loaded.length);
		// the toolkit hands out one image for one address
		assertSame(applet.getImage(applet.getCodeBase(), "images/horiz.gif"), loaded[1]);
		assertEquals(40, loaded[1].getWidth(null));
		assertTrue(onEventThread);
	}

	@Test
	public void stopsAtAnImageThatCannotLoad() throws Exception {
		load("images/vert.gif", "images/missing.gif");
		// When an image cannot load the callback never runs, so loaded keeps its default null.
		assertNull(loaded);
	}
}
