import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * UserPreferences keeps the user's settings (login, language style, options, recent files) as
 * properties, read from and written to the preference file.
 */
public class UserPreferences {

    private static UserPreferences instance= new UserPreferences();
    private Properties props= new Properties();

    private UserPreferences() {
    }

    public static UserPreferences getInstance() {
        return instance;
    } // end getInstance

    public void loadFromFile(File file) {
        try (FileInputStream in= new FileInputStream(file)) {
            props.load(in);
        } catch (IOException e) {
            System.err.println("Cannot read preferences from " + file + ": " + e);
        }
    } // end loadFromFile

    public void saveToFile(File file) {
        try (FileOutputStream out= new FileOutputStream(file)) {
            props.store(out, "Jeroo preferences");
        } catch (IOException e) {
            System.err.println("Cannot save preferences to " + file + ": " + e);
        }
    } // end saveToFile

    // Returns "" for a key that is not set.
    public String getPref(String key) {
        return props.getProperty(key, "");
    } // end getPref

    public void setPref(String key, String value) {
        props.setProperty(key, value);
    } // end setPref

    // The preferred style code; JAVA_STYLE_CODE when unset, not a number or out of range.
    public int getStyleCode() {
        try {
            int code= Integer.parseInt(getPref("LanguageStyle"));
            if (code >= LanguageStyleManager.JAVA_STYLE_CODE && code <= LanguageStyleManager.PYTHON_STYLE_CODE) {
                return code;
            }
        } catch (NumberFormatException e) {
            // falls through to the default
        }
        return LanguageStyleManager.JAVA_STYLE_CODE;
    } // end getStyleCode
} // end UserPreferences
