/*
 * Starts the program by building an empty board and showing a main window for it.
 */
package miritro.sudoku;

import miritro.sudoku.domain.Board;
import miritro.sudoku.ui.MainFrame;

public class Sudoku
{
    public static void main(String[] arg)
    {
        Board board = new Board();
        MainFrame mainFrame = new MainFrame(board);
        mainFrame.show();
    } // main

}
