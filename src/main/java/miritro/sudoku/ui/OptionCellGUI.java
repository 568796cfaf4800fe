/*
 * Renders one candidate number of a board cell as a clickable button whose border, text color and
 * tooltip follow the OptionCell's state, with colors taken from ApplicationPreferences for the odd
 * or even grouping. A plain click cycles the OptionCell through its states. A popup menu offers
 * three actions that instead write the number into the BoardCell as a guess, certain or given
 * value. The button listens to its OptionCell, and its look is refreshed only through updateState,
 * which runs once at construction and again on each state change reported by that OptionCell.
 */
package miritro.sudoku.ui;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.border.BevelBorder;

import miritro.sudoku.ApplicationPreferences;
import miritro.sudoku.domain.BoardCell;
import miritro.sudoku.domain.OptionCell;

public class OptionCellGUI extends JButton implements ActionListener, PropertyChangeListener {

	OptionCell optionCell;

	BoardCell boardCell;

	/**
	 * Chooses between the PROP_ODD_* and PROP_EVEN_* preference colors in updateState; fixed at
	 * construction.
	 */
	boolean oddGrouping;

	public OptionCellGUI(BoardCell boardCell, OptionCell optionCell, boolean oddGrouping) {
		super();

		this.oddGrouping = oddGrouping;
		this.optionCell = optionCell;
		this.boardCell = boardCell;
		setText(Integer.toString(optionCell.getNumber()));
		// Registering before the first updateState means no state change is missed between reading
		// the state and listening for it; the explicit call then paints the current state without
		// waiting for an event.
		this.optionCell.addPropertyChangeListener(this);
		updateState();

		setOpaque(false);

		JMenuItem setGuessItem = new JMenuItem(new SetGuessAction(this));
		setGuessItem.setText("I think this cell's value is '" + this.optionCell.getNumber() + "'");
		JMenuItem setCertainItem = new JMenuItem(new SetCertainAction(this));
		setCertainItem.setText("I'm certain this cell's value is '" + this.optionCell.getNumber() + "'");
		JMenuItem setGivenItem = new JMenuItem(new SetGivenAction(this));
		setGivenItem.setText("It is a given that this cell's value is '" + this.optionCell.getNumber() + "'");

		JPopupMenu popupMenu = new JPopupMenu();
		popupMenu.add(setGuessItem);
		popupMenu.add(setCertainItem);
		popupMenu.add(setGivenItem);

		// The popup decides the BoardCell value, while the ActionListener handles ordinary clicks
		// by cycling the OptionCell state.
		addMouseListener(new PopupListener(popupMenu));
		addActionListener(this);

	}

	/**
	 * Maps the current state to border, foreground and tooltip: unknown is raised, the other three
	 * states are lowered, and any unrecognised state is drawn exactly like unknown. Preference
	 * values are cast to Color, so each color property must hold a Color.
	 */
	private void updateState() {
		int state = optionCell.getState();
		switch (state) {
		case OptionCell.STATE_GUESS:
			Color newColor = Color.YELLOW;
			if (oddGrouping) {
				newColor = (Color) ApplicationPreferences.getUniqueInstance().get(ApplicationPreferences.PROP_ODD_OPTIONCELL_GUESS);
			} else {
				newColor = (Color) ApplicationPreferences.getUniqueInstance().get(ApplicationPreferences.PROP_EVEN_OPTIONCELL_GUESS);
			}
			setBorder(new BevelBorder(BevelBorder.LOWERED));
			setForeground(newColor);
			setToolTipText("Guess");
			break;
		case OptionCell.STATE_UNKNOWN:
			newColor = Color.WHITE;
			if (oddGrouping) {
				newColor = (Color) ApplicationPreferences.getUniqueInstance().get(ApplicationPreferences.PROP_ODD_OPTIONCELL_UNKNOWN);
			} else {
				newColor = (Color) ApplicationPreferences.getUniqueInstance().get(ApplicationPreferences.PROP_EVEN_OPTIONCELL_UNKNOWN);
			}
			setBorder(new BevelBorder(BevelBorder.RAISED));
			setForeground(newColor);
			setToolTipText("Unknown");
			break;
		case OptionCell.STATE_CERTAIN:
			newColor = Color.GREEN;
			if (oddGrouping) {
				newColor = (Color) ApplicationPreferences.getUniqueInstance().get(ApplicationPreferences.PROP_ODD_OPTIONCELL_CERTAIN);
			} else {
				newColor = (Color) ApplicationPreferences.getUniqueInstance().get(ApplicationPreferences.PROP_EVEN_OPTIONCELL_CERTAIN);
			}
			setBorder(new BevelBorder(BevelBorder.LOWERED));
			setForeground(newColor);
			setToolTipText("Certain");
			break;

		case OptionCell.STATE_GIVEN:
			newColor = Color.BLACK;
			if (oddGrouping) {
				newColor = (Color) ApplicationPreferences.getUniqueInstance().get(ApplicationPreferences.PROP_ODD_OPTIONCELL_GIVEN);
			} else {
				newColor = (Color) ApplicationPreferences.getUniqueInstance().get(ApplicationPreferences.PROP_EVEN_OPTIONCELL_GIVEN);
			}
			setBorder(new BevelBorder(BevelBorder.LOWERED));
			setForeground(newColor);
			setToolTipText("Given");
			break;

		default:
			newColor = Color.WHITE;
			if(oddGrouping){
				newColor = (Color) ApplicationPreferences.getUniqueInstance().get(ApplicationPreferences.PROP_ODD_OPTIONCELL_UNKNOWN);}
			else{
				newColor = (Color) ApplicationPreferences.getUniqueInstance().get(ApplicationPreferences.PROP_EVEN_OPTIONCELL_UNKNOWN);
			}
			setBorder(new BevelBorder(BevelBorder.RAISED));
			setForeground(newColor);
			setToolTipText("Unknown");
		}
	}

	public void propertyChange(PropertyChangeEvent e) {
		Object source = e.getSource();
		String propertyName = e.getPropertyName();

		// Ignores events from other sources and other properties, so only a state change of this
		// button's own OptionCell triggers a repaint.
		if (source == optionCell && propertyName.equals(OptionCell.PROP_STATE)) {
			updateState();
		}
	}

	/**
	 * Writes the option number into the BoardCell as a guess; if setValue throws
	 * IllegalArgumentException, its message is shown in an error dialog instead of propagating to
	 * the Swing event thread.
	 */
	public static class SetGuessAction extends AbstractAction {
		private final OptionCellGUI gui;

		public SetGuessAction(OptionCellGUI gui) {
			this.gui = gui;
		}

		public void actionPerformed(ActionEvent e) {
			try {
				gui.boardCell.setValue(gui.optionCell.getNumber(), BoardCell.STATE_GUESS);
			} catch (IllegalArgumentException iae) {
				JOptionPane.showMessageDialog(null, iae.getMessage(), "Unable to change value", JOptionPane.ERROR_MESSAGE, null);
			}
		}
	}

	/**
	 * Same as SetGuessAction but stores the number with BoardCell.STATE_GIVEN.
	 */
	public static class SetGivenAction extends AbstractAction {
		private final OptionCellGUI gui;

		public SetGivenAction(OptionCellGUI gui) {
			this.gui = gui;
		}

		public void actionPerformed(ActionEvent e) {

			try {
				gui.boardCell.setValue(gui.optionCell.getNumber(), BoardCell.STATE_GIVEN);
			} catch (IllegalArgumentException iae) {
				JOptionPane.showMessageDialog(null, iae.getMessage(), "Unable to change value", JOptionPane.ERROR_MESSAGE, null);
			}
		}
	}

	/**
	 * Same as SetGuessAction but stores the number with BoardCell.STATE_CERTAIN.
	 */
	public static class SetCertainAction extends AbstractAction {
		private final OptionCellGUI gui;

		public SetCertainAction(OptionCellGUI gui) {
			this.gui = gui;
		}

		public void actionPerformed(ActionEvent e) {

			try {
				gui.boardCell.setValue(gui.optionCell.getNumber(), BoardCell.STATE_CERTAIN);
			} catch (IllegalArgumentException iae) {
				JOptionPane.showMessageDialog(null, iae.getMessage(), "Unable to change value", JOptionPane.ERROR_MESSAGE, null);
			}
		}
	}

	// Cycles unknown -> guess -> certain -> given -> unknown
	private void toggleState() {
		int state = optionCell.getState();
		switch (state) {
		case OptionCell.STATE_GUESS:
			optionCell.setState(OptionCell.STATE_CERTAIN);
			break;
		case OptionCell.STATE_UNKNOWN:
			optionCell.setState(OptionCell.STATE_GUESS);
			break;
		case OptionCell.STATE_CERTAIN:
			optionCell.setState(OptionCell.STATE_GIVEN);
			break;
		case OptionCell.STATE_GIVEN:
			optionCell.setState(OptionCell.STATE_UNKNOWN);
			break;
		// Any state outside the four known ones restarts the cycle at unknown.
		default:
			optionCell.setState(OptionCell.STATE_UNKNOWN);
		}
	}

	/**
	 * A click only changes the OptionCell; the button's look follows through propertyChange if the
	 * OptionCell reports the new state.
	 */
	public void actionPerformed(ActionEvent e) {
		toggleState();
	}

}
