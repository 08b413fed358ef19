import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.Icon;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JViewport;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.UndoableEditListener;

/**
 * Class JerooSourceTabs provides the means of displaying the program source
 * code in the Jeroo environment.
 */
@SuppressWarnings("serial")
public class JerooSourceTabs extends JTabbedPane implements ChangeListener,
        DocumentListener, MouseListener, PropertyChangeListener {

    private JScrollPane mainScrollPane = new JScrollPane(),
            methodScrollPane = new JScrollPane();
    private JerooSourceArea mainSourceArea, methodSourceArea,
            currentSourceArea;
    private Icon activeIcon = JerooIcons.activeSourceTabIcon;
    private JerooSourcePrinter sourcePrinter;
    private SourceUndoManager undoMgr = SourceUndoManager.getInstance();
    private JerooFlagManager flagMgr = JerooFlagManager.getInstance();
    private int currentPaneIndex;
    private LanguageStyleManager styleMgr =
            LanguageStyleManager.getInstance();

    /**
     * Constructor for objects of class JerooSourceTabs.
     *
     * @param  mainSourceArea = the main method source area.
     * @param  methodSourceArea = the Jeroo method source area.
     */
    public JerooSourceTabs(JerooSourceArea mainSourceArea,
            JerooSourceArea methodSourceArea) {

        // Tab order is fixed: the main method is tab 0 and the Jeroo methods are tab 1.
        // setCurrentPane, highlightLine, stateChanged and propertyChange all rely on these two
        // indices.
        this.mainSourceArea = mainSourceArea;
        mainScrollPane.getViewport().add(this.mainSourceArea);
        addTab("main method", mainScrollPane);

        this.methodSourceArea = methodSourceArea;
        methodScrollPane.getViewport().add(this.methodSourceArea);
        addTab("Jeroo methods", methodScrollPane);

        flagMgr.setFlag(JerooConstants.SOURCE_CHANGED_FLAG, false);

        // Any insert, remove or attribute change in either document sets the source-changed flag.
        // This includes text loaded by openFile, which is why openFile clears the flag after
        // loading.
        this.mainSourceArea.getDocument().addDocumentListener(this);
        this.methodSourceArea.getDocument().addDocumentListener(this);

        // The font is set here because highlightLine takes the line height from the source area's
        // current font.
        setSourceFont(JerooConstants.DEFAULT_SOURCE_FONT);
        setPreferredSize(JerooConstants.SOURCE_TABS_DIMENSION);
        setSize(JerooConstants.SOURCE_TABS_DIMENSION);

        this.addMouseListener(this);
        this.addChangeListener(this);
        // Listens for style changes so both tab titles follow the current language style.
        styleMgr.addPropertyChangeListener(this);
        
        currentSourceArea = this.mainSourceArea;
        // Selecting the main pane also puts the active icon on its tab and removes the icon from
        // the other tab.
        setCurrentPane(JerooConstants.MAIN_PANE);
    }
    
    /**
     * Method addSourceUndoListener() adds the given undoable edit
     *  listener to the main method and Jeroo methods source areas.
     *
     * @param  listener = the undoable edit listener that will be
     * added to the main method and Jeroo methods source areas.
     */
    public void addSourceUndoListener(UndoableEditListener listener) {
        // A single listener receives undoable edits from both documents.
        mainSourceArea.getDocument().addUndoableEditListener(listener);
        methodSourceArea.getDocument().addUndoableEditListener(listener);
    }

    /**
     * Method addSourceMouseListener() adds the given mouse listener to
     *  the main method and Jeroo methods source areas.
     *
     * @param  listener = the mouse listener that will be added to
     * the main method and Jeroo methods source areas.
     */
    public void addSourceMouseListener(MouseListener listener) {
        mainSourceArea.addMouseListener(listener);
        methodSourceArea.addMouseListener(listener);
    }

    /**
     * Method setEditable() sets the main method and Jeroo methods
     * source areas to be editable or not.
     *
     * @param  editable = true if you want the main method and
     * Jeroo methods source areas to be editable; otherwise false.
     */
    public void setEditable(boolean editable) {
        mainSourceArea.setEditable(editable);
        methodSourceArea.setEditable(editable);
    }

    /**
     * Method highLightLine highlights the given line of the source code
     * at the given pane index.
     *
     * @param  paneIndex = the index of the pane that contains the
     * line of source code that you want highlighted (0 for the main
     * method pane, 1 for the Jeroo methods pane).
     *
     * @param  lineNumber = the source code line number you want
     * highlighted. Line numbers begin at 1.
     */
    public void highlightLine(int paneIndex, int lineNumber) {

        System.out.println("P " + paneIndex + "  L " + lineNumber);

        // The pane is switched only when the requested pane differs from the current one.
        // setCurrentPane also selects that tab.
        if (paneIndex != currentPaneIndex) {

            setCurrentPane(paneIndex);

            if (currentPaneIndex == JerooConstants.MAIN_PANE) {
                currentSourceArea = mainSourceArea;
            } else {
                currentSourceArea = methodSourceArea;
            }
        }

        JScrollPane scrollPane;

        if (currentPaneIndex == JerooConstants.MAIN_PANE) {
            scrollPane = mainScrollPane;
        } else {
            scrollPane = methodScrollPane;
        }

        JScrollBar scrollBar = scrollPane.getVerticalScrollBar();
        // The source area must already be displayed, because the line height is measured through
        // its graphics context.
        FontMetrics fm = currentSourceArea.getGraphics().getFontMetrics(
                currentSourceArea.getFont());

        // Visible lines are derived from pixel sizes. For example, lineHeight 16 and viewport
        // height 320 give linesPerPane 20. A scroll value of 160 then gives topLineNum 11 and
        // bottomLineNum 30.
        int lineHeight = fm.getHeight(),
                linesPerPane = scrollPane.getViewport().getHeight()
                / lineHeight,
                topLineNum = (scrollBar.getValue() / lineHeight) + 1,
                bottomLineNum = topLineNum + linesPerPane - 1;

        // A line that is already visible leaves the scroll position alone. Otherwise the view
        // scrolls so the line sits about five lines below the top. For example, line 40 with
        // lineHeight 16 gives the value (40 - 5) * 16 = 560, clamped to the scroll bar range.
        if (lineNumber < topLineNum) {
            scrollBar.setValue(Math.max(scrollBar.getMinimum(),
                    (lineNumber - 5) * lineHeight));
        } else if (lineNumber > bottomLineNum) {
            scrollBar.setValue(Math.min(scrollBar.getMaximum(),
                    (lineNumber - 5) * lineHeight));
        }

        // The highlight is applied after scrolling, so it lands on the line now in view.
        currentSourceArea.highlightLine(lineNumber);
    }
    
    /**
     * Method setCurrentPane makes the given pane the current 
     * (active) source code pane.
     * 
     * @param  paneIndex = the index of the pane that you want to 
     * make the current pane (0 for the main method pane, 1 for the
     * Jeroo methods pane).
     */
    public void setCurrentPane(int paneIndex) {
        // paneIndex must be 0 or 1, since 1 - paneIndex is used to address the other tab.
        currentPaneIndex = paneIndex;

        if (currentPaneIndex == JerooConstants.MAIN_PANE) {
            currentSourceArea = mainSourceArea;
        } else {
            currentSourceArea = methodSourceArea;
        }

        setSelectedIndex(paneIndex);
        setIconAt(paneIndex, activeIcon);
        setIconAt(1 - paneIndex, null);
    }

    /**
     * Method reset() removes highlights from the source areas and 
     *  sets the current source area to be the main method source area.
     */
    public void reset() {
        mainSourceArea.removeHighlights();
        methodSourceArea.removeHighlights();
        setCurrentPane(JerooConstants.MAIN_PANE);
    }
    
    /**
     * Method printAll() prints all of the user program source code.
     * It initializes a new source printer each 
     * time it is called; therefore, it should not be called frequently.
     * 
     * @param header = the source code heading.
     * @param footer = the source code footing.
     */
    public void printAll(String header, String footer) {
        sourcePrinter = new JerooSourcePrinter();
        // String.split drops trailing empty strings, so trailing blank lines are not printed.
        sourcePrinter.printAll(header, footer,
                mainSourceArea.getText().split("\n"),
                methodSourceArea.getText().split("\n"));
    }

    /**
     * Method printMain() prints the main method source code.
     * It initializes a new source printer each time
     * it is called; therefore, it should not be called frequently.
     *
     * @param  header = the source code heading.
     * @param  footer = the source code footing.
     */
    public void printMain(String header, String footer) {
        sourcePrinter = new JerooSourcePrinter();
        sourcePrinter.printMain(header, footer, mainSourceArea.getText().split("\n"));
    }

    /**
     * Method printMethods() prints the Jeroo methods source code.
     * It initializes a new source printer each time
     * it is called; therefore, it should not be called frequently.
     *
     * @param  header = the source code heading.
     * @param  footer = the source code footing.
     */
    public void printMethods(String header, String footer) {
        sourcePrinter = new JerooSourcePrinter();
        sourcePrinter.printMethods(header, footer,
                methodSourceArea.getText().split("\n"));
    }

    /**
     * Method hasUnsavedChanges returns true if the source code has changed 
     * since the last time it was saved to disk; otherwise it returns false.
     * 
     * @return Returns true if the source code has changed since the last time 
     * it was saved to disk; otherwise it returns false.
     */
    public boolean hasUnsavedChanges() {
        return flagMgr.isSet(JerooConstants.SOURCE_CHANGED_FLAG);
    }

    /**
     * Method clearUnsavedChanges clears the flag that indicates the source code 
     * has unsaved changes.
     */
    public void clearUnsavedChanges() {
        flagMgr.setFlag(JerooConstants.SOURCE_CHANGED_FLAG, false);
    }
    
    /**
     * Method openFile reads the contents of the given file and displays them in
     * the source code region.
     * 
     * @param file = the file to be read and displayed.
     * @throws IOException if an IO error occurs.
     */
    public void openFile(File file) throws IOException {
        
        BufferedReader br = new BufferedReader(
                new FileReader(file));
        // File layout: an optional style prefix line, then the Jeroo methods, then a line starting
        // with "@@", then the main method. saveToFile writes the same layout.
        try {
            String[] sourcePrefixes = styleMgr.getSourcePrefixes();
            String text, prefix = br.readLine();
            int i = 0;

            // The prefixes follow style-code order, so the index of the first prefix that starts the
            // line is the style code.
            while (i < sourcePrefixes.length
                    && (prefix == null || !prefix.startsWith(sourcePrefixes[i]))) {
                ++i;
            }

            // A file with no recognized prefix, or an empty one, loads in Java style, and its first
            // line is kept as source.
            if (i >= sourcePrefixes.length) {
                // no recognized prefix: default to Java style, first line is source
                styleMgr.setCurrentStyle(LanguageStyleManager.JAVA_STYLE_CODE);
                text = prefix;
            } else {
                styleMgr.setCurrentStyle(i);
                text = br.readLine();
            }

            // readLine strips line terminators, so each line gets "\n" appended back.
            methodSourceArea.setText("");
        
            while (text != null && !text.startsWith("@@")) {
                methodSourceArea.append(text + "\n");
                text = br.readLine();
            }

            // Skips the "@@" separator line; everything after it belongs to the main method.
            text = br.readLine();
            mainSourceArea.setText("");
        
            while (text != null) {
                mainSourceArea.append(text + "\n");
                text = br.readLine();
            }
        } finally {
            br.close();
        }
        // Loading fired document events that set the unsaved flag, so the flag is cleared only
        // after both areas are filled.
        clearUnsavedChanges();
        mainSourceArea.setCaretPosition(0);
    }

    /**
     * Method saveToFile writes the source code to the given file.
     * 
     * @param file = the file to write the source code to.
     * @throws IOException if an IO error occurs.
     */
    public void saveToFile(File file) throws IOException {

        BufferedWriter bw = new BufferedWriter(new FileWriter(file));

        // The first line records the current style's prefix, so openFile can restore the style.
        bw.write(styleMgr.getCurrentStyle().getSourcePrefix() + "\n");

        String methods = methodSourceArea.getText();
        // The "@@" separator must start its own line. "a\nb" is written as "a\nb\n@@\n", and
        // "a\nb\n" gives the same result. Empty methods text is written as "\n@@\n", which reads
        // back as one blank line.
        if (methods.endsWith("\n")) {
            bw.write(methods + "@@\n");
        } else {
            bw.write(methods + "\n@@\n");
        }
        // The main text is written as it is. A last line without a newline is still returned by
        // readLine on open.
        bw.write(mainSourceArea.getText());
        bw.flush();
        bw.close();

        clearUnsavedChanges();
    }
    
    /**
     * Method setSourceFont sets the font that will be used for 
     * displaying the source code.
     * 
     * @param font = the font to be used.
     */
    public void setSourceFont(Font font) {
        mainSourceArea.setFont(font);
        methodSourceArea.setFont(font);
    }


    /**
     * Any change to either document marks the source as having unsaved changes.
     */
    public void changedUpdate(DocumentEvent evt) {
        flagMgr.setFlag(JerooConstants.SOURCE_CHANGED_FLAG, true);
    }

    public void insertUpdate(DocumentEvent evt) {
        flagMgr.setFlag(JerooConstants.SOURCE_CHANGED_FLAG, true);
    }

    public void removeUpdate(DocumentEvent evt) {
        flagMgr.setFlag(JerooConstants.SOURCE_CHANGED_FLAG, true);
    }

    /**
     * A click on the tab strip moves keyboard focus into the selected tab's source area. The cast
     * assumes every tab is a scroll pane showing a JerooSourceArea.
     */
    public void mouseClicked(MouseEvent evt) {
        JViewport port = ((JScrollPane) getComponentAt(getSelectedIndex()))
                .getViewport();

        ((JerooSourceArea) port.getView()).requestFocusInWindow();
        // Tells the undo manager that a mouse click happened.
        undoMgr.markMouseClick();
    }

    public void mouseEntered(MouseEvent evt) {
    }

    public void mouseExited(MouseEvent evt) {
    }

    public void mousePressed(MouseEvent evt) {
    }

    public void mouseReleased(MouseEvent evt) {
    }

    /**
     * Runs on every selection change, including those made by setSelectedIndex in setCurrentPane.
     * It makes the selected pane's area the one highlightLine marks, and moves the active icon to
     * its tab.
     */
    public void stateChanged(ChangeEvent evt) {
        currentPaneIndex = getSelectedIndex();
        currentSourceArea = currentPaneIndex == JerooConstants.MAIN_PANE
                ? mainSourceArea : methodSourceArea;
        
        setIconAt(currentPaneIndex, activeIcon);
        setIconAt(1 - currentPaneIndex, null);
    }

    public void propertyChange(PropertyChangeEvent evt) {

        // The new value is a style code that indexes both title arrays, so each array needs one
        // entry per style.
        if (evt.getPropertyName().equals(JerooConstants.CURRENT_STYLE_PROPERTY)) {

            int index = ((Integer) evt.getNewValue()).intValue();

            setTitleAt(0, JerooConstants.MAIN_TAB_TITLE[index]);
            setTitleAt(1, 
                    JerooConstants.METHOD_TAB_TITLE[index]);
        }
    }
}    // end class JerooSourceTabs
