/*
 * Each test starts a fresh sorter, drags shapes from the loose pile onto bar places and checks
 * three things: the bar counts from getCurrent, the wrong flag and, when the score board is shown,
 * its current score text. Together the tests cover correct drops, drops on another category's bar,
 * drops off the graph and a full bar of ten. They also cover reset, a new set, make-your-own mode,
 * sorting by color and the vertical graph.
 */
import static org.junit.Assert.*;

import java.awt.Point;
import java.awt.image.BufferedImage;

import org.junit.Test;

import org.peltara.gui11.Colors;
import org.peltara.gui11.ScoreBoard;

public class BarCanvasTest extends SorterTestCase {

	@Test
	public void sortingCountsAndScores() throws Exception {
		BarGraphSorter app = start();
		BarCanvas bc = app.bc;
		click((java.awt.Button) field(app, "bShowScore"));
		ScoreBoard board = board(app);

		// loose finds the first pile entry of category 2, and dragTo drops it at slot(2, 0),
		// because bar 2 still holds 0 shapes.
		dragTo(bc, loose(bc, 2), 2);
		assertArrayEquals(new int[] {0, 0, 1, 0}, bc.getCurrent());
		// The tally's value for bar 2 follows the canvas count.
		assertEquals(1, app.tally.vals[2]);
		assertFalse(bc.wrong);
		assertEquals("1 out of 1", text(board, "lCurScore", 0));

		// another category's bar: the shape goes back to the pile
		int entry = loose(bc, 1);
		Point home = new Point(bc.pile[entry].x, bc.pile[entry].y);
		dragTo(bc, entry, 3);
		assertArrayEquals(new int[] {0, 0, 1, 0}, bc.getCurrent());
		assertTrue(bc.wrong);
		assertEquals(home, new Point(bc.pile[entry].x, bc.pile[entry].y));
		assertEquals("1 out of 2", text(board, "lCurScore", 0));

		// off the graph
		drag(bc, home.x, home.y, 340, 5);
		// A drop off the graph clears the wrong flag, keeps the shape in the pile and leaves the
		// score at 1 out of 2, so it is not counted as an answer.
		assertFalse(bc.wrong);
		assertNotNull(bc.pile[entry]);
		assertEquals("1 out of 2", text(board, "lCurScore", 0));
	}

	@Test
	public void fullBarTakesNoMore() throws Exception {
		BarGraphSorter app = start();
		BarCanvas bc = app.bc;
		// In make-your-own mode pile entry 0 stays filled after each drop, so the same entry can
		// be dragged ten times.
		click(app.bMakeOwn);
		for (int i = 0; i < 10; i++)
			dragTo(bc, 0, 0);
		// slot(0, 9) is the tenth place, which is already taken, so this eleventh drop must leave
		// the count at 10 and must not be marked wrong.
		Point last = bc.slot(0, 9);
		drag(bc, bc.pile[0].x, bc.pile[0].y, last.x, last.y);
		assertEquals(10, bc.getCurrent()[0]);
		assertFalse(bc.wrong);
	}

	@Test
	public void newSetResetAndMakeOwn() throws Exception {
		BarGraphSorter app = start();
		BarCanvas bc = app.bc;
		int[] cells = bc.cells.clone();
		dragTo(bc, loose(bc, 0), 0);
		click(app.bReset);
		assertArrayEquals(new int[4], bc.getCurrent());
		assertArrayEquals(cells, bc.cells);
		assertEquals(cells.length, bc.pile.length);
		dragTo(bc, loose(bc, 0), 0);
		click(app.bNewSet);
		assertArrayEquals(new int[4], bc.getCurrent());
		assertFalse(java.util.Arrays.equals(cells, bc.cells));

		click(app.bMakeOwn);
		assertEquals("Make Your Own", app.setLabel.getText());
		assertFalse(app.bNewSet.isVisible());
		assertEquals(4, bc.pile.length);
		dragTo(bc, 3, 3);
		dragTo(bc, 3, 3);
		assertArrayEquals(new int[] {0, 0, 0, 2}, bc.getCurrent());
		assertNotNull(bc.pile[3]);
	}

	@Test
	public void sortByColorAndVerticalGraph() throws Exception {
		BarGraphSorter app = start();
		BarCanvas bc = app.bc;
		// Index 1 is the second picture of the sort selector, which switches to sorting by color.
		select(app.isSort, 1);
		assertTrue(bc.clrchk);
		assertEquals("Colors", field(app.tally, "rowName"));
		// The tally pictures follow the order red, blue, green, orange, and the centre pixel of
		// each must match its color.
		int[] colors = {Colors.red.getRGB(), Colors.blue.getRGB(), Colors.green.getRGB(), Colors.orange.getRGB()};
		for (int c = 0; c < 4; c++) {
			BufferedImage pic = (BufferedImage) app.tally.pics[c];
			assertEquals(colors[c], pic.getRGB(pic.getWidth() / 2, pic.getHeight() / 2));
		}
		int entry = loose(bc, 1);
		// In color mode the loose entry of category 1 carries color value 2 and belongs on bar 1.
		assertEquals(2, bc.pile[entry].color);
		dragTo(bc, entry, 1);
		assertArrayEquals(new int[] {0, 1, 0, 0}, bc.getCurrent());

		// Switching to vertical keeps the counts, and the placed shape moves to its place in the
		// new layout.
		select(app.isOrientation, 1);
		assertTrue(bc.inverted);
		assertArrayEquals(new int[] {0, 1, 0, 0}, bc.getCurrent());
		VShape placed = bc.bars[1][0];
		assertEquals(bc.slot(1, 0), new Point(placed.x, placed.y));
		// the bars rise: the next place is above the first
		assertTrue(bc.slot(1, 1).y < bc.slot(1, 0).y);
		dragTo(bc, loose(bc, 2), 2);
		assertArrayEquals(new int[] {0, 1, 1, 0}, bc.getCurrent());
	}
}
