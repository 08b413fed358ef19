import java.io.File;

/**
 * JerooMain is a simple class that contains the static main method.
 * It locates the resources, loads the user preferences, logs the
 * user in, and then shows the Jeroo window.
 *
 */

public class JerooMain {

    public static void main(String args[]) {
        //Used for locating resource
         JerooResourceManager resourceManager= new JerooResourceManager();
         // Must run first: createIcons fills the static icons that the splash screen and the GUI
         // read.
         resourceManager.setImagePath();
         resourceManager.setHelpPath();

         SplashScreen splash= new SplashScreen();
         splash.setVisible(true);

         //initialize user preferences
         splash.setString("Loading Preferences");
         UserPreferences userPrefs= UserPreferences.getInstance();
         File prefFile= PreferenceFile.getPrefFile();
         // On first run there is no file. The dialog decides whether the preferences are written
         // now; if it is declined, nothing is saved until login.
         if (prefFile.exists()) {
             userPrefs.loadFromFile(prefFile);
         } //end if pref file exists
         else {
             PreferencesInitDialog initDialog= new PreferencesInitDialog();
             initDialog.setVisible(true);
             if (initDialog.choiceIsSave()) {
                 userPrefs.saveToFile(prefFile);
             }
             initDialog.dispose();
         } //end if pref file not exists

        //this is the main Jeroo window
        splash.setString("Preparing Jeroo's World -- Please be patient");
        // Built while the splash screen is showing, but kept hidden until login succeeds.
        JerooGUI jerooGui= new JerooGUI();

        //login after initializing Jeroo
        splash.setString("Preparing for login");
        LoginDialog loginDlg=new LoginDialog(userPrefs.getPref("UserName"),userPrefs.getPref("CourseID"),userPrefs.getPref("ProjectID"));

        //ready for login
        splash.setVisible(false);
        splash.dispose();

        loginDlg.setVisible(true);
        if (loginDlg.continueWasSelected()) {
            //set user preferences from dialog input
            String loginValue=loginDlg.getValue();
            // Expects at least three fields: "u -- c -- p" gives ["u", "c", "p"]. Fewer fields
            // throw ArrayIndexOutOfBoundsException.
            String[] userInfo=loginValue.split(JerooConstants.ID_SEPARATOR);
            userPrefs.setPref("UserName",userInfo[0]);
            userPrefs.setPref("CourseID",userInfo[1]);
            userPrefs.setPref("ProjectID",userInfo[2]);
            userPrefs.saveToFile(prefFile);

            //set language
            LanguageStyleManager langStyleManager=LanguageStyleManager.getInstance();
            // Both the preferred style and the current style start from the saved style code.
            langStyleManager.setPreferredStyle(userPrefs.getStyleCode());
            langStyleManager.setCurrentStyle(userPrefs.getStyleCode());

            loginDlg.dispose();
            jerooGui.setPrintID(loginValue);

            //login completed -- show Jeroo
            jerooGui.setVisible(true);
        } //end if login ok
        else {
            loginDlg.dispose();
            // Cancelling login ends the program, even though the GUI has already been built.
            System.exit(0);
        } //end if login cancelled
    } //end main method
} //end JerooMain
