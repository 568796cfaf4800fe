/*
 * Builds a fresh Board and MainFrame for each test and drives them through button clicks, popup
 * menus and direct model calls, then checks both the Board cells and the cell widgets. The helpers
 * cellGUI and cell reach the same row and column in the widget grid and the model grid, so each
 * test can act on one side and assert on the other. Popup choices go through choose, which needs
 * the frame on screen. Save and open are checked as a round trip through a temporary file.
 */
package miritro.sudoku.ui;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.PrintWriter;

import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import miritro.sudoku.domain.Board;
import miritro.sudoku.domain.BoardCell;
import miritro.sudoku.domain.OptionCell;

/**
 * Drives the main window as Sudoku.main builds it, on paths that open no modal dialog.
 */
public class MainFrameTest {
  private Board board;
  private MainFrame frame;

  /**
   * A new board and frame per test keep cell values and option states from leaking between tests.
   */
  @Before
  public void setUp() {
    board = new Board();
    frame = new MainFrame(board);
  }

  @After
  public void tearDown() {
    frame.dispose();
  }

  private BoardCellGUI cellGUI(int r, int c) {
    return frame.getBoardGUI().getBoardCellGUI()[r][c];
  }

  private BoardCell cell(int r, int c) {
    return board.getBoardCells()[r][c];
  }

  /** Right-clicks the component, as the platform's popup trigger, and picks the given entry. */
  private void choose(Component component, int entry) throws Exception {
    // A popup menu can only be shown over a component that is on screen, so the frame is made
    // visible first.
    frame.setVisible(true);
    // The pressed event carries popupTrigger true, which PopupListener.maybeShowPopup needs;
    // invokeAndWait runs it on the event thread and returns once the menu is shown.
    SwingUtilities.invokeAndWait(() -> component.dispatchEvent(new MouseEvent(component, MouseEvent.MOUSE_PRESSED,
        System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK, 5, 5, 1, true, MouseEvent.BUTTON3)));
    // While a popup is open, the first element of the selected path is that popup, which is how
    // the test finds the menu without a reference to it.
    MenuElement[] path = MenuSelectionManager.defaultManager().getSelectedPath();
    assertTrue("no popup menu opened", path.length > 0 && path[0] instanceof JPopupMenu);
    JMenuItem item = (JMenuItem) ((JPopupMenu) path[0]).getComponent(entry);
    SwingUtilities.invokeAndWait(item::doClick);
  }

  @Test
  public void startShowsMenusAndEmptyBoard() {
    assertEquals("Dr. Quill's Su Do Ku Assistant", frame.getTitle());
    JMenuBar menuBar = frame.getJMenuBar();
    assertEquals("File", menuBar.getMenu(0).getText());
    assertEquals("Open", menuBar.getMenu(0).getItem(0).getText());
    assertEquals("Save", menuBar.getMenu(0).getItem(1).getText());
    assertEquals("Exit", menuBar.getMenu(0).getItem(3).getText());
    assertEquals("Board", menuBar.getMenu(1).getText());
    assertEquals("Help", menuBar.getMenu(3).getText());
    for (int r = 0; r < 9; r++)
      for (int c = 0; c < 9; c++)
        assertSame(cellGUI(r, c).optionPanel, cellGUI(r, c).getComponent(0));
    // Nine candidate buttons in the option panel, one for each number.
    assertEquals(9, cellGUI(4, 7).optionPanel.getComponentCount());
    // checkerboard groupings: (0,0) even, (0,1) odd, (1,1) even
    assertFalse(cellGUI(0, 0).oddGrouping);
    // Cell (0,3) is in the first row of boxes and the second column of boxes.
    assertTrue(cellGUI(0, 3).oddGrouping);
    assertFalse(cellGUI(4, 4).oddGrouping);
  }

  @Test
  public void clickingCandidateCyclesItsState() {
    // Index 4 is the candidate for the number 5, since index i stands for i + 1.
    OptionCellGUI button = cellGUI(0, 0).optionCellGUI[4];
    int[] expected = {OptionCell.STATE_GUESS, OptionCell.STATE_CERTAIN, OptionCell.STATE_GIVEN, OptionCell.STATE_UNKNOWN};
    String[] tips = {"Guess", "Certain", "Given", "Unknown"};
    for (int i = 0; i < expected.length; i++) {
      button.doClick();
      assertEquals(expected[i], cell(0, 0).getOptionCells()[4].getState());
      assertEquals(tips[i], button.getToolTipText());
    }
    // Four clicks bring the candidate back to Unknown, and cycling candidates never sets the
    // cell's value.
    assertEquals(0, cell(0, 0).getValue());
  }

  @Test
  public void candidatePopupSetsValueWithItsState() throws Exception {
    choose(cellGUI(2, 3).optionCellGUI[4], 1); // I'm certain ... '5'
    assertEquals(5, cell(2, 3).getValue());
    assertEquals(BoardCell.STATE_CERTAIN, cell(2, 3).getState());
    // Once a value is set, the selection cell replaces the option panel as the widget's first
    // child.
    assertSame(cellGUI(2, 3).selectionCell, cellGUI(2, 3).getComponent(0));
    assertEquals("5", cellGUI(2, 3).selectionCell.getText());
    assertEquals("Certain", cellGUI(2, 3).selectionCell.getToolTipText());

    choose(cellGUI(2, 4).optionCellGUI[6], 0); // I think ... '7'
    assertEquals(BoardCell.STATE_GUESS, cell(2, 4).getState());
    choose(cellGUI(2, 5).optionCellGUI[8], 2); // It is a given ... '9'
    assertEquals(BoardCell.STATE_GIVEN, cell(2, 5).getState());
  }

  @Test
  public void valuePopupChangesStateAndClickClearsGuess() throws Exception {
    cell(6, 6).setValue(8, BoardCell.STATE_GUESS);
    choose(cellGUI(6, 6).selectionCell, 1); // Set state to 'certain': a guess upgrades without asking
    assertEquals(BoardCell.STATE_CERTAIN, cell(6, 6).getState());
    assertEquals("Certain", cellGUI(6, 6).selectionCell.getToolTipText());

    cell(6, 6).setState(BoardCell.STATE_GUESS);
    cellGUI(6, 6).selectionCell.doClick(); // a guess clears without asking
    assertEquals(0, cell(6, 6).getValue());
    assertEquals(BoardCell.STATE_UNKNOWN, cell(6, 6).getState());
    // Clearing the value puts the option panel back in place of the selection cell.
    assertSame(cellGUI(6, 6).optionPanel, cellGUI(6, 6).getComponent(0));
  }

  @Test
  public void boardVetoesValueAlreadyInRowColumnOrSquare() {
    cell(4, 7).setValue(5, BoardCell.STATE_GIVEN);
    // (4,0) shares the row, (0,7) the column, and (3,6) the square of rows 3 to 5 and columns 6 to
    // 8.
    int[][] clashes = {{4, 0}, {0, 7}, {3, 6}};
    for (int[] at : clashes) {
      try {
        cell(at[0], at[1]).setValue(5, BoardCell.STATE_GUESS);
        fail("5 accepted at " + at[0] + "," + at[1]);
      } catch (IllegalArgumentException expected) {
        // A vetoed setValue leaves the cell empty and Unknown.
        assertEquals(0, cell(at[0], at[1]).getValue());
        assertEquals(BoardCell.STATE_UNKNOWN, cell(at[0], at[1]).getState());
      }
    }
    cell(4, 7).setValue(5, BoardCell.STATE_CERTAIN); // the same value again is no clash
    cell(0, 1).setValue(5, BoardCell.STATE_GUESS); // nor one outside its groups
    cell(4, 7).clearValue();
    cell(4, 0).setValue(5, BoardCell.STATE_GUESS); // a cleared value no longer vetoes
  }

  @Test
  public void calculateRulesOutPlacedNumbersByStateAndClearResets() {
    cell(4, 7).setValue(5, BoardCell.STATE_GIVEN);
    cell(0, 0).setValue(2, BoardCell.STATE_GUESS);
    frame.calculateImpossibilities();
    // The given 5 at (4,7) marks option index 4 with the given state in every cell of its row,
    // column and square.
    assertEquals(OptionCell.STATE_GIVEN, cell(4, 0).getOptionCells()[4].getState()); // row
    assertEquals(OptionCell.STATE_GIVEN, cell(8, 7).getOptionCells()[4].getState()); // column
    assertEquals(OptionCell.STATE_GIVEN, cell(3, 6).getOptionCells()[4].getState()); // square
    // The filled cell itself rules out all its other numbers, here option index 0 for the number
    // 1.
    assertEquals(OptionCell.STATE_GIVEN, cell(4, 7).getOptionCells()[0].getState()); // other numbers
    // The guessed 2 at (0,0) marks the 2 in (0,8), in the same row, only as a guess.
    assertEquals(OptionCell.STATE_GUESS, cell(0, 8).getOptionCells()[1].getState());
    // Cell (5,5) shares no row, column or square with (4,7) or (0,0), so both its options stay
    // Unknown.
    assertEquals(OptionCell.STATE_UNKNOWN, cell(5, 5).getOptionCells()[4].getState());
    assertEquals(OptionCell.STATE_UNKNOWN, cell(5, 5).getOptionCells()[1].getState());
    // a certain 2 in column 8 raises the guess to certain
    cell(8, 8).setValue(2, BoardCell.STATE_CERTAIN);
    frame.calculateImpossibilities();
    // Column 8 now also holds the certain 2 at (8,8), and the stronger state wins for (0,8).
    assertEquals(OptionCell.STATE_CERTAIN, cell(0, 8).getOptionCells()[1].getState());

    frame.clearImpossibilities();
    for (BoardCell[] row : board.getBoardCells())
      for (BoardCell each : row)
        for (OptionCell option : each.getOptionCells())
          assertEquals(OptionCell.STATE_UNKNOWN, option.getState());
    // Clearing resets only the option states and keeps placed values.
    assertEquals(5, cell(4, 7).getValue());
  }

  @Test
  public void savedBoardOpensTheSameInNewFrame() throws Exception {
    cell(0, 0).setValue(1, BoardCell.STATE_GIVEN);
    cell(4, 4).setValue(9, BoardCell.STATE_CERTAIN);
    cell(8, 8).setValue(3, BoardCell.STATE_GUESS);
    cell(1, 1).getOptionCells()[6].setState(OptionCell.STATE_CERTAIN);
    File file = File.createTempFile("board", ".txt");
    file.deleteOnExit();
    frame.saveBoard(file);

    MainFrame other = new MainFrame(new Board());
    // The value placed here before opening must be gone afterwards, because the saved board has
    // nothing at (0,1).
    other.getBoardGUI().getBoard().getBoardCells()[0][1].setValue(1, BoardCell.STATE_GUESS); // old board, cleared first
    other.openBoard(file);
    BoardCell[][] opened = other.getBoardGUI().getBoard().getBoardCells();
    // Every cell must match in value, state and all nine option states.
    for (int r = 0; r < 9; r++)
      for (int c = 0; c < 9; c++) {
        assertEquals(cell(r, c).getValue(), opened[r][c].getValue());
        assertEquals(cell(r, c).getState(), opened[r][c].getState());
        for (int i = 0; i < 9; i++)
          assertEquals(cell(r, c).getOptionCells()[i].getState(), opened[r][c].getOptionCells()[i].getState());
      }
    // The opened board also refreshes the widgets, so the selection cell shows the loaded 9.
    assertEquals("9", other.getBoardGUI().getBoardCellGUI()[4][4].selectionCell.getText());
    other.dispose();
  }

  @Test(expected = IllegalArgumentException.class)
  public void openingClashingBoardIsVetoed() throws Exception {
    File file = File.createTempFile("clash", ".txt");
    file.deleteOnExit();
    // The file holds the same line twice, which openBoard is expected to reject with the
    // IllegalArgumentException that Board raises for a clashing value.
    try (PrintWriter out = new PrintWriter(file)) {
      out.println("4 1 0 0 0 0 0 0 0 0 0");
      out.println("4 1 0 0 0 0 0 0 0 0 0");
    }
    frame.openBoard(file);
  }
}
