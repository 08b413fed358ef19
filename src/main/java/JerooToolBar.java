import javax.swing.JToolBar;
import javax.swing.SwingConstants;

/**
 * Class JerooToolBar defines the tool bar for the Jeroo environment.
 */
@SuppressWarnings("serial")
public class JerooToolBar extends JToolBar {

    /**
     * Constructor for objects of class JerooToolBar.
     */
    public JerooToolBar() {
        super(SwingConstants.HORIZONTAL);
        // The tool bar is fixed in place and cannot be dragged out of its window.
        setFloatable(false);
    } // end JerooToolBar Constructor
    
    /**
     * Method addJerooControlArray adds the each of the Jeroo controls in this array to the Jeroo  tool bar.
     * @param controlArray = an array of Jeroo controls.
     */
    public void addJerooControlArray(JerooControl[] controlArray) {
        // Buttons are added left to right in array order.
        for (int i = 0; i < controlArray.length; i++) {
            add(controlArray[i].getButton());
        }
    } // end addJerooControlArray
    
    /**
     * Method addJerooControl adds the Jeroo control to the tool bar.
     * @param control = A Jeroo control.
     */
    public void addJerooControl(JerooControl control) {
        add(control.getButton());
    } // end addJerooControl
    
    /**
     * Method addJerooControl adds the Jeroo text control to the tool bar.
     * @param control = A Jeroo text control.
     */
    public void addJerooControl(JerooTextControl control) {
        // An overload for text controls, so one tool bar can hold both kinds of control.
        add(control.getButton());
    } // end addJerooControl
    
}    // end class JerooToolBar
