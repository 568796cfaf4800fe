/*
 * Checks that the build string holds a filled-in time stamp and that the help page resource loads
 * into a MiniBrowser which disposes itself on close.
 */
package miritro.sudoku.ui;

import static org.junit.Assert.*;

import java.net.URL;

import org.junit.Test;

import miritro.sudoku.SystemProperties;

public class HelpTest {

  @Test
  public void buildStringIsTheFilledInBuildTime() {
    String stamp = (String) SystemProperties.getUniqueInstance().get(SystemProperties.PROP_BUILDSTRING);
    assertNotNull(stamp);
    // The pattern needs a date, a time of day and then at least one more character; the stamp
    // doubles as the failure message.
    assertTrue(stamp, stamp.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d .+"));
  }

  @Test
  public void helpPageIsFoundAndShown() throws Exception {
    URL url = ClassLoader.getSystemResource("help/mainFrame.html");
    assertNotNull(url);
    MiniBrowser browser = new MiniBrowser(url);
    String text = "";
    // Polls at most 50 times at 100 ms, so the page has about five seconds to arrive.
    for (int i = 0; i < 50 && !text.contains("Candidate buttons"); i++) {
      Thread.sleep(100); // the page loads in the background, so each read is checked alone
      text = browser.editorPane.getText();
    }
    assertTrue(text, text.contains("Candidate buttons"));
    assertEquals(MiniBrowser.DISPOSE_ON_CLOSE, browser.getDefaultCloseOperation());
    browser.dispose();
  }
}
