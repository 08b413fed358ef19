/*
 * Checks that saved preferences survive a reload and that the login dialog refuses Continue until
 * each field is filled.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class StartTest {

    @Test
    public void preferencesRoundTrip() throws Exception {
        File file= File.createTempFile("jeroo", ".def");
        file.deleteOnExit();
        UserPreferences prefs= UserPreferences.getInstance();
        prefs.setPref("LanguageStyle", "2");
        prefs.saveToFile(file);
        // Overwriting with an unrecognised value, which the next assertion expects to read back as
        // Java style, proves the later load really restores "2".
        prefs.setPref("LanguageStyle", "x");
        assertEquals(LanguageStyleManager.JAVA_STYLE_CODE, prefs.getStyleCode());
        prefs.loadFromFile(file);
        assertEquals(LanguageStyleManager.PYTHON_STYLE_CODE, prefs.getStyleCode());
    } // end preferencesRoundTrip

    @Test
    public void loginRefusesEmptyField() {
        // The third field holds only a space, which the test expects to count as empty.
        LoginDialog dialog= new LoginDialog("ann", "cs1", " ");
        dialog.continueButton.doClick();
        assertFalse(dialog.continueWasSelected());
        dialog.fields[2].setText("p1");
        dialog.continueButton.doClick();
        assertTrue(dialog.continueWasSelected());
        assertEquals("ann -- cs1 -- p1", dialog.getValue());
        dialog.dispose();
    } // end loginRefusesEmptyField
} // end StartTest
