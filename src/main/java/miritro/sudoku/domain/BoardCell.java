/*
 * Models one square of the grid: its value, where 0 means empty, a state saying how that value was
 * obtained, and nine option cells for the candidate numbers 1 to 9. Value changes go first to
 * vetoable listeners, which may refuse them, and only then are stored and announced to property
 * listeners, followed by the new state. The option cells are changed separately through
 * clearImpossibilities and promoteToState.
 */
package miritro.sudoku.domain;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;

public class BoardCell
{
    /**
     * Slot i holds the option cell for number i + 1.
     */
    OptionCell[] optionCell = new OptionCell[9];

    public static final int STATE_UNKNOWN = 0; // it hasn't been logically determined, but it hasn't been "guessed" at either.
    public static final int STATE_GIVEN = 1;  // it was given to us.
    public static final int STATE_CERTAIN = 2; // we can prove that this is the only value to appear in this cell.
    public static final int STATE_GUESS = 3;  // the cell's value is a guess.

    int value = 0;
    int state = STATE_UNKNOWN;
    int x;
    int y;

    public static final String PROP_VALUE = "Value";
    public static final String PROP_STATE = "State";

    private PropertyChangeSupport changes = new PropertyChangeSupport(this);
    private VetoableChangeSupport vetos = new VetoableChangeSupport(this);

    public BoardCell(int x, int y)
    {
        this.x = x;
        this.y = y;

        optionCell[0] = new OptionCell(1);
        optionCell[1] = new OptionCell(2);
        optionCell[2] = new OptionCell(3);
        optionCell[3] = new OptionCell(4);
        optionCell[4] = new OptionCell(5);
        optionCell[5] = new OptionCell(6);
        optionCell[6] = new OptionCell(7);
        optionCell[7] = new OptionCell(8);
        optionCell[8] = new OptionCell(9);
    } // constructor

    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        changes.addPropertyChangeListener(listener);
    } // addPropertyChangeListener

    public void removePropertyChangeListener(PropertyChangeListener listener)
    {
        changes.removePropertyChangeListener(listener);
    } // removePropertyChangeListener

    public void addVetoableChangeListener(VetoableChangeListener listener)
    {
        vetos.addVetoableChangeListener(listener);
    } // addVetoableChangeListener
    
    public void removeVetoableChangeListener(VetoableChangeListener listener)
    {
      vetos.removeVetoableChangeListener(listener);
    } // removeVetoableChangeListener

    /**
     * Value 0 is never vetoed by the collections.
     */
    public void clearValue()
    {
        setValue(0, STATE_UNKNOWN);
    } // clearValue

    public void setValue(int newValue, int newState)
    {
        int oldValue = value;
        try
        {
            // Asked before anything changes; a veto leaves value and state untouched and reaches
            // the caller as an IllegalArgumentException carrying the veto message. The support
            // class skips listeners when old and new values are equal, so setting the current
            // value again is never vetoed.
            vetos.fireVetoableChange(PROP_VALUE, oldValue, newValue);
        } catch (PropertyVetoException e)
        {
          throw new IllegalArgumentException(e.getMessage());
        }

        value = newValue;
        changes.firePropertyChange(PROP_VALUE, oldValue, newValue);

        // The state is set after the value event, so property listeners see the new value while
        // the old state is still in place.
        setState(newState);
    } // setValue

    public void setState(int newState)
    {
        // No veto listener is asked here, so any int is accepted.
        int oldState = state;
        state = newState;
        changes.firePropertyChange(PROP_STATE, oldState, newState);

    } // setState

    public OptionCell[] getOptionCells()
    {
        return optionCell;
    } // getOptionCells

    public int getValue()
    {
    	return value;
    } // getValue
    
    public int getX()
    {
        return x;
    }
    
    public int getY()
    {
        return y;
    }

    public int getState()
    {
        return state;
    }
    
    public void clearImpossibilities()
    {
      OptionCell[] optionCell = getOptionCells();
      for (int i = 0; i < optionCell.length; i++)
      {
        optionCell[i].setState(OptionCell.STATE_UNKNOWN);
      }
    } // clearImpossibilities

    /**
     * Matches by number rather than by index and promotes only that option; a value outside 1 to 9
     * matches nothing. The state is passed unchanged to OptionCell.promoteToState, which compares
     * it to OptionCell's constants, and those number GUESS and GIVEN the other way round from this
     * class's.
     */
    public void promoteToState(int value, int state)
    {
        OptionCell [] optionCell = getOptionCells();
		for(int i = 0; i < optionCell.length; i++)
		{
			if(optionCell[i].getNumber() == value)
			{
				optionCell[i].promoteToState(state);
			}
		}
    }

}
