package miritro.sudoku.domain;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.Vector;

/**
 * One row, column or square of nine cells. It rejects a value that another member already holds.
 */
public class BoardCellCollection implements VetoableChangeListener
{
    Vector collection = new Vector();

    public BoardCellCollection(
        BoardCell cell1, BoardCell cell2, BoardCell cell3,
        BoardCell cell4, BoardCell cell5, BoardCell cell6,
        BoardCell cell7, BoardCell cell8, BoardCell cell9)
    {
        // add a reference to all the board cells
        collection.add(cell1);
          // Each collection registers itself on each of its cells, so a cell built by Board has
          // three veto listeners.
          cell1.addVetoableChangeListener(this);
        collection.add(cell2);
          cell2.addVetoableChangeListener(this);
        collection.add(cell3);
          cell3.addVetoableChangeListener(this);
        collection.add(cell4);
          cell4.addVetoableChangeListener(this);
        collection.add(cell5);
          cell5.addVetoableChangeListener(this);
        collection.add(cell6);
          cell6.addVetoableChangeListener(this);
        collection.add(cell7);
          cell7.addVetoableChangeListener(this);
        collection.add(cell8);
          cell8.addVetoableChangeListener(this);
        collection.add(cell9);
          cell9.addVetoableChangeListener(this);
    } // constructor

    public void vetoableChange(PropertyChangeEvent e)
        throws PropertyVetoException
    {
        // figure out if anything in our cell group changed
        Object source = e.getSource();
        String propertyName = e.getPropertyName();
        Object newValue = e.getNewValue();

        if ((source instanceof BoardCell)
            && (propertyName.equals(BoardCell.PROP_VALUE)))
        {
            // then we changed one of our cells, does this change
            // make sense?
            int newInt = ((Integer) newValue).intValue();
            // Clearing a cell is always allowed, so any number of empty cells can coexist.
            if (newInt == 0)
            {
                return;
            }

            int testCellX;
            int testCellY;
            for (int i = 0; i < collection.size(); i++)
            {
                BoardCell testCell = (BoardCell) collection.get(i);
                // Converted to 1-based for the message. For example, row index 0 and column index
                // 8 are shown as (1,9).
                testCellX = testCell.getX() + 1;
                testCellY = testCell.getY() + 1;
                // The source still holds its old value during the veto, so it is skipped to avoid
                // rejecting it against itself.
                if ((testCell != source) // only compare to testCells that aren't the source cell.
                    && (testCell.getValue() == newInt)) // in the case where a testCell is already set to the newInt.
                {
                    throw new PropertyVetoException("Another cell in the group ("+testCellX+","+testCellY+") already has the value '" + newInt + "'", e);
                }
            }
            return;
        } // if
        // we	ignore all other changes.
    } // vetoableChange

    public boolean contains(BoardCell boardCell)
    {
        return collection.contains(boardCell);
    }

    /**
     * Returns a new array of the members in insertion order.
     */
    public BoardCell[] getBoardCells()
    {
        BoardCell[] boardCell = new BoardCell[0];
        boardCell = (BoardCell[])collection.toArray(boardCell);

        return boardCell;
    }// getBoardCell

}
