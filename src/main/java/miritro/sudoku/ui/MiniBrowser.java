package miritro.sudoku.ui;

import java.io.IOException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

/**
 * A small read-only window that shows one HTML page. Closing it disposes only this window, so the
 * program goes on.
 */
public class MiniBrowser extends JFrame {
  JEditorPane editorPane = new JEditorPane();

  public MiniBrowser(URL url) {
    super();
    editorPane.setEditable(false);
    try {
      editorPane.setPage(url);
    } catch (IOException e) {
      editorPane.setText("Unable to show " + url + ": " + e.getMessage());
    } // end try-catch

    setContentPane(new JScrollPane(editorPane));
    setTitle("Help");
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    setSize(600, 500);
  } // end constructor
} // end class MiniBrowser
