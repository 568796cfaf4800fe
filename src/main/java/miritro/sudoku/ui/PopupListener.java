package miritro.sudoku.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

/**
 * Shows its popup menu at the mouse on the platform's popup trigger. The trigger is checked on
 * both press and release, because platforms differ in which of the two carries it.
 */
public class PopupListener extends MouseAdapter {
  private final JPopupMenu popupMenu;

  public PopupListener(JPopupMenu popupMenu) {
    this.popupMenu = popupMenu;
  } // end constructor

  public void mousePressed(MouseEvent e) {
    maybeShowPopup(e);
  } // end method mousePressed

  public void mouseReleased(MouseEvent e) {
    maybeShowPopup(e);
  } // end method mouseReleased

  private void maybeShowPopup(MouseEvent e) {
    if (e.isPopupTrigger())
      popupMenu.show(e.getComponent(), e.getX(), e.getY());
  } // end method maybeShowPopup
} // end class PopupListener
