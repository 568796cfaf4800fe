/*
 * Drives a modal prompt loop over the board's cell widgets and writes each accepted answer
 * straight into the BoardCell as a given value; cancelling stops the walk but keeps cells already
 * set.
 */
package miritro.sudoku.ui;

import java.awt.Color;

import javax.swing.JOptionPane;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

import miritro.sudoku.domain.BoardCell;

/**
 * Provides a way to specify an initial value for those cells which aren't blank.
 */
public class SetGivenValuesWizard {

	/**
	 * Prompts for all 81 cells in row-major order, outlining the current one in red. Answers are
	 * stored as given values.
	 */
	public static void setGivenValues(BoardGUI boardGUI) {

		BoardCellGUI[][] boardCellGUI = boardGUI.getBoardCellGUI();

		for (int r = 0; r < 9; r++) {

			for (int c = 0; c < 9; c++) {

				Border border = boardCellGUI[r][c].getBorder();
				boardCellGUI[r][c].setBorder(new LineBorder(Color.RED, 2));

				boolean repeatQuestion = true;
				while (repeatQuestion) {

					// Labels are 1-based, so r = 0, c = 0 is shown as cell '1,1'.
					int rowLabel = r + 1;
					int colLabel = c + 1;

					String initialValue = JOptionPane.showInputDialog(null, new StringBuffer("Enter the initial value for cell '").append(
							rowLabel).append(",").append(colLabel).append("' (hit return for no value):").toString(),
							"Load initial values", JOptionPane.QUESTION_MESSAGE);
					int intVal = 0;

					// Cancel returns null: restore this cell's border and abandon the remaining
					// cells.
					if (initialValue == null) {
						boardCellGUI[r][c].setBorder(border);
						return;
					}

					if (initialValue.length() == 0) {
						repeatQuestion = false;
						continue;
					}
					try {
						intVal = Integer.parseInt(initialValue);
						boardCellGUI[r][c].getBoardCell().setValue(intVal, BoardCell.STATE_GIVEN);
						repeatQuestion = false;
					} catch (NumberFormatException e) {
						repeatQuestion = false;
					} catch (IllegalArgumentException e) {
						JOptionPane.showMessageDialog(null, e.getMessage(), "Unable to set value for cell", JOptionPane.ERROR_MESSAGE, null);
					}
				}
				boardCellGUI[r][c].setBorder(border);
			}
		}
	}
}
