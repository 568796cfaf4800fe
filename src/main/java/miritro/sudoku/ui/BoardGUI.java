/*
 * Lays out the 81 cell views of a Board as a 3x3 grid of grouping panels, each itself a 3x3 grid.
 * Grouping backgrounds alternate by parity, and each BoardCellGUI gets the same parity so its
 * colours match its grouping's background.
 */
package miritro.sudoku.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

import miritro.sudoku.ApplicationPreferences;
import miritro.sudoku.domain.Board;
import miritro.sudoku.domain.BoardCell;

public class BoardGUI extends JComponent {
  Board board;
  BoardCellGUI[][] boardCellGUI = new BoardCellGUI[9][9];

  public BoardGUI(Board board) {
    this.board = board;
    
    setLayout(new GridLayout(3, 3));
    
    JPanel[][] groupingPanel = new JPanel[3][3];

    // Create the 3x3 grouping panels with alternating backgrounds
    for (int r = 0; r < 3; r++) {
      for (int c = 0; c < 3; c++) {
        groupingPanel[r][c] = new JPanel(new GridLayout(3, 3));
        groupingPanel[r][c].setOpaque(true);
        // Added in row-major order, so the outer GridLayout shows panel [r][c] at row r, column c.
        add(groupingPanel[r][c]);
        
        // Parity of the grouping index: (0,0) is even, (0,1) odd and (1,1) even, giving a
        // checkerboard.
        int total = r + c;
        if (total % 2 == 0)
          groupingPanel[r][c].setBackground((Color) ApplicationPreferences.getUniqueInstance().get(ApplicationPreferences.PROP_EVEN_BACKGROUND));
        else
          groupingPanel[r][c].setBackground((Color) ApplicationPreferences.getUniqueInstance().get(ApplicationPreferences.PROP_ODD_BACKGROUND));
        
        groupingPanel[r][c].setBorder(new BevelBorder(BevelBorder.RAISED));
      } // end loop
    } // end loop
    
    // Expects a 9x9 array, since both loops below run to 9.
    BoardCell[][] boardCell = board.getBoardCells();
    
    for (int r = 0; r < 9; r++) {
      for (int c = 0; c < 9; c++) {
        // Find the grouping this cell belongs to and whether it is odd
        int groupRow = r / 3;
        int groupCol = c / 3;
        int sum = groupRow + groupCol;
        boolean isOdd = (sum % 2 != 0);
        
        boardCellGUI[r][c] = new BoardCellGUI(boardCell[r][c], isOdd);
        groupingPanel[groupRow][groupCol].add(boardCellGUI[r][c]);
      } // end loop
    } // end loop
    
  }

  /**
   * A fixed size, which the enclosing frame's pack() uses.
   */
  public Dimension getPreferredSize() {
    return new Dimension(500, 500);
  }

  public BoardCellGUI[][] getBoardCellGUI() {
    return boardCellGUI;
  }

  public Board getBoard() {
    return board;
  }
} // end class BoardGUI
