/**
 * JerooResourceManager finds the path to the images.  Then it creates all the
 * icons for the GUI.
 * <p>
 * Likewise JerooResourceManager finds the path to the helpfiles.
 *
 */

public class JerooResourceManager {

    //find URL path for JerooLogo50.gif and then root for imagePath
    public void setImagePath() {
        String imageFile="JerooLogo50.gif";
        // getResource returns null when the file is not on the class path, so a missing logo makes
        // toString throw NullPointerException.
        String resourcePath= getClass().getClassLoader().getResource("Images/"+imageFile).toString();
        // Cutting at the file name leaves the folder URL with its trailing slash:
        // "file:/app/Images/JerooLogo50.gif" gives "file:/app/Images/".
        JerooIcons.createIcons(resourcePath.substring(0,resourcePath.indexOf(imageFile)));
    } //end setImagePath

    public void setHelpPath() {
        String helpFile="General/action.html";
        String resourcePath= getClass().getClassLoader().getResource("HelpFiles/"+helpFile).toString();
        // Removing "General/action.html" leaves the HelpFiles root that the help URLs are built
        // from.
        HelpURLs.createURLs(resourcePath.substring(0,resourcePath.indexOf(helpFile)));
    } //end setHelpPath
} //end JerooResourceManager
