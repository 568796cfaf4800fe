package miritro.sudoku.ui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.NoSuchElementException;
import java.util.Scanner;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import miritro.sudoku.domain.Board;
import miritro.sudoku.domain.BoardCell;
import miritro.sudoku.domain.BoardCellCollection;
import miritro.sudoku.domain.OptionCell;

/**
 * The main window, with File, Board and Help menus around the board view. It also holds the
 * board-wide possibility calculations.
 */
public class MainFrame extends JFrame {
    private BoardGUI boardGUI;
    private CalculatePossibilitiesAction calculatePossibilitiesAction = new CalculatePossibilitiesAction(this);
    private ClearPossibilityCalculationsAction clearPossibilityCalculationsAction = new ClearPossibilityCalculationsAction(this);
    private ExitApplicationAction exitApplicationAction = new ExitApplicationAction(this);
    private OpenBoardAction openBoardAction = new OpenBoardAction(this);
    private SaveBoardAction saveBoardAction = new SaveBoardAction(this);
    private SetGivensAction setGivensAction = new SetGivensAction(this);

    public MainFrame(Board board) {
      super();
      
      // Build menu bar
      JMenuBar menuBar = new JMenuBar();

      JMenuItem calculatePossibilitiesItem = new JMenuItem(calculatePossibilitiesAction);
      calculatePossibilitiesItem.setText("Calculate Possibilities");
      
      JMenuItem clearPossibilityCalculationsItem = new JMenuItem(clearPossibilityCalculationsAction);
      clearPossibilityCalculationsItem.setText("Clear Possbility Calculations");

      JMenuItem exitApplicationItem = new JMenuItem(exitApplicationAction);
      exitApplicationItem.setText("Exit");
      
      JMenuItem saveBoardItem = new JMenuItem(saveBoardAction);
      saveBoardItem.setText("Save");

      JMenuItem openBoardItem = new JMenuItem(openBoardAction);
      openBoardItem.setText("Open");
      
      JMenuItem setGivensItem = new JMenuItem(setGivensAction);
      setGivensItem.setText("'Set Given Values' Wizard");
      
      // Both Help items use actions from the shared Help instance.
      JMenuItem buildInfoItem = new JMenuItem(Help.getUniqueInstance().getShowBuildInfoAction());
      buildInfoItem.setText("Build Information");
      
      JMenuItem onlineDocItem = new JMenuItem(Help.getUniqueInstance().getShowInstructionsAction());
      onlineDocItem.setText("Online Documentation");
      
      JMenu boardMenu = new JMenu("Board");
      boardMenu.add(calculatePossibilitiesItem);
      boardMenu.add(clearPossibilityCalculationsItem);
      boardMenu.addSeparator();
      boardMenu.add(setGivensItem);

      JMenu fileMenu = new JMenu("File");
      fileMenu.add(openBoardItem);
      fileMenu.add(saveBoardItem);
      fileMenu.addSeparator();
      fileMenu.add(exitApplicationItem);
      
      JMenu helpMenu = new JMenu("Help");
      helpMenu.add(onlineDocItem);
      helpMenu.add(buildInfoItem);

      menuBar.add(fileMenu);
      menuBar.add(boardMenu);
      // The glue pushes the Help menu to the right edge.
      menuBar.add(Box.createHorizontalGlue());
      menuBar.add(helpMenu);
      
      setJMenuBar(menuBar);
      
      // End build menu bar
      
      JPanel mainPanel = new JPanel();
      mainPanel.setLayout(new BorderLayout());

      boardGUI = new BoardGUI(board);
      mainPanel.add(boardGUI, BorderLayout.CENTER);
      
      setContentPane(mainPanel);

      setTitle("Dr. Quill's Su Do Ku Assistant");
      // Closing the window does nothing, so the only exit is File > Exit, which calls System.exit.
      setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
      // pack sizes the frame from BoardGUI's preferred 500x500 plus the menu bar.
      pack();
    } // end constructor
   
    public BoardGUI getBoardGUI() {
      return boardGUI;
    } // end method getBoardGUI
    
    public void exitApplication() {
      System.exit(0);
    } // end method exitApplication
    
    /**
     * For every cell with a value, marks that value as ruled out in its square, column and row,
     * and marks every other number as ruled out in the cell itself. Stronger cell certainty maps
     * to a higher option state: given 1 becomes 3, certain 2 becomes 2, and guess 3 becomes 1.
     */
    public void calculateImpossibilities() {
      Board board = boardGUI.getBoard();
      BoardCellCollection[] squareCollection = board.getSquareCollection();
      BoardCellCollection[] verticalCollection = board.getVerticalCollection();
      BoardCellCollection[] horizontalCollection = board.getHorizontalCollection();
      BoardCell[][] boardCells = board.getBoardCells();

      for (int r = 0; r < 9; r++) {
        for (int c = 0; c < 9; c++) {
          BoardCell cell = boardCells[r][c];
          // Value 0 means unknown and contributes nothing.
          if (cell.getValue() != 0) {
            int value = cell.getValue();
            int state = cell.getState();
            // Map the cell state (1 given, 2 certain, 3 guess) to an option state
            int optionState = OptionCell.STATE_UNKNOWN;
            switch (state) {
              case BoardCell.STATE_GIVEN:
                optionState = OptionCell.STATE_GIVEN;
              break;
              case BoardCell.STATE_CERTAIN:
                optionState = OptionCell.STATE_CERTAIN;
              break;
              case BoardCell.STATE_GUESS:
                optionState = OptionCell.STATE_GUESS;
              break;
              // An unrecognised state leaves optionState at 0.
              default:
              break;
            } // end switch
            
            // This cell has a value.  Mark every other number as eliminated here
            OptionCell[] cellOptionCells = cell.getOptionCells();
            for (int i = 0; i < cellOptionCells.length; i++) {
              if (cellOptionCells[i].getNumber() != value) 
                cellOptionCells[i].promoteToState(optionState);
            } // end loop
            
            // Eliminate as possibility in the square collection
            for (int i = 0; i < squareCollection.length; i++) {
              // Each collection is scanned with contains() to find the ones holding this cell. For
              // example, a 5 at (4,7) reaches its square, column 7 and row 4. The cell itself is
              // in each of them, so its own option for 5 is passed to promoteToState as well.
              if (squareCollection[i].contains(cell)) {
                BoardCell[] collectionCells = squareCollection[i].getBoardCells();
                for (int j = 0; j < collectionCells.length; j++) {
                  collectionCells[j].promoteToState(value, optionState);
                } // end loop
              } // end if
            } // end loop
            
            // Eliminate as possibility in the vertical collection
            for (int i = 0; i < verticalCollection.length; i++) {
              if (verticalCollection[i].contains(cell)) {
                BoardCell[] collectionCells = verticalCollection[i].getBoardCells();
                for (int j = 0; j < collectionCells.length; j++) {
                  collectionCells[j].promoteToState(value, optionState);
                } // end loop
              } // end if
            } // end loop
            
            // Eliminate as possibility in the horizontal collection
            for (int i = 0; i < horizontalCollection.length; i++) {
              if (horizontalCollection[i].contains(cell)) {
                BoardCell[] collectionCells = horizontalCollection[i].getBoardCells();
                for (int j = 0; j < collectionCells.length; j++) {
                  collectionCells[j].promoteToState(value, optionState);
                } // end loop
              } // end if
            } // end loop
          } // end if
        } // end loop c
      } // end loop r
    } // end method calculateImpossibilities

    /**
     * Asks every cell to clear its calculated impossibilities. Cell values and states are left to
     * the cells themselves.
     */
    public void clearImpossibilities() {
      Board board = boardGUI.getBoard();
      BoardCell[][] boardCell = board.getBoardCells();

      for (int r = 0; r < 9; r++) {
        for (int c = 0; c < 9; c++) {
          boardCell[r][c].clearImpossibilities();
        } // end loop
      } // end loop
    } // end method clearImpossibilities

    /**
     * Asks for a file and reads the board from it. Cancel does nothing; a file that can't be read,
     * a bad number or a value that the board vetoes is shown as an error dialog.
     */
    public void openBoard() {
      JFileChooser chooser = new JFileChooser();
      if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
        try {
          openBoard(chooser.getSelectedFile());
        } catch (IOException | IllegalArgumentException e) {
          JOptionPane.showMessageDialog(this, e.getMessage(), "Unable to open board", JOptionPane.ERROR_MESSAGE, null);
        } catch (NoSuchElementException e) { // a missing or non-numeric entry
          JOptionPane.showMessageDialog(this, "The file is not a saved board.", "Unable to open board", JOptionPane.ERROR_MESSAGE, null);
        } // end try-catch
      } // end if
    } // end method openBoard

    /**
     * Reads a file written by saveBoard. Every value is cleared first, so the old board can't veto
     * the new one; the views follow through their listeners.
     */
    public void openBoard(File file) throws IOException {
      BoardCell[][] boardCell = boardGUI.getBoard().getBoardCells();

      try (Scanner in = new Scanner(file)) {
        for (int r = 0; r < 9; r++) {
          for (int c = 0; c < 9; c++) {
            boardCell[r][c].clearValue();
          } // end loop
        } // end loop
        for (int r = 0; r < 9; r++) {
          for (int c = 0; c < 9; c++) {
            boardCell[r][c].setValue(in.nextInt(), in.nextInt());
            OptionCell[] optionCell = boardCell[r][c].getOptionCells();
            for (int i = 0; i < optionCell.length; i++) {
              optionCell[i].setState(in.nextInt());
            } // end loop
          } // end loop
        } // end loop
      } // end try
    } // end method openBoard

    /**
     * Asks for a file and writes the board to it. Cancel does nothing.
     */
    public void saveBoard() {
      JFileChooser chooser = new JFileChooser();
      if (chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
        try {
          saveBoard(chooser.getSelectedFile());
        } catch (IOException e) {
          JOptionPane.showMessageDialog(this, e.getMessage(), "Unable to save board", JOptionPane.ERROR_MESSAGE, null);
        } // end try-catch
      } // end if
    } // end method saveBoard

    /**
     * Writes one line per cell in row-major order: its value and state, then its nine candidates'
     * states, separated by spaces.
     */
    public void saveBoard(File file) throws IOException {
      BoardCell[][] boardCell = boardGUI.getBoard().getBoardCells();

      try (PrintWriter out = new PrintWriter(new FileWriter(file))) {
        for (int r = 0; r < 9; r++) {
          for (int c = 0; c < 9; c++) {
            out.print(boardCell[r][c].getValue() + " " + boardCell[r][c].getState());
            OptionCell[] optionCell = boardCell[r][c].getOptionCells();
            for (int i = 0; i < optionCell.length; i++) {
              out.print(" " + optionCell[i].getState());
            } // end loop
            out.println();
          } // end loop
        } // end loop
      } // end try
    } // end method saveBoard

    // -------------------------------------------
    // Begin inner classes for Actions
    // -------------------------------------------

    private static class ExitApplicationAction extends AbstractAction {
      private final MainFrame frame;

      ExitApplicationAction(MainFrame frame) {
        this.frame = frame;
      } // end constructor
      
      public void actionPerformed(ActionEvent e) {
        frame.exitApplication();
      } // end method actionPerformed
    } // end inner class ExitApplicationAction


    private static class CalculatePossibilitiesAction extends AbstractAction {
      private final MainFrame frame;

      CalculatePossibilitiesAction(MainFrame frame) {
        this.frame = frame;
      } // end constructor
      
      public void actionPerformed(ActionEvent e) {
        frame.calculateImpossibilities();
      } // end method actionPerformed
    } // end inner class CalculatePossibilitiesAction


    private static class ClearPossibilityCalculationsAction extends AbstractAction {
      private final MainFrame frame;

      ClearPossibilityCalculationsAction(MainFrame frame) {
        this.frame = frame;
      } // end constructor
      
      public void actionPerformed(ActionEvent e) {
        frame.clearImpossibilities();
      } // end method actionPerformed
    } // end inner class ClearPossibilityCalculationsAction


    private static class OpenBoardAction extends AbstractAction {
      private final MainFrame frame;

      OpenBoardAction(MainFrame frame) {
        this.frame = frame;
      } // end constructor
      
      public void actionPerformed(ActionEvent e) {
        frame.openBoard();
      } // end method actionPerformed
    } // end inner class OpenBoardAction


    private static class SaveBoardAction extends AbstractAction {
      private final MainFrame frame;

      SaveBoardAction(MainFrame frame) {
        this.frame = frame;
      } // end constructor
      
      public void actionPerformed(ActionEvent e) {
        frame.saveBoard();
      } // end method actionPerformed
    } // end inner class SaveBoardAction


    private static class SetGivensAction extends AbstractAction {
      private final MainFrame frame;

      SetGivensAction(MainFrame frame) {
        this.frame = frame;
      } // end constructor
      
      public void actionPerformed(ActionEvent e) {
        // The wizard works on the board view rather than on the Board directly.
        SetGivenValuesWizard.setGivenValues(frame.boardGUI);
      } // end method actionPerformed
    } // end inner class SetGivensAction
} // end class MainFrame
