import java.awt.Button;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;

import org.junit.After;

import org.peltara.gui11.PeltaraApplicationFrame;
import org.peltara.gui11.ScoreBoard;

/**
 * Starts BarGraphSorter as its main() does and works it as a user would, with events dispatched
 * on the AWT event thread.
 */
public abstract class SorterTestCase {

	protected BarGraphSorter start() throws Exception {
		BarGraphSorter.main(new String[0]);
		BarGraphSorter app = null;
		for (Frame f : Frame.getFrames())
			if (f instanceof PeltaraApplicationFrame && f.isDisplayable())
				app = (BarGraphSorter) f.getComponent(0);
		return waitForInit2(app);
	}

	protected BarGraphSorter waitForInit2(BarGraphSorter app) throws Exception {
		for (int i = 0; i < 200 && app.bc == null; i++)
			Thread.sleep(50);
		// init2 runs in one event, so it has finished once the event thread is free again
		onEdt(() -> { });
		return app;
	}

	@After
	public void closeWindows() {
		for (Frame f : Frame.getFrames())
			f.dispose();
	}

	protected void onEdt(Runnable r) throws Exception {
		EventQueue.invokeAndWait(r);
	}

	protected void click(Button b) throws Exception {
		onEdt(() -> b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel())));
	}

	/** Chooses the first or second picture of a selector. */
	protected void select(ImageSelector s, int index) throws Exception {
		mouse(s, MouseEvent.MOUSE_RELEASED, s.getSize().width * (1 + 2 * index) / 4, 5);
	}

	protected void mouse(Component c, int id, int x, int y) throws Exception {
		onEdt(() -> c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, x, y, 1, false,
			MouseEvent.BUTTON1)));
	}

	protected void drag(BarCanvas bc, int x, int y, int toX, int toY) throws Exception {
		mouse(bc, MouseEvent.MOUSE_PRESSED, x, y);
		mouse(bc, MouseEvent.MOUSE_DRAGGED, (x + toX) / 2, (y + toY) / 2);
		mouse(bc, MouseEvent.MOUSE_RELEASED, toX, toY);
	}

	/** The index in the set of a loose shape of the category. */
	protected int loose(BarCanvas bc, int cat) {
		for (int i = 0; i < bc.pile.length; i++)
			if (bc.pile[i] != null && bc.cats[i] == cat)
				return i;
		throw new AssertionError("no loose shape of category " + cat);
	}

	/** Drags the loose shape of the set entry onto the next place of a bar. */
	protected void dragTo(BarCanvas bc, int entry, int bar) throws Exception {
		VShape s = bc.pile[entry];
		java.awt.Point p = bc.slot(bar, bc.getCurrent()[bar]);
		drag(bc, s.x, s.y, p.x, p.y);
	}

	protected static Object field(Object o, String name) throws Exception {
		for (Class<?> c = o.getClass(); ; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
				if (c.getSuperclass() == null)
					throw e;
			}
		}
	}

	protected ScoreBoard board(BarGraphSorter app) throws Exception {
		return (ScoreBoard) field(app, "scoreBoard");
	}

	/** The text of one of the board's TextCanvas fields, or of one element of an array of them. */
	protected static String text(ScoreBoard board, String name, int row) throws Exception {
		Object canvas = field(board, name);
		if (row >= 0)
			canvas = ((Object[]) canvas)[row];
		return ((String[]) field(canvas, "lines"))[0];
	}
}
