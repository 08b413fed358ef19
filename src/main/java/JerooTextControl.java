import java.awt.Insets;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.text.TextAction;

/**
 * Class JerooTextControl encapsulates a text menu item and a tool bar button.
 */
public abstract class JerooTextControl extends TextAction {
    /**
     * Both components share this one action, so enabling it or changing its values affects the
     * menu item and the button together.
     */
    private JMenuItem menuItem;
    private JButton toolButton;

    /**
     * Constructor for objects of class JerooTextControl.
     * @param name = the text action name.
     * @param icon = the icon to be used.
     * @param short_description = short description to use as tool tip.
     * @param keyStroke = the keystroke accelerator to be used.
     * @param mnemonic = the mnemonic to be used.
     */
    public JerooTextControl(String name, ImageIcon icon,
                      String short_description, KeyStroke keyStroke,
                      int mnemonic) {
        // As a TextAction, it acts on the focused text component; subclasses supply
        // actionPerformed.
        super(name);
        this.putValue(Action.SMALL_ICON, icon);
        this.putValue(Action.SHORT_DESCRIPTION, short_description);
        this.putValue(Action.ACCELERATOR_KEY, keyStroke);

        menuItem = new JMenuItem();
        menuItem.setAction(this);
        menuItem.setMnemonic(mnemonic);

        toolButton = new JButton();
        toolButton.setAction(this);
        // The text is cleared after setAction, which copies the action name onto the button, so
        // the tool bar shows only the icon.
        toolButton.setText(null);
        toolButton.setMargin(new Insets(0, 0, 0, 0));
    } // end JerooTextControl Constructor

    /**
     * Method getButton returns the Jeroo text control's tool button.
     * @return The Jeroo text control's tool button.
     */
    public JButton getButton() {
        return toolButton;
    } // end getButton

    /**
     * Method getMenuItem returns the Jeroo text control's menu item.
     * @return The Jeroo text control's menu item.
     */
    public JMenuItem getMenuItem() {
        return menuItem;
    } // end getMenuItem

    /**
     * Method setAcceleratorKey sets the Jeroo text control's keystroke accelerator.
     * @param keyStroke = the keystroke accelerator to be used.
     */
    public void setAcceleratorKey(KeyStroke keyStroke) {
        // Changes only the menu item's accelerator; the ACCELERATOR_KEY value set in the
        // constructor stays as it was.
        menuItem.setAccelerator(keyStroke);
    } // end setAcceleratorKey

}  // end class JerooTextControl
