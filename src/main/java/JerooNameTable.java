/**
 * JerooNameTable is a singleton class that manages the table of
 * object names.
 *
 */

public class JerooNameTable {

    private static JerooNameTable instance= new JerooNameTable();
    private String[] nameAry;

    //constructor is private
    private JerooNameTable() {
        // One slot per jeroo, indexes 0..MAX_JEROOS-1; unused slots hold null.
        nameAry= new String[JerooConstants.MAX_JEROOS];
    }

    //create object via instance method
    public static JerooNameTable getInstance() { return instance; }

    //add name
    public void addName(int ix, String name) {
        // Replaces any earlier name at ix. An index outside the range throws
        // ArrayIndexOutOfBoundsException.
        nameAry[ix]=name;
    }

    //get name
    public String getName(int ix) {
        return nameAry[ix];
    }

    //clear array
    public void clear() {
        // Replaces the table with a fresh array of nulls.
        nameAry= new String[JerooConstants.MAX_JEROOS];
    }
} //end JerooNameTable
