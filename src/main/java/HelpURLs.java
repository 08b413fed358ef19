import java.net.MalformedURLException;
import java.net.URL;

/**
 * HelpURLs holds the URLs of the help pages. summaryURL is indexed by style code.
 */
public class HelpURLs {

    public static URL actionURL, tutorialURL;
    public static URL[] summaryURL;

    // helpRoot ends with a separator: ".../HelpFiles/".
    public static void createURLs(String helpRoot) {
        try {
            actionURL= new URL(helpRoot + "General/action.html");
            tutorialURL= new URL(helpRoot + "Tutorial/tutorial.html");
            summaryURL= new URL[] {new URL(helpRoot + "Summary/java.html"),
                new URL(helpRoot + "Summary/vb.html"), new URL(helpRoot + "Summary/python.html")};
        } catch (MalformedURLException e) {
            System.err.println("Bad help path " + helpRoot + ": " + e);
        }
    } // end createURLs
} // end HelpURLs
