/*
 * Shows fixed informational texts, each in a modal message dialog with no parent component and the
 * logo as its icon. Every method builds one multi-line string and passes it to
 * JOptionPane.showMessageDialog, which splits the text at each newline and blocks until the user
 * closes the dialog. The methods share only the logo field and need no call order among
 * themselves.
 */
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * JerooReporter simply provides dialogs that report about Jeroo like the
 * about dialog.
 *
 */

public class JerooReporter {

    /**
     * Copied from the static field once, when a reporter is constructed, not on each call, so
     * JerooIcons.createIcons must have run first; otherwise this stays null and the dialogs fall
     * back to the default information icon.
     */
    ImageIcon logoIcon= JerooIcons.jerooLogoIcon;

    /**
     * Leading spaces and blank lines in the text only lay out the dialog; the title is passed
     * separately from the message.
     */
    public void showHome() {
        String msg= "Visit Jeroo's homepage\n"+
          "\n        http://www.jeroo.example          \n"+
          "\n\nThe homepage contains"+
          "\n     > News and information about the Jeroo community" +
          "\n     > The latest version of Jeroo" +
          "\n     > Tutorial titled \"Introduction to Jeroo\"" +
          "\n     > Activities and assignments" +
          "\n     > Teaching tips" +
          "\n     > Publications about Jeroo\n";

          JOptionPane.showMessageDialog(null,msg,"Visit Jeroo's Homepage",JOptionPane.INFORMATION_MESSAGE,logoIcon);
    } //end visit Jeroo's homepage

    /**
     * Declares msg first and assigns the whole concatenation in one statement; the text mixes
     * product, credit and contact lines, all edited here only.
     */
    public void aboutJeroo() {
        String msg;
        msg= "Jeroo version 2.5\n        Built with javac 1.7.0_21\n"+
          "\n\nJeroo Homepage\n        http://www.jeroo.example          \n"+
          "\nJeroo development has taken place at\n      Northwest Missouri State University \n      University of Hartford \n      University of Nebraska at Omaha \n"+
          "\nThe Jeroo Team\n      Peter Vale\n      Carl Whitby\n      Nora Pike (art work)\n" +
          "\nSend comments and suggestions to\n        support@jeroo.example\n"+
          "\n";
          JOptionPane.showMessageDialog(null,msg,"About Jeroo",JOptionPane.INFORMATION_MESSAGE,logoIcon);
    } //end about Jeroo

    /**
     * The longest message; each entry is a heading line followed by lines indented with spaces,
     * shown as written because a plain string message is not wrapped.
     */
    public void showHistory() {
        String msg="Early 1970's -- LOGO Turtles\n        Dr. Seymour Papert of MIT had elementary students writing"+
        "\n        programs to control the movements of turtle robots.  \n"+
        "              \n"+
        "Late 1970's -- Karel The Robot"+
        "\n        Dr Richard Pattis developed Karel The Robot as a leaning tool."+
        "\n        Students write program to move Karel around his virtual world,\n        and have him interact with his environment.\n"+
        "\n1990 -- Jessica\n        Mei Ling Hart's master's project at Illinois State University" +
          "\n        was Jessica, a derivative of Karel.  Jessica introduced the" +
          "\n        metaphor and basic GUI layout that is used in Jeroo." +
          "\n        Jessica was used for several years at Illinois State.\n"+
        "\n1999 - 2001 -- The Snipe Project"+
        "\n        Student project teams at Northwest Missouri State University"+
        "\n        specified and developed a full prototype for a Java-based"+
        "\n        successor to Jessica."+
        "\n        Students\n              Omar Kessler, Tom Reed, Carl Whitby, Greg Holt,"+
        "\n              Jack Morrow, Paul Fenwick, Jane Ulrich\n"+
        "\n2002 -- Jeroo\n        Using the Snipe project as a starting point, Peter Vale and"+
        "\n        Carl Whitby specified, designed, and implemented the first"+
        "\n        version of Jeroo.  They are continually revising and updating"+
        "\n        Jeroo to meet the needs of the growing community of users.\n";
        JOptionPane.showMessageDialog(null,msg,"Jeroo's History",JOptionPane.INFORMATION_MESSAGE,logoIcon);
    } //end show history

    /**
     * Short notice of distribution terms, ending in two newlines that leave blank space under the
     * text.
     */
    public void showCopyright() {
        String msg="Copyright 2002-2015   Peter Vale, Carl Whitby\n"+
          "\nJeroo is available free of charge and may be distributed freely.\n"+
          "\nWithout written permission, Jeroo may not be sold for profit,\nnor included in packages that are sold for profit.\n\n";
        JOptionPane.showMessageDialog(null,msg,"Jeroo Copyright Notice",JOptionPane.INFORMATION_MESSAGE,logoIcon);
    } //end show copyright

    /**
     * The web address in this text is plain text, not a clickable link, since a String message is
     * shown as a label.
     */
    public void showAwards() {
        String msg="2004 Premier Award for Excellence in Engineering Education Courseware\n\n"+
        "Candidates for this award undergo a rigorous evaluation \n"+
       "by a jury that consists of professors, content experts, \n"+
       "instructional designers, students, and publishers. \n"+
       "This award is based on three broad categories: \n"+
       "instructional design, software design, and content.\n\n"+
       "More information about the Premier Award is at "+
       "www.needs.org\n\n";
       JOptionPane.showMessageDialog(null,msg,"Jeroo's Awards",JOptionPane.INFORMATION_MESSAGE,logoIcon);
    } //end show awards
} //end JerooReporter
