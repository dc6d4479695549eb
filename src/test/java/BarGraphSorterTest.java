/*
 * Checks that start shows every control with a nonzero width and that applet page parameters name
 * the set label. Also checks that the exit-menu handler declines other actions and that turning
 * make-your-own on does not alter the total score.
 */
import static org.junit.Assert.*;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.File;
import java.lang.reflect.Proxy;
import java.net.URL;

import org.junit.Test;

import org.peltara.gui11.MenuCreator;
import org.peltara.gui11.ScoreBoard;

public class BarGraphSorterTest extends SorterTestCase {

	@Test
	public void startShowsTheSorter() throws Exception {
		BarGraphSorter app = start();
		Component[] parts = {app.bc, app.tally, app.isSort, app.isOrientation, app.bNewSet, app.bReset,
			app.bMakeOwn, (Component) field(app, "bShowScore")};
		for (Component c : parts)
			assertTrue(c + " is shown", c.isShowing() && c.getWidth() > 0);
		assertEquals(4, app.bc.getCurrent().length);
	}

	@Test
	public void pageParametersNameTheSetLabel() throws Exception {
		BarGraphSorter app = new BarGraphSorter();
		URL base = new File(".").getCanonicalFile().toURI().toURL();
		// One proxy answers as both AppletStub and AppletContext. getParameter returns "Own" for
		// make_own_label and "Random" for any other name, so the label shows which parameter was
		// read.
		Object page = Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class<?>[] {AppletStub.class, AppletContext.class}, (proxy, m, args) -> {
				switch (m.getName()) {
					case "getParameter": return args[0].equals("make_own_label") ? "Own" : "Random";
					case "getCodeBase": case "getDocumentBase": return base;
					// Returning the proxy itself sends context calls to the same handler.
					case "getAppletContext": return proxy;
					case "getImage": return Toolkit.getDefaultToolkit().getImage((URL) args[0]);
					// isActive gets an explicit answer because a null for a boolean return would
					// fail to unbox.
					case "isActive": return true;
					default: return null;
				}
			});
		Frame host = new Frame();
		host.add(app);
		host.setSize(600, 450);
		host.setVisible(true);
		// The stub is set before init, so the parameters are readable when init runs.
		app.setStub((AppletStub) page);
		// init and start run on the event thread, and waitForInit2 then waits for the canvas to
		// exist.
		onEdt(() -> { app.init(); app.start(); });
		waitForInit2(app);
		assertEquals("Random", app.setLabel.getText());
		click(app.bMakeOwn);
		assertEquals("Own", app.setLabel.getText());
	}

	@Test
	public void exitMenuLeavesOtherEventsAlone() throws Exception {
		BarGraphSorter app = start();
		// processExitEvent returns false for an action that is not the exit command.
		assertFalse(MenuCreator.processExitEvent(new ActionEvent(app.bNewSet, ActionEvent.ACTION_PERFORMED,
			"New Set")));
	}

	@Test
	public void makeOwnToggleRefreshesTheSnapshot() throws Exception {
		BarGraphSorter app = start();
		BarCanvas bc = app.bc;
		click((java.awt.Button) field(app, "bShowScore"));
		dragTo(bc, loose(bc, 0), 0);
		click(app.bMakeOwn);
		ScoreBoard board = board(app);
		String before = text(board, "lTotalScore", -1);
		// a click on an empty spot of the graph
		mouse(bc, java.awt.event.MouseEvent.MOUSE_PRESSED, 250, 100);
		mouse(bc, java.awt.event.MouseEvent.MOUSE_RELEASED, 250, 100);
		// The one correct drop before the toggle gives 1 out of 1, and neither the toggle nor the
		// empty click changes it.
		assertEquals("1 out of 1", before);
		assertEquals(before, text(board, "lTotalScore", -1));
	}
}
