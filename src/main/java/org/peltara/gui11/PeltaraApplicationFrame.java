package org.peltara.gui11;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MenuBar;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

/**
 * The frame that hosts an applet when it runs as a program. It plays the page's part: the
 * applet has no parameters, and its code base and document base are the working directory.
 */
public class PeltaraApplicationFrame extends Frame {

	/** The applet's size, the same as on its page */
	public final static int APPLETWIDTH = 600;
	public final static int APPLETHEIGHT = 450;

	protected Applet applet;

	public PeltaraApplicationFrame(Applet applet, MenuBar menu) {
		this.applet = applet;
		setMenuBar(menu);
		applet.setStub(new Stub());
		setLayout(new BorderLayout());
		add("Center", applet);

		//the insets are only known once the frame is displayable
		addNotify();
		Insets in = getInsets();
		setSize(APPLETWIDTH + in.left + in.right, APPLETHEIGHT + in.top + in.bottom);
		applet.setSize(APPLETWIDTH, APPLETHEIGHT);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				PeltaraApplicationFrame.this.applet.stop();
				PeltaraApplicationFrame.this.applet.destroy();
				dispose();
				System.exit(0);
			}
		});
		setVisible(true);

		applet.init();
		applet.start();
	}  // constructor

	/**
	 * The page's part: no parameters, the working directory as the code and document base, and
	 * images from the default toolkit.
	 */
	protected class Stub implements AppletStub, AppletContext {

		public boolean isActive() {
			return true;
		}

		public URL getDocumentBase() {
			try {
				return new File(System.getProperty("user.dir")).toURI().toURL();
			} catch (MalformedURLException e) {
				return null;
			}
		}

		public URL getCodeBase() {
			return getDocumentBase();
		}

		public String getParameter(String name) {
			return null;
		}

		public AppletContext getAppletContext() {
			return this;
		}

		public void appletResize(int width, int height) {
			applet.setSize(width, height);
		}

		public AudioClip getAudioClip(URL url) {
			return null;
		}

		public Image getImage(URL url) {
			return Toolkit.getDefaultToolkit().getImage(url);
		}

		public Applet getApplet(String name) {
			return null;
		}

		public Enumeration<Applet> getApplets() {
			Vector<Applet> applets = new Vector<Applet>();
			applets.addElement(applet);
			return applets.elements();
		}

		public void showDocument(URL url) {
		}

		public void showDocument(URL url, String target) {
		}

		public void showStatus(String status) {
		}

		public void setStream(String key, InputStream stream) {
		}

		public InputStream getStream(String key) {
			return null;
		}

		public Iterator<String> getStreamKeys() {
			return new Vector<String>().iterator();
		}
	}  // Stub
}
