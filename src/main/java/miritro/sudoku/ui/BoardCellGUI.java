/*
 * Shows one board cell as a Swing component that swaps between a 3x3 panel of candidate views,
 * while the cell's value is 0, and a large button showing the value otherwise. It listens to its
 * BoardCell: value events rebuild the layout and recolour the button, and state events only
 * recolour it. Clicking the button clears the value, asking first when the state is given or
 * certain. A popup menu on the button offers three nested actions that move the state between
 * guess, certain and given, each with its own confirmations. Colours come from
 * ApplicationPreferences, keyed on whether the cell lies in an odd or even 3x3 grouping.
 */
package miritro.sudoku.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.border.BevelBorder;

import miritro.sudoku.ApplicationPreferences;
import miritro.sudoku.domain.BoardCell;
import miritro.sudoku.domain.OptionCell;

/**
 * Acts as listener for its own button and for its BoardCell; each callback checks the event source
 * before acting.
 */
public class BoardCellGUI extends JComponent implements ActionListener, PropertyChangeListener {
  BoardCell boardCell;
  /**
   * True when the cell's grouping has an odd row-plus-column index; selects the PROP_ODD_* colour
   * keys over PROP_EVEN_* and is passed on to each OptionCellGUI.
   */
  boolean oddGrouping;
  /**
   * Sized for nine candidates; the constructor fills one slot per OptionCell, so a cell with more
   * than nine would overflow this array.
   */
  OptionCellGUI[] optionCellGUI = new OptionCellGUI[9];
  JPanel optionPanel = new JPanel(new GridLayout(3, 3)); // Used when cell is unknown
  /**
   * Only on screen while the value is nonzero; its text comes from updateLayout, and its colour
   * and tooltip from updateSelectionColor.
   */
  JButton selectionCell = new JButton();
  
  public BoardCellGUI(BoardCell boardCell, boolean oddGrouping) {
    this.boardCell = boardCell;
    this.oddGrouping = oddGrouping;

    // Registered before any view is built, so later value or state events reach propertyChange;
    // nothing here removes the listener.
    boardCell.addPropertyChangeListener(this);
    
    JMenuItem setStateToGuessItem = new JMenuItem(new SetStateToGuessAction(this));
    setStateToGuessItem.setText("Set state to 'guess'");

    JMenuItem setStateToCertainItem = new JMenuItem(new SetStateToCertainAction(this));
    setStateToCertainItem.setText("Set state to 'certain'");
    
    JMenuItem setStateToGivenItem = new JMenuItem(new SetStateToGivenAction(this));
    setStateToGivenItem.setText("Set state to 'given'");

    // build the popup menu
    JPopupMenu popupMenu = new JPopupMenu();
    popupMenu.add(setStateToGuessItem);
    popupMenu.add(setStateToCertainItem);
    popupMenu.add(setStateToGivenItem);
    
    // The popup is wired to the value button alone, not to the candidate panel.
    selectionCell.addMouseListener(new PopupListener(popupMenu));

    setLayout(new BorderLayout());
    setBorder(new BevelBorder(BevelBorder.RAISED));
    // Left transparent so the grouping panel's background colour shows through behind the cell.
    setOpaque(false);

    optionPanel.setOpaque(false);

    // Builds one candidate view per OptionCell, in array order, so the GridLayout places candidate
    // 0 at top left and fills row by row.
    OptionCell[] optionCell = boardCell.getOptionCells();
  
    for (int i = 0; i < optionCell.length; i++) {
      optionCellGUI[i] = new OptionCellGUI(boardCell, optionCell[i], oddGrouping);
      optionPanel.add(optionCellGUI[i]);
    }
    
    selectionCell.setFont(new Font("Serif", Font.BOLD, 30));
    selectionCell.setOpaque(false);
    selectionCell.addActionListener(this);
    selectionCell.setBorder(new BevelBorder(BevelBorder.RAISED));

    // Picks the initial view from the current value; the button's colour and tooltip are set only
    // by later events, since updateSelectionColor is not called here.
    updateLayout();
  }
  
  /**
   * Only the value button is handled, and it is on screen only when the cell has a value, so a
   * click always means clearing that value; the confirm dialogs block until answered.
   */
  public void actionPerformed(ActionEvent e) {
    Object source = e.getSource();
    if (source == selectionCell) {
      try {
        int state = boardCell.getState();
        // Warn if the value was given or marked certain
        if (state == BoardCell.STATE_GIVEN) {
          int option = JOptionPane.showConfirmDialog(null, "This cell's value was given.  Continue?", "Initial value already set", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
          // Closing the dialog returns CLOSED_OPTION, which counts as no.
          if (option != JOptionPane.YES_OPTION)
            return;
        } else if (state == BoardCell.STATE_CERTAIN) {
          int option = JOptionPane.showConfirmDialog(null, "You said you were certain!  Continue?", "Initial value already set", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
          if (option != JOptionPane.YES_OPTION)
            return;
        } // end if
        // The view is not switched here; it changes back to the candidate panel when the cell
        // reports PROP_VALUE to propertyChange.
        boardCell.clearValue();
      } catch (IllegalArgumentException iae) {
          // A refusal from the domain arrives as IllegalArgumentException, and its message is
          // shown to the user as is.
          JOptionPane.showMessageDialog(null, iae.getMessage(), "Unable to change value", JOptionPane.ERROR_MESSAGE, null);

      } // end try-catch
    } // end if
  } // end actionPerformed
  
  /**
   * Chooses the child by value: 0 shows the candidate panel, anything else shows the button.
   * removeAll comes first because both go in BorderLayout.CENTER, which holds one component.
   * revalidate and repaint make the swap visible after the tree changes. Example: value 7 sets the
   * text to "7" and shows the button.
   */
  public void updateLayout() {
    int value = boardCell.getValue();

    selectionCell.setText(Integer.toString(boardCell.getValue()));
    
    if (value == 0) {
      removeAll();
      add(optionPanel, BorderLayout.CENTER);
    } else {
      removeAll();
      add(selectionCell, BorderLayout.CENTER);
    } // end if

    invalidate();
    revalidate();
    repaint();
  } // end method updateLayout

  /**
   * Sets the button's foreground and tooltip from the cell state and grouping parity, reading the
   * colour from ApplicationPreferences on every call so current preferences apply; any
   * unrecognised state falls through default to the unknown colours.
   */
  public void updateSelectionColor() {
    // Get the state of this BoardCell.
    int state = boardCell.getState();

    // Switch depending on state.
    switch (state) {
      case BoardCell.STATE_GUESS:
        Color newColor = Color.YELLOW;
        if (oddGrouping) {
          newColor = (Color)ApplicationPreferences.getUniqueInstance().get(ApplicationPreferences.PROP_ODD_BOARDCELL_GUESS);
        } else {
          newColor = (Color)ApplicationPreferences.getUniqueInstance().get(ApplicationPreferences.PROP_EVEN_BOARDCELL_GUESS);
        } // end if
        selectionCell.setForeground(newColor);
        selectionCell.setToolTipText("Guess");
      break;
      case BoardCell.STATE_CERTAIN:
        newColor = Color.WHITE;
        if (oddGrouping) {
          newColor = (Color)ApplicationPreferences.getUniqueInstance().get(ApplicationPreferences.PROP_ODD_BOARDCELL_CERTAIN);
        } else {
          newColor = (Color)ApplicationPreferences.getUniqueInstance().get(ApplicationPreferences.PROP_EVEN_BOARDCELL_CERTAIN);
        } // end if
        selectionCell.setForeground(newColor);
        selectionCell.setToolTipText("Certain");
      break;
      case BoardCell.STATE_GIVEN:
        newColor = Color.GREEN;
        if (oddGrouping) {
          newColor = (Color)ApplicationPreferences.getUniqueInstance().get(ApplicationPreferences.PROP_ODD_BOARDCELL_GIVEN);
        } else {
          newColor = (Color)ApplicationPreferences.getUniqueInstance().get(ApplicationPreferences.PROP_EVEN_BOARDCELL_GIVEN);
        } // end if
        selectionCell.setForeground(newColor);
        selectionCell.setToolTipText("Given");
      break;
      case BoardCell.STATE_UNKNOWN:
      default:
        newColor = Color.RED;
        if (oddGrouping) {
          newColor = (Color)ApplicationPreferences.getUniqueInstance().get(ApplicationPreferences.PROP_ODD_BOARDCELL_UNKNOWN);
        } else {
          newColor = (Color)ApplicationPreferences.getUniqueInstance().get(ApplicationPreferences.PROP_EVEN_BOARDCELL_UNKNOWN);
        } // end if
        selectionCell.setForeground(newColor);
        selectionCell.setToolTipText("Unknown");
      break;
    } // end switch
  } // end method updateSelectionColor

  /**
   * Events from any other bean are ignored. A value change may swap panel and button, so it relays
   * out and recolours; a state change only recolours.
   */
  public void propertyChange(PropertyChangeEvent e) {
    Object source = e.getSource();
    String propertyName = e.getPropertyName();
    
    if (source == boardCell) {
      if (propertyName.equals(BoardCell.PROP_VALUE)) {
        updateLayout();
        updateSelectionColor();
      } else if (propertyName.equals(BoardCell.PROP_STATE)) {
        updateSelectionColor();
      } // end if
    } // end if
  } // end propertyChange
  
  public BoardCell getBoardCell() {
    return boardCell;
  } // end method getBoardCell


  /**
   * Asks before demoting a given or certain cell to guess; any other state changes without asking.
   * The new colour appears through the resulting PROP_STATE event.
   */
  public static class SetStateToGuessAction extends AbstractAction {
    private final BoardCellGUI cellGUI;
    
    public SetStateToGuessAction(BoardCellGUI gui) {
      cellGUI = gui;
    } // end constructor

    public void actionPerformed(ActionEvent e) {
      int state = cellGUI.boardCell.getState();
      if (state == BoardCell.STATE_GIVEN) {
        int option = JOptionPane.showConfirmDialog(null, "The value for this cell is a given.  Change the state?", "Confirm state change", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
        if (option != JOptionPane.YES_OPTION)
          return;
      } else if (state == BoardCell.STATE_CERTAIN) {
        int option = JOptionPane.showConfirmDialog(null, "You said you were certain!  Change the state?", "Confirm state change", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
        if (option != JOptionPane.YES_OPTION)
          return;
      } // end if
      cellGUI.boardCell.setState(BoardCell.STATE_GUESS);
    } // end method actionPerformed
  } // end inner class SetStateToGuessAction

  /**
   * Asks only when leaving the given state; any other state moves to certain directly.
   */
  public static class SetStateToCertainAction extends AbstractAction {
    private final BoardCellGUI cellGUI;
    
    public SetStateToCertainAction(BoardCellGUI gui) {
      cellGUI = gui;
    } // end constructor

    public void actionPerformed(ActionEvent e) {
      int state = cellGUI.boardCell.getState();
      if (state == BoardCell.STATE_GIVEN) {
        int option = JOptionPane.showConfirmDialog(null, "The value for this cell is a given.  Change the state?", "Confirm state change", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
        if (option != JOptionPane.YES_OPTION)
          return;
      } // end if
      cellGUI.boardCell.setState(BoardCell.STATE_CERTAIN);
    } // end method actionPerformed
  } // end inner class SetStateToCertainAction

  /**
   * Asks when raising a guess or certain cell to given; a cell in any other state is set without
   * asking.
   */
  public static class SetStateToGivenAction extends AbstractAction {
    private final BoardCellGUI cellGUI;
    
    public SetStateToGivenAction(BoardCellGUI gui) {
      cellGUI = gui;
    } // end constructor

    public void actionPerformed(ActionEvent e) {
      int state = cellGUI.boardCell.getState();
      if (state == BoardCell.STATE_GUESS) {
        int option = JOptionPane.showConfirmDialog(null, "Change state from guess to given??", "Confirm state change", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
        if (option != JOptionPane.YES_OPTION)
          return;
      } else if (state == BoardCell.STATE_CERTAIN) {
        int option = JOptionPane.showConfirmDialog(null, "Change state from certain to given??", "Confirm state change", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
        if (option != JOptionPane.YES_OPTION)
          return;
      } // end if
      cellGUI.boardCell.setState(BoardCell.STATE_GIVEN);
    } // end method actionPerformed
  } // end inner class SetStateToGivenAction
} // end class BoardCellGUI
