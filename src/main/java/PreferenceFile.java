import java.io.File;

/**
 * PreferenceFile names the file that keeps the user preferences: JerooConstants.preferenceFileName
 * in the user's home folder (system property user.home).
 */
public class PreferenceFile {

    public static File getPrefFile() {
        return new File(System.getProperty("user.home"), JerooConstants.preferenceFileName);
    } // end getPrefFile
} // end PreferenceFile
