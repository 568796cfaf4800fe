/*
 * Holds the program's display colors in a single shared key-to-value table, filled with defaults
 * when the one instance is first built. Callers get that instance through getUniqueInstance and
 * then read or replace entries by the PROP_ string keys. There are two parallel sets of keys,
 * prefixed Odd and Even, each with a background color plus one color per cell state for board
 * cells and for option cells. Values are stored as plain Objects, so readers cast what get
 * returns.
 */
package miritro.sudoku;

import java.awt.Color;
import java.util.HashMap;

public class ApplicationPreferences
{
  public static final String PROP_ODD_BACKGROUND = "Odd_Background";
  public static final String PROP_ODD_BOARDCELL_GIVEN = "Odd_BoardCell_Given";
  public static final String PROP_ODD_BOARDCELL_CERTAIN = "Odd_BoardCell_Certain";
  public static final String PROP_ODD_BOARDCELL_GUESS = "Odd_BoardCell_Guess";
  public static final String PROP_ODD_BOARDCELL_UNKNOWN = "Odd_BoardCell_Unknown";
  public static final String PROP_ODD_OPTIONCELL_UNKNOWN = "Odd_OptionCell_Unknown";
  public static final String PROP_ODD_OPTIONCELL_GUESS = "Odd_OptionCell_Guess";
  public static final String PROP_ODD_OPTIONCELL_CERTAIN = "Odd_OptionCell_Certain";
  public static final String PROP_ODD_OPTIONCELL_GIVEN = "Odd_OptionCell_Given";
  public static final String PROP_EVEN_BACKGROUND = "Even_Background";
  public static final String PROP_EVEN_BOARDCELL_GIVEN = "Even_BoardCell_Given";
  public static final String PROP_EVEN_BOARDCELL_CERTAIN = "Even_BoardCell_Certain";
  public static final String PROP_EVEN_BOARDCELL_GUESS = "Even_BoardCell_Guess";
  public static final String PROP_EVEN_BOARDCELL_UNKNOWN = "Even_BoardCell_Unknown";
  public static final String PROP_EVEN_OPTIONCELL_UNKNOWN = "Even_OptionCell_Unknown";
  public static final String PROP_EVEN_OPTIONCELL_GUESS = "Even_OptionCell_Guess";
  public static final String PROP_EVEN_OPTIONCELL_CERTAIN = "Even_OptionCell_Certain";
  public static final String PROP_EVEN_OPTIONCELL_GIVEN = "Even_OptionCell_Given";

  /**
   * Untyped table shared by every caller of the one instance; put replaces any existing entry with
   * the same key.
   */
  private HashMap map = new HashMap();
  public static ApplicationPreferences uniqueInstance = null;

  /**
   * Creates the instance on the first call and returns that same object afterwards; synchronized
   * so two threads calling first at once cannot each build one.
   */
  synchronized public static ApplicationPreferences getUniqueInstance()
  {
    if (uniqueInstance == null)
    {
      uniqueInstance = new ApplicationPreferences();
    }

    return uniqueInstance;
  }
  
  /**
   * Loads the default colors. The Odd given option color equals the Odd background, and the Even
   * given option color equals the Even background.
   */
  private ApplicationPreferences()
  {
    put(PROP_ODD_BACKGROUND,            new Color(128, 0, 0));
    put(PROP_ODD_OPTIONCELL_UNKNOWN,    Color.white);
    put(PROP_ODD_BOARDCELL_UNKNOWN,     Color.white);
    put(PROP_ODD_OPTIONCELL_GUESS,      new Color(175,175, 0));
    put(PROP_ODD_BOARDCELL_GUESS,       new java.awt.Color(255,255, 0));
    put(PROP_ODD_OPTIONCELL_CERTAIN,    new java.awt.Color(0, 175, 0));
    put(PROP_ODD_BOARDCELL_CERTAIN,     new java.awt.Color(0, 255, 0));
    put(PROP_ODD_OPTIONCELL_GIVEN,      new Color(128, 0, 0));
    put(PROP_ODD_BOARDCELL_GIVEN,       Color.white);
    put(PROP_EVEN_BACKGROUND,           new Color(128, 128, 0));
    put(PROP_EVEN_OPTIONCELL_UNKNOWN,   Color.white);
    put(PROP_EVEN_BOARDCELL_UNKNOWN,    Color.white);
    put(PROP_EVEN_OPTIONCELL_GUESS,     new Color(175,175, 0));
    put(PROP_EVEN_BOARDCELL_GUESS,      new java.awt.Color(255,255, 0));
    put(PROP_EVEN_OPTIONCELL_CERTAIN,   new java.awt.Color(0, 175, 0));
    put(PROP_EVEN_BOARDCELL_CERTAIN,    new java.awt.Color(0, 255, 0));
    put(PROP_EVEN_OPTIONCELL_GIVEN,     new Color(128, 128, 0));
    put(PROP_EVEN_BOARDCELL_GIVEN,      Color.white);
  }

  public void put(String key, Object value)
  {
    map.put(key, value);
  }

  /**
   * Returns null for a key that was never put.
   */
  public Object get(String key)
  {
    return map.get(key);
  }

  
  
}
