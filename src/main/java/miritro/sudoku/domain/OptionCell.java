/*
 * Represents one candidate number inside a board cell, together with a state telling how strongly
 * that number is held, and announces each state change to property listeners. setState overwrites
 * the state unconditionally, while promoteToState only lets it rise through the order UNKNOWN,
 * GUESS, CERTAIN, GIVEN.
 */
package miritro.sudoku.domain;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;

public class OptionCell
{
    /**
     * The numeric values follow the promotion order, from weakest to strongest.
     */
    public static final int STATE_UNKNOWN = 0;
    public static final int STATE_GUESS = 1;
    public static final int STATE_CERTAIN = 2;
    public static final int STATE_GIVEN = 3;

    public static final String PROP_STATE = "State";

    int number;
    int state = STATE_UNKNOWN;

    private PropertyChangeSupport changes = new PropertyChangeSupport(this);
    private VetoableChangeSupport vetos = new VetoableChangeSupport(this);

    public OptionCell(int number)
    {
        this.number = number;
    }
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
    
    public int getNumber()
    {
        return number;
    } // getNumber
    
    public int getState()
    {
        return state;
    } // getState

    public void setState(int newState)
    {
        int oldState = state;
        state = newState;
        changes.firePropertyChange(PROP_STATE, oldState, newState);
    }  // setState

    public void promoteToState(int newState)
    {
		// From UNKNOWN any requested state is taken; from GUESS only CERTAIN or GIVEN; from
		// CERTAIN only GIVEN; from GIVEN nothing changes. For example, a GUESS asked to become
		// UNKNOWN stays GUESS, while one asked to become CERTAIN moves up.
		if(this.state == STATE_UNKNOWN)
        {
            setState(newState);
        } // if
		else if(this.state == STATE_GUESS)
        {
			if(newState == STATE_CERTAIN || newState == STATE_GIVEN)
            {
                setState(newState);
            } // if
        } // else if
		else if(this.state == STATE_CERTAIN)
        {
			if(newState == STATE_GIVEN)
            {
                setState(newState);
            }
        }
    } // promoteToState
    
}
