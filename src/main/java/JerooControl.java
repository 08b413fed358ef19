import java.awt.Insets;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * JerooControl is an abstract class that represents  an object user
 * interface control.
 * <p>
 * Each JerooControl instance is made up of three elements:
 * <p>
 *   1.  A Action                      -- the OOP way to handle commands.
 *   2.  A JMenuItem                     -- fires the Action via a mouse click in the menu.
 *   3.  A JButton                        -- fires the Action via a mouse click on the button.
 * <p>
 * The beauty of this design is that one Action (instance of JerooControl)
 * can both access the hierarchy of menu items, and the toolbar of
 * buttons.
 *
 */

public abstract class JerooControl extends AbstractAction {

    /**
     * The menu item and the button share this one Action, so enabling, disabling, name and icon
     * changes show on both.
     */
    private JMenuItem menuItem;
    private JButton toolButton;
    private boolean enabledStatus;

    public JerooControl(String name, ImageIcon icon, String tip, KeyStroke accelerator, int mnemonic) {
        super(name, icon);
        putValue(AbstractAction.SHORT_DESCRIPTION,tip);
        putValue(AbstractAction.ACCELERATOR_KEY,accelerator);

        //create and configure the menu item
        menuItem= new JMenuItem();
        menuItem.setAction(this);
        menuItem.setMnemonic(mnemonic);

        //create and configure the tool button
        toolButton= new JButton();
        toolButton.setAction(this);
        // setAction copied the name into the button text; clearing it leaves an icon-only toolbar
        // button.
        toolButton.setText(null);
        toolButton.setMargin(new Insets(0,0,0,0));

        //keep track of enable status
        enabledStatus=true;
    } //end JerooControl constructor

    public JButton getButton() {
        return toolButton;
    }

    public JMenuItem getMenuItem() {
        return menuItem;
    }

    public void resume() {
        setEnabled(enabledStatus);
    }

    /**
     * Each suspend must be paired with a resume. A second suspend before resume saves false, and
     * resume then leaves the control disabled.
     */
    public void suspend() {
        enabledStatus=isEnabled();//save current status
        setEnabled(false);
    }
} //end JerooControl
