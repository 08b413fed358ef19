import java.io.File;
import java.util.Vector;

import javax.swing.filechooser.FileFilter;

/**
 * JerooFileFilter extends FileFilter, which is an abstract
 * class that has two methods -- accept and description.
 * <p>
 * The accept method is called from a JFileChooser object when
 * it is asked to show its contents.  It is passed a file as
 * an object, and returns true if the file should be shown in
 * the file display.
 * <p>
 * The description is used in the choose file type drop-down.
 * The accept and description work together: the description
 * should match the extensions that accept lets through.
 *
 */

public class JerooFileFilter extends FileFilter {

    /**
     * Shown in the file chooser's type drop-down.
     */
    private String description;
    private Vector extensionVector= new Vector();

    //constructor that takes a single extension
    public JerooFileFilter(String acceptableExt, String desc) {
        //lower-case the extension
        extensionVector.addElement(acceptableExt.toLowerCase());
        this.description=desc;
    } //end single extension constructor

    //constructor that takes an array of extensions
    public JerooFileFilter(final String[] acceptableExtArray,String desc) {
        //add all the extensions as given
        for(int i=0;i<acceptableExtArray.length;i++)
            extensionVector.addElement(acceptableExtArray[i]);
        this.description=desc;
    } //end multiple extension constructor

    //accept files showing only the acceptable extensions
    public boolean accept(File file) {
        //get down to the name
        String fname=file.getName();
        // Only the last dot counts: "a.b.JSC" gives "jsc". A name with no dot leaves ext null; a
        // trailing dot gives "".
        int extensionIx= fname.lastIndexOf(".");

        String ext=null;
        if ( extensionIx>=0 ) {
            ext = fname.substring(extensionIx+1).toLowerCase();
        }
        // Directories always pass, so the chooser can still move between folders.
        if ( file.isDirectory() ) {
            return true; //directories are always acceptable
        } else {
            if ( extensionVector.contains(ext)) {
                return true;
            } //end if good extension
        } //end if not a directory
        return false;
    } //end accept
 
    public String getDescription() {
    	return description;
    }
} //end JerooFileFilter
