/*
 * Drives ScoreBoard directly through its package-visible fields and checks when answers are
 * counted, how totals carry over and how percentages round.
 */
package org.peltara.gui11;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;

public class ScoreBoardTest {

	ScoreBoard board;

	@After
	public void close() {
		if (board != null)
			board.dispose();
	}

	@Test
	public void countsOnlyWhileShownOrSentBack() {
		board = new ScoreBoard("Now", "All", new String[] {"a", "b"}, "Score", true,
			new java.applet.Applet(), null);
		// An answer given before the board is shown is not counted.
		board.correct(0);
		assertEquals(0, board.totalAnswers);
		board.setVisible(true);
		board.correct(0);
		board.wrong(1);
		board.actionPerformed(new java.awt.event.ActionEvent(board.bBack, 0, ""));
		assertFalse(board.isVisible());
		board.correct(1);
		assertEquals(3, board.totalAnswers);
		assertEquals(2, board.curTotalCorrect);
		board.setVisible(false);
		board.wrong(0);
		assertEquals(3, board.totalAnswers);
	}

	@Test
	public void boardWithoutCategories() {
		board = new ScoreBoard(new String[] {"a", "b"}, "Score", true);
		board.setVisible(true);
		board.correct(1);
		board.wrong(1);
		// newProblem carries the current result into the running score of row 1 and the total.
		board.newProblem();
		assertEquals("1 out of 2", board.lScore[1].lines[0]);
		assertEquals("1 out of 2", board.lTotalScore.lines[0]);
		// reset(0) clears totalAnswers but leaves row 1's count at 2.
		board.reset(0);
		assertEquals(0, board.totalAnswers);
		assertEquals(2, board.answers[1]);
		board.dispose();

		board = new ScoreBoard(new String[] {"only"}, "Score", true);
		// A board with a single row has no total field.
		assertNull(board.lTotal);
	}

	@Test
	public void reportPercentRounds() {
		// Percentages round to nearest, so 2 of 3 gives 67 and 1 of 3 gives 33, while zero answers
		// give 0.
		assertEquals(67, ScoreBoard.reportPercent(2, 3));
		assertEquals(33, ScoreBoard.reportPercent(1, 3));
		assertEquals(0, ScoreBoard.reportPercent(0, 0));
	}
}
