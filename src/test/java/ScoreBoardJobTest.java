/*
 * Follows the score board through a session. One correct drop and one wrong drop go onto bar 0,
 * then a new set clears the current score but keeps the running score. Closing the board asks for
 * confirmation, and cancelling keeps the scores while confirming hides the board and clears them.
 */
import static org.junit.Assert.*;

import java.awt.Button;

import org.junit.Test;

import org.peltara.gui11.ScoreBoard;

public class ScoreBoardJobTest extends SorterTestCase {

	@Test
	public void keepScoreThroughTheSorter() throws Exception {
		BarGraphSorter app = start();
		BarCanvas bc = app.bc;
		Button showScore = (Button) field(app, "bShowScore");
		ScoreBoard board = board(app);
		click(showScore);
		assertTrue(board.isShowing());
		// While the board is open the button reads "Show Score", and after a confirmed close it
		// reads "Keep Score" again.
		assertEquals("Show Score", showScore.getLabel());

		dragTo(bc, loose(bc, 0), 0);
		// A category 1 shape on bar 0 is wrong, which makes row 0 read 1 out of 2 (50%) and leaves
		// row 1 at 0 out of 0.
		dragTo(bc, loose(bc, 1), 0);
		for (String name : new String[] {"lCurScore", "lScore"}) {
			assertEquals("1 out of 2", text(board, name, 0));
			assertEquals("0 out of 0", text(board, name, 1));
		}
		assertEquals("50%", text(board, "lCurPercent", 0));
		assertEquals("50%", text(board, "lPercent", 0));
		assertEquals("1 out of 2", text(board, "lCurTotalScore", -1));
		assertEquals("50%", text(board, "lTotalPercent", -1));

		click(app.bNewSet);
		assertEquals("0 out of 0", text(board, "lCurScore", 0));
		assertEquals("1 out of 2", text(board, "lScore", 0));

		// Close first shows the warning panel rather than hiding the board.
		click((Button) field(board, "bClose"));
		assertTrue(((java.awt.Panel) field(board, "pWarning")).isVisible());
		click((Button) field(board, "bCancel"));
		assertTrue(board.isShowing());
		assertEquals("1 out of 2", text(board, "lScore", 0));

		click((Button) field(board, "bClose"));
		click((Button) field(board, "bConfirm"));
		assertFalse(board.isVisible());
		assertEquals("0 out of 0", text(board, "lScore", 0));
		assertEquals("Keep Score", showScore.getLabel());
	}
}
