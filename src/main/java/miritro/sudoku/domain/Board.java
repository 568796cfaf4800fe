/*
 * Builds the 9 by 9 grid of cells and groups them into the nine 3 by 3 squares, the nine rows and
 * the nine columns. Each group registers itself as a vetoable listener on its nine cells, so every
 * cell ends up watched by exactly three groups, and a value that repeats one already in its
 * square, row or column is refused when set. The getters hand out the internal arrays themselves,
 * so changes made through them affect this board.
 */
package miritro.sudoku.domain;

public class Board
{
    // rows,columns
    BoardCell[][] boardCells = new BoardCell[9][9];

    // These collections will allow us to validate the domain model
    // "vetoableChanges".
    BoardCellCollection[] squareCollection = new BoardCellCollection[9];
    BoardCellCollection[] horizontalCollection = new BoardCellCollection[9];
    BoardCellCollection[] verticalCollection = new BoardCellCollection[9];

    public Board()
    {
        for (int row = 0; row < 9; row++)
        {
            for (int col = 0; col < 9; col++)
            {
                // Cells are indexed [row][col] and built with the row as x and the column as y.
                boardCells[row][col] = new BoardCell(row, col);
            }
        }

        // Squares are numbered left to right, then top to bottom: r and c step by 3 to each
        // square's top-left corner, so square 4 starts at r=3, c=3 and covers rows 3 to 5 and
        // columns 3 to 5.
        int sqCount = 0;
        for (int r = 0; r < 9; r += 3)
        {
            for (int c = 0; c < 9; c += 3)
            {
                squareCollection[sqCount] =
                    new BoardCellCollection(
                        boardCells[r + 0][c + 0],
                        boardCells[r + 0][c + 1],
                        boardCells[r + 0][c + 2],
                        boardCells[r + 1][c + 0],
                        boardCells[r + 1][c + 1],
                        boardCells[r + 1][c + 2],
                        boardCells[r + 2][c + 0],
                        boardCells[r + 2][c + 1],
                        boardCells[r + 2][c + 2]);
                sqCount++;
            }
        }

        for (int i = 0; i < 9; i++)
        {
            horizontalCollection[i] =
                new BoardCellCollection(
                    boardCells[i][0],
                    boardCells[i][1],
                    boardCells[i][2],
                    boardCells[i][3],
                    boardCells[i][4],
                    boardCells[i][5],
                    boardCells[i][6],
                    boardCells[i][7],
                    boardCells[i][8]);

            verticalCollection[i] =
                new BoardCellCollection(
                    boardCells[0][i],
                    boardCells[1][i],
                    boardCells[2][i],
                    boardCells[3][i],
                    boardCells[4][i],
                    boardCells[5][i],
                    boardCells[6][i],
                    boardCells[7][i],
                    boardCells[8][i]);
        }
    } // Board

    public static void main(String[] arg)
    {
        new Board();
    }

    public BoardCell[][] getBoardCells()
    {
        return boardCells;
    } // getBoardCells

    public BoardCellCollection[] getHorizontalCollection()
    {
        return horizontalCollection;
    }

    public BoardCellCollection[] getSquareCollection()
    {
        return squareCollection;
    }

    public BoardCellCollection[] getVerticalCollection()
    {
        return verticalCollection;
    }

}
