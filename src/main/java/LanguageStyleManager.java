import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Class LanguageStyleManager provides a means of style management for various
 * programming languages.
 */
@SuppressWarnings("deprecation")
public class LanguageStyleManager {

    /**
     * One shared instance, created eagerly.
     */
    private static LanguageStyleManager instance = new LanguageStyleManager();
    /**
     * Style codes are indexes into styleAry, so this order must match the array below.
     */
    public static final int JAVA_STYLE_CODE = 0, VB_STYLE_CODE = 1, PYTHON_STYLE_CODE = 2;
    private static final LanguageStyle[] styleAry = {
        new JavaStyle(),
        new VBStyle(),
        new PythonStyle()
    };
    
    /**
     * The current style changes with opened files and fires events. The preferred style is stored
     * separately and never fires an event.
     */
    private int currentStyleCode, preferredStyleCode;
    private PropertyChangeSupport changeReporter = new PropertyChangeSupport(this);

    private LanguageStyleManager() {
        currentStyleCode = JAVA_STYLE_CODE;
        preferredStyleCode = JAVA_STYLE_CODE;
    } // end LanguageStyleManager constructor

    /**
     * Method getInstance returns an instance of class LanguageStyleManager.
     */
    public static LanguageStyleManager getInstance() {
        return instance;
    } // end getInstance

    /**
     * Method getCurrentStyle returns the current language style.
     *
     * @return The current language style.
     */
    public LanguageStyle getCurrentStyle() {
        return styleAry[currentStyleCode];
    } // end getCurrentStyle

    /**
     * Method setCurrentStyle sets the current language style.
     *
     * @param styleCode = the integer code of the style that is to be current.
     */
    public void setCurrentStyle(int styleCode) {

        // Fires only on a real change, with the old and new codes as Integer values. styleCode
        // must be a valid styleAry index, because getCurrentStyle indexes the array with it.
        if (currentStyleCode != styleCode) {
            int oldStyle = currentStyleCode;
            currentStyleCode = styleCode;
            changeReporter.firePropertyChange(JerooConstants.CURRENT_STYLE_PROPERTY,
                    new Integer(oldStyle), new Integer(currentStyleCode));
        }

    }  // end setCurrentStyle

    /**
     * Method getPreferredStyle returns the preferred language style.
     *
     * @return The preferred language style.
     */
    public LanguageStyle getPreferredStyle() {
        return styleAry[preferredStyleCode];
    } // end getPreferredStyle

    /**
     * Method setPreferredStyle sets the preferred language style.
     *
     * @param styleCode = the integer code of the style that is to be preferred.
     */
    public void setPreferredStyle(int styleCode) {
        // Stores the code without a range check or a change event.
        preferredStyleCode = styleCode;
    } // end setPreferredStyle

    /**
     * Method getPreferredStyleCode returns the code of the current 
     * preferred language style.
     *
     * @return The code of the current preferred language style.
     */
    public int getPreferredStyleCode() {
        return preferredStyleCode;
    } // end getPreferredStyleCode

    /**
     * Method getCurrentStyleCode returns the code of the current 
     * language style.
     *
     * @return The code of the current language style.
     */
    public int getCurrentStyleCode() {
        return currentStyleCode;
    } // end getCurrentStyleCode
    
    /**
     * Method getStyleNames returns the names of the currently defined 
     * language styles.
     *
     * @return The names of the currently defined language styles.
     */
    public String[] getStyleNames() {
        String[] styles = new String[styleAry.length];
        
        // Names are returned in style-code order.
        for(int i = 0; i < styleAry.length; i++) {
            styles[i] = styleAry[i].getName();
        }
        
        return styles;
    } // end getStyleNames
    
    /**
     * Method getSourcePrefixes returns the source prefixes associated with 
     * the currently defined language styles.
     *
     * @return The source prefixes associated with the currently 
     * defined language styles.
     */
    public String[] getSourcePrefixes() {
        String[] prefixes = new String[styleAry.length];
        
        // Prefixes are returned in style-code order, so openFile can use the index of a match as
        // the style code.
        for(int i = 0; i < styleAry.length; i++) {
            prefixes[i] = styleAry[i].getSourcePrefix();
        }
        
        return prefixes;
    } // end getSourcePrefixes
    
    /**
     * Method addPropertyChangeListener adds the given property change 
     * listener.
     *
     * @param listener = the property change listener to be added.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeReporter.addPropertyChangeListener(listener);
    } // end addPropertyChangeListener

}  // end class LanguageStyleManager
