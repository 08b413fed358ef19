import javax.swing.JMenu;

/**
 * JerooMenu is a simple extension, which simply adds one more method to
 * the JMenu.  The add method that takes a JerooControl, which extends AbstractAction,
 * which in turn implements ActionListener.  The add simply finds the corresponding
 * menu item, and adds that to the menu.
 *
 */

public class JerooMenu extends JMenu {

    //constructor
    public JerooMenu(String label) {
        // true asks for a tear-off menu.
        super(label,true);
    } //end constructor

    //new add method to find menu item for control
    public void addJerooControl(JerooControl jerooControl) {
        add(jerooControl.getMenuItem());
    } //end addJerooControl

    //yet another add method for text control
    public void addJerooControl(JerooTextControl jerooControl) {
        add(jerooControl.getMenuItem());
    } //end add text menu item
} //end JerooMenu
