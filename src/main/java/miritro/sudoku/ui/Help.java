/*
 * Offers two help commands, build information and the instruction page, as Swing actions held by a
 * lazily created shared Help instance. Each action only calls back into the Help that created it.
 * showBuildInfo reads the build string from SystemProperties and shows it in a dialog, and
 * showInstructions opens the bundled help page in a MiniBrowser.
 */
package miritro.sudoku.ui;

import java.awt.event.ActionEvent;
import java.net.URL;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import miritro.sudoku.SystemProperties;

public class Help {
    private static Help uniqueInstance = null;
    /**
     * Created once per instance, so repeated getter calls return the same action object to every
     * menu item.
     */
    private ShowBuildInfoAction showBuildInfoAction = new ShowBuildInfoAction(this);
    private ShowInstructionsAction showInstructionsAction = new ShowInstructionsAction(this);

    public Help() {
      super();
    } // end constructor
    
    /**
     * Synchronized so that concurrent first calls create only one instance; the public constructor
     * still allows other instances, each with its own actions.
     */
    public static synchronized Help getUniqueInstance() {
      if (uniqueInstance == null) 
        uniqueInstance = new Help();
      return uniqueInstance;
    } // end method getUniqueInstance

    public ShowBuildInfoAction getShowBuildInfoAction() {
      return showBuildInfoAction;
    } // end method getShowBuildInfoAction

    public ShowInstructionsAction getShowInstructionsAction() {
      return showInstructionsAction;
    } // end method getShowInstructionsAction

    public void showBuildInfo() {
      // Cast to String, so a value of another type under this key throws ClassCastException.
      String buildStamp = (String) SystemProperties.getUniqueInstance().get(SystemProperties.PROP_BUILDSTRING);

      JOptionPane.showMessageDialog(null, new StringBuffer("This program was built: ").append(buildStamp).toString(), "Dr. Quill's Tournament Manager", JOptionPane.INFORMATION_MESSAGE);
    } // end method showBuildInfo

    public static class ShowBuildInfoAction extends AbstractAction {
      private final Help help;

      public ShowBuildInfoAction(Help help) {
        this.help = help;
      } // end constructor
      
      public void actionPerformed(ActionEvent e) {
        help.showBuildInfo();
      } // end method actionPerformed
    } // end inner class ShowBuildInfoAction

    public void showInstructions() {
        // Resolved through the system class loader, so the page must be on the classpath under
        // help/.
        URL url = ClassLoader.getSystemResource("help/mainFrame.html");
        MiniBrowser browser = new MiniBrowser(url);
        browser.show();
    } // end method showInstructions

    public static class ShowInstructionsAction extends AbstractAction {
      private final Help help;

      public ShowInstructionsAction(Help help) {
        this.help = help;
      } // end constructor

      public void actionPerformed(ActionEvent e) {
        help.showInstructions();
      } // end method actionPerformed
    } // end inner class ShowInstructionsAction
} // end class Help
