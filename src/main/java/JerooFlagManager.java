import java.io.Serializable;
import java.util.Vector;

/**
 * JerooFlagManager is a singleton class that manages the global
 * Jeroo flags.
 *
 */

public class JerooFlagManager implements Serializable {

    /**
     * One Boolean per flag index, TOTAL_FLAGS entries, all false at start; the list never grows.
     */
    private Vector flags= new Vector();

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static JerooFlagManager instance = new JerooFlagManager();

    private JerooFlagManager() {
        //make all the flags initially false
        for (int i=0; i<JerooConstants.TOTAL_FLAGS; i++) {
            flags.addElement(new Boolean(false));
        } //end for initialize flags
    } //end private singleton constructor

    //static method getInstance returns the single global jerooFlagManager
    public static JerooFlagManager getInstance() { return instance; }

    //set method to set the jerooFlagManager flag element
    public void setFlag(int flagIx, boolean state)  throws ArrayIndexOutOfBoundsException {
        flags.setElementAt(new Boolean(state),flagIx);
    }

    //is set method confirms whether element true or false
    public boolean isSet(int flagIx)  throws ArrayIndexOutOfBoundsException {
        return ((Boolean)flags.elementAt(flagIx)).booleanValue();
    }
} //end JerooFlagManager
