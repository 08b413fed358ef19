/*
 * Builds the main window and wires each menu and tool-bar control to a task on this frame: source
 * and island files, text editing, options saved to the preference file at once, help pages, and
 * the running of a compiled program. A run shares one state, program. run compiles it on its first
 * call, and step executes one statement per call, continuing through the single-shot timer only
 * while Pause is enabled; reset clears it. From the start of a run until reset, setEditing holds
 * the controls in editControls, the island and the source areas. setRunControls is the one switch
 * for the five run controls.
 */
import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.Timer;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.JTextComponent;

/**
 * JerooGUI is the main window: the source tabs, the island, the status panels,
 * the menus and tool bar, and the running of a program.
 */
public class JerooGUI extends JFrame {

    /**
     * Two areas, main and methods; tab size and auto-indent are always applied to both.
     */
    private JerooSourceArea mainArea = new JerooSourceArea(), methodArea = new JerooSourceArea();
    private JerooSourceTabs sourceTabs = new JerooSourceTabs(mainArea, methodArea);
    private Island island = new Island();
    private JerooSpeedControl speedControl = new JerooSpeedControl();
    private JerooStatusInformation statusInfo = JerooStatusInformation.getInstance();
    private JerooFlagManager flagMgr = JerooFlagManager.getInstance();
    private LanguageStyleManager styleMgr = LanguageStyleManager.getInstance();
    private UserPreferences prefs = UserPreferences.getInstance();
    private SourceUndoManager undoMgr = SourceUndoManager.getInstance();
    private JerooReporter reporter = new JerooReporter();
    private JerooToolBar toolBar = new JerooToolBar();
    private JerooMenu sourceMenu = new JerooMenu("Source");
    /**
     * Kept in the order New, Open, Save, Save As, Print, Exit; fillSourceMenu relies on that order
     * by index.
     */
    private List<JerooControl> sourceControls = new ArrayList<JerooControl>();
    // the controls that edit source or island: suspended while a program runs
    private List<Object> editControls = new ArrayList<Object>();
    /**
     * The files last opened or saved; they seed the file choosers and plain Save.
     */
    private File sourceFile, islandFile;
    /**
     * Printed at the head of source pages, before the file name.
     */
    private String printID = "";
    /**
     * Set by a successful compile and kept until reset, even after the run ends.
     */
    private JerooProgram program;
    /**
     * Fires step once per start; step restarts it for the next statement.
     */
    private Timer timer = new Timer(0, evt -> step());
    private JerooControl reset, runContinuously, runStepwise, pause, stop;

    /**
     * A JerooControl that runs the given task.
     */
    private class Control extends JerooControl {
        /**
         * The work done when the control fires.
         */
        private Runnable task;

        Control(String name, ImageIcon icon, KeyStroke key, int mnemonic, Runnable task) {
            super(name, icon, name, key, mnemonic);
            this.task = task;
        }

        public void actionPerformed(ActionEvent evt) { task.run(); }
    } // end Control

    /**
     * A JerooTextControl that acts on the source area in use.
     */
    private class TextControl extends JerooTextControl {
        private Consumer<JTextComponent> task;

        TextControl(String name, ImageIcon icon, KeyStroke key, int mnemonic, Consumer<JTextComponent> task) {
            super(name, icon, name, key, mnemonic);
            this.task = task;
        }

        public void actionPerformed(ActionEvent evt) {
            JTextComponent text = getTextComponent(evt);
            // Only source areas are acted on; with the focus elsewhere nothing happens.
            if (text instanceof JerooSourceArea) {
                task.accept(text);
            }
        }
    } // end TextControl

    public JerooGUI() {
        super("Jeroo");
        timer.setRepeats(false);
        // a step restarts the timer while it fires; coalescing would drop that next step
        timer.setCoalesce(false);
        // Undo history follows both edits and mouse clicks in the source tabs.
        sourceTabs.addSourceUndoListener(undoMgr);
        sourceTabs.addSourceMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) { undoMgr.markMouseClick(); }
        });
        JMenuBar menuBar = new JMenuBar();
        setJMenuBar(menuBar);

        // Source menu: its recent files are rebuilt by fillSourceMenu
        menuBar.add(sourceMenu);
        // With no menu these go only to the tool bar here; fillSourceMenu puts them in the Source
        // menu.
        sourceControls.add(control(null, "New", JerooIcons.newSourceIcon, 'N', this::newSource));
        sourceControls.add(control(null, "Open", JerooIcons.openSourceIcon, 'O', this::openSource));
        sourceControls.add(control(null, "Save", JerooIcons.saveSourceIcon, 'S', this::saveSource));
        sourceControls.add(control(null, "Save As", JerooIcons.saveAsSourceIcon, 'A', () -> saveSourceAs()));
        sourceControls.add(control(null, "Print", JerooIcons.printSourceIcon, 'P', this::printSource));
        sourceControls.add(control(null, "Exit", JerooIcons.exitIcon, 'X', this::exit));
        // Only New and Open are held during a run; Save, Save As, Print and Exit stay usable.
        editControls.addAll(sourceControls.subList(0, 2));
        fillSourceMenu();

        JerooMenu menu = menu(menuBar, "Edit");
        editControls.add(textControl(menu, "Cut", JerooIcons.cutIcon, key(KeyEvent.VK_X), 'T', JTextComponent::cut));
        // Copy changes nothing, so it stays enabled during a run.
        textControl(menu, "Copy", JerooIcons.copyIcon, key(KeyEvent.VK_C), 'C', JTextComponent::copy);
        editControls.add(textControl(menu, "Paste", JerooIcons.pasteIcon, key(KeyEvent.VK_V), 'P', JTextComponent::paste));
        // Undo and Redo do nothing when there is nothing to undo or redo.
        editControls.add(control(menu, "Undo", JerooIcons.undoIcon, 'U', () -> {
            if (undoMgr.canUndo()) {
                undoMgr.undo();
            }
        }));
        editControls.add(control(menu, "Redo", JerooIcons.redoIcon, 'R', () -> {
            if (undoMgr.canRedo()) {
                undoMgr.redo();
            }
        }));
        editControls.add(textControl(menu, "Comment Lines", null, JerooConstants.COMMENT_ACCELERATOR, 'M',
                text -> ((JerooSourceArea) text).commentLines(true)));
        editControls.add(textControl(menu, "Uncomment Lines", null, JerooConstants.UNCOMMENT_ACCELERATOR, 'N',
                text -> ((JerooSourceArea) text).commentLines(false)));

        menu = menu(menuBar, "Island");
        editControls.add(control(menu, "New", JerooIcons.newEnvIcon, 'N', () -> {
            // Asks only about island changes; the source is left alone.
            if (mayDiscard(false, true)) {
                island.newIsland();
                islandFile = null;
            }
        }));
        // Open is held during a run, but Save, Save As and Print stay available.
        editControls.add(control(menu, "Open", JerooIcons.openEnvIcon, 'O', () -> islandFile(false, null)));
        control(menu, "Save", JerooIcons.saveEnvIcon, 'S', () -> islandFile(true, islandFile));
        control(menu, "Save As", JerooIcons.saveAsEnvIcon, 'A', () -> islandFile(true, null));
        control(menu, "Print", JerooIcons.printEnvIcon, 'P', island::print);
        // Selects the item that the next mouse presses toggle; Clear Island acts at once.
        editControls.add(control(menu, "Add Flowers", JerooIcons.addFlowerIcon, 'F', () -> island.setEditTool(Island.FLOWER)));
        editControls.add(control(menu, "Add Nets", JerooIcons.addNetIcon, 'T', () -> island.setEditTool(Island.NET)));
        editControls.add(control(menu, "Add Water", JerooIcons.addWaterIcon, 'W', () -> island.setEditTool(Island.WATER)));
        editControls.add(control(menu, "Clear Island", JerooIcons.clearEnvIcon, 'C', island::clearIsland));

        menu = menu(menuBar, "Run");
        reset = control(menu, "Reset", JerooIcons.resetIcon, 'R', this::reset);
        runContinuously = control(menu, "Run Continuously", JerooIcons.runContinuouslyIcon, 'C', () -> run(true));
        runStepwise = control(menu, "Run Stepwise", JerooIcons.runStepwiseIcon, 'S', () -> run(false));
        // Pause keeps the program. step re-arms the timer only while Pause is enabled, so turning
        // it off ends the chain after any step in progress.
        pause = control(menu, "Pause", JerooIcons.pauseRunIcon, 'P', () -> {
            timer.stop();
            setRunControls(true, true, false, true);
        });
        // Stop ends the run for good: only Reset is enabled afterwards.
        stop = control(menu, "Stop", JerooIcons.stopRunIcon, 'T', () -> endRun("Program stopped\n"));
        menu.add(speedControl.getMenu());
        toolBar.add(speedControl.getSlider());
        // Before any run, only the two Run controls are enabled.
        setRunControls(false, true, false, false);

        menuBar.add(optionsMenu());
        menu = menu(menuBar, "Help");
        // The summary page follows the current language style code.
        control(menu, "Language Summary", JerooIcons.helpIcon, 'L', () -> showPage("Language Summary",
                HelpURLs.summaryURL[styleMgr.getCurrentStyleCode()], JerooConstants.LANGUAGE_SUMMARY_DIMENSION));
        control(menu, JerooConstants.JEROO_TUTORIAL, null, 'T', () -> showPage(JerooConstants.JEROO_TUTORIAL,
                HelpURLs.tutorialURL, JerooConstants.TUTORIAL_FRAME_DIMENSION));
        control(menu, JerooConstants.JEROO_HOME, null, 'H', reporter::showHome);
        control(menu, JerooConstants.ABOUT_JEROO, null, 'A', reporter::aboutJeroo);
        control(menu, JerooConstants.JEROO_HISTORY, null, 'I', reporter::showHistory);
        control(menu, JerooConstants.SHOW_COPYRIGHT, null, 'C', reporter::showCopyright);
        control(menu, JerooConstants.SHOW_AWARDS, null, 'W', reporter::showAwards);

        int m = JerooConstants.GUI_PANEL_MARGIN;
        JPanel sourcePanel = new JPanel(new BorderLayout(m, m)), islandPanel = new JPanel(new BorderLayout(m, m));
        sourcePanel.add(sourceTabs, BorderLayout.CENTER);
        sourcePanel.add(statusInfo.getCodeStatusPanel(), BorderLayout.SOUTH);
        JScrollPane islandScroll = new JScrollPane(island);
        islandScroll.setPreferredSize(JerooConstants.SANTONG_VIEW_DIMENSION);
        islandPanel.add(islandScroll, BorderLayout.CENTER);
        islandPanel.add(statusInfo.getSantongStatusPanel(), BorderLayout.SOUTH);
        JPanel panels = new JPanel(new GridLayout(1, 2, m, m));
        panels.setBorder(BorderFactory.createEmptyBorder(m, m, m, m));
        panels.add(sourcePanel);
        panels.add(islandPanel);
        getContentPane().add(toolBar, BorderLayout.NORTH);
        getContentPane().add(panels, BorderLayout.CENTER);

        // Closing goes through exit, so unsaved changes are asked about first.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) { exit(); }
        });
        pack();
        setLocationRelativeTo(null);
    } // end constructor

    public void setPrintID(String printID) { this.printID = printID; }

    private static KeyStroke key(int keyCode) {
        // Ctrl plus the given key.
        return KeyStroke.getKeyStroke(keyCode, KeyEvent.CTRL_DOWN_MASK);
    }

    private JerooMenu menu(JMenuBar menuBar, String name) {
        JerooMenu menu = new JerooMenu(name);
        // The mnemonic is the first letter of the name.
        menu.setMnemonic(name.charAt(0));
        menuBar.add(menu);
        return menu;
    }

    // a control in the menu (none: the Source menu adds it) and, when it has an icon, on the tool bar
    private JerooControl control(JerooMenu menu, String name, ImageIcon icon, int mnemonic, Runnable task) {
        // Plain controls get no accelerator.
        Control control = new Control(name, icon, null, mnemonic, task);
        if (menu != null) {
            menu.addJerooControl(control);
        }
        if (icon != null) {
            toolBar.addJerooControl(control);
        }
        return control;
    } // end control

    private JerooTextControl textControl(JerooMenu menu, String name, ImageIcon icon, KeyStroke key, int mnemonic,
            Consumer<JTextComponent> task) {
        // Text controls always go in a menu, along with their accelerator.
        TextControl control = new TextControl(name, icon, key, mnemonic, task);
        menu.addJerooControl(control);
        if (icon != null) {
            toolBar.addJerooControl(control);
        }
        return control;
    } // end textControl

    // Source menu: the controls, then the recently opened files, then Exit
    private void fillSourceMenu() {
        // Rebuilt from scratch, so the recent files can change after each open.
        sourceMenu.removeAll();
        sourceMenu.setMnemonic('S');
        // The first five controls come first, then the recent files, then Exit at index 5.
        for (JerooControl control : sourceControls.subList(0, 5)) {
            sourceMenu.addJerooControl(control);
        }
        sourceMenu.addSeparator();
        for (String path : recentFiles()) {
            JMenuItem item = new JMenuItem(path);
            item.addActionListener(evt -> {
                // These items are not held by setEditing, so they check program themselves: no
                // file opens while a program is loaded.
                if (program == null && mayDiscard(true, false)) {
                    openSource(new File(path));
                }
            });
            sourceMenu.add(item);
        }
        sourceMenu.addSeparator();
        sourceMenu.addJerooControl(sourceControls.get(5));
    } // end fillSourceMenu

    private List<String> recentFiles() {
        String files = prefs.getPref("RecentFiles");
        // Copied into an ArrayList because Arrays.asList is fixed-size and the caller removes and
        // inserts paths. An empty preference gives an empty list rather than one empty path.
        return new ArrayList<String>(files.isEmpty() ? List.of() : Arrays.asList(files.split(File.pathSeparator)));
    }

    private JMenu optionsMenu() {
        JMenu menu = new JMenu("Options"), styleMenu = new JMenu("Language Style"), tabMenu = new JMenu("Tab Size");
        menu.setMnemonic('O');
        menu.add(styleMenu);
        menu.add(tabMenu);
        ButtonGroup styles = new ButtonGroup(), tabs = new ButtonGroup();
        String[] names = styleMgr.getStyleNames();
        for (int i = 0; i < names.length; i++) {
            final int code = i;
            // Each item starts marked if it is the saved style.
            JRadioButtonMenuItem item = new JRadioButtonMenuItem(names[i], code == prefs.getStyleCode());
            item.addActionListener(evt -> {
                // Records the preferred style and saves it at once.
                styleMgr.setPreferredStyle(code);
                savePref("LanguageStyle", String.valueOf(code));
            });
            styles.add(item);
            styleMenu.add(item);
        }
        String tabPref = prefs.getPref("TabSize");
        // Applied before the items below, which read the tab size back from mainArea to mark the
        // selected one; the size is 4 when none is saved.
        setSourceProperty(JerooConstants.TAB_PROPERTY, tabPref.isEmpty() ? 4 : Integer.parseInt(tabPref));
        for (int i = JerooConstants.MIN_TAB_SIZE; i <= JerooConstants.MAX_TAB_SIZE; i++) {
            final int size = i;
            // getClientProperty returns the Integer stored above, so equals(size) compares it with
            // the boxed loop value.
            JRadioButtonMenuItem item = new JRadioButtonMenuItem(String.valueOf(size),
                    mainArea.getClientProperty(JerooConstants.TAB_PROPERTY).equals(size));
            item.addActionListener(evt -> {
                setSourceProperty(JerooConstants.TAB_PROPERTY, size);
                savePref("TabSize", String.valueOf(size));
            });
            tabs.add(item);
            tabMenu.add(item);
        }
        // Any saved value but "false", or no value at all, turns auto-indent on.
        boolean indent = !prefs.getPref("AutoIndent").equals("false");
        setSourceProperty(JerooConstants.AUTOINDENT_PROPERTY, indent);
        JCheckBoxMenuItem indentItem = new JCheckBoxMenuItem("Auto-indent", indent);
        indentItem.addActionListener(evt -> {
            setSourceProperty(JerooConstants.AUTOINDENT_PROPERTY, indentItem.isSelected());
            savePref("AutoIndent", String.valueOf(indentItem.isSelected()));
        });
        menu.add(indentItem);
        // Saved as "family-size", the form chooseFont writes and Font.decode reads.
        if (!prefs.getPref("SourceFont").isEmpty()) {
            sourceTabs.setSourceFont(Font.decode(prefs.getPref("SourceFont")));
        }
        JMenuItem fontItem = new JMenuItem("Source Font");
        fontItem.addActionListener(evt -> chooseFont());
        menu.add(fontItem);
        return menu;
    } // end optionsMenu

    private void setSourceProperty(String name, Object value) {
        mainArea.putClientProperty(name, value);
        methodArea.putClientProperty(name, value);
    }

    private void savePref(String name, String value) {
        prefs.setPref(name, value);
        // Each option change is written to the preference file at once.
        prefs.saveToFile(PreferenceFile.getPrefFile());
    }

    private void chooseFont() {
        Font font = mainArea.getFont();
        JComboBox<String> family = new JComboBox<String>(
                GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
        JComboBox<Integer> size = new JComboBox<Integer>(new Integer[] {8, 10, 12, 14, 16, 18, 20, 24});
        // The dialog starts on the current source font.
        family.setSelectedItem(font.getFamily());
        size.setSelectedItem(font.getSize());
        JPanel panel = new JPanel();
        panel.setPreferredSize(JerooConstants.FONT_SELECTOR_DIMENSION);
        panel.add(family);
        panel.add(size);
        if (JOptionPane.showConfirmDialog(this, panel, "Source Font", JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
            // The style is always plain; only the family and size are chosen.
            sourceTabs.setSourceFont(new Font((String) family.getSelectedItem(), Font.PLAIN, (Integer) size.getSelectedItem()));
            savePref("SourceFont", family.getSelectedItem() + "-" + size.getSelectedItem());
        }
    } // end chooseFont

    private void showPage(String title, URL url, java.awt.Dimension size) {
        // Each call opens a new window.
        JFrame frame = new JFrame(title);
        try {
            JEditorPane page = new JEditorPane(url);
            page.setEditable(false);
            // Followed links load in the same pane; a failure is written to the status panel.
            page.addHyperlinkListener(evt -> {
                try {
                    if (evt.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
                        page.setPage(evt.getURL());
                    }
                } catch (IOException e) {
                    statusInfo.setText(e.toString());
                }
            });
            frame.add(new JScrollPane(page));
        } catch (IOException e) {
            statusInfo.setText("Help page not found: " + url);
            // If the page cannot be loaded, no window is shown.
            return;
        }
        frame.setSize(size);
        frame.setLocationRelativeTo(this);
        frame.setVisible(true);
    } // end showPage

    private boolean ask(String question) {
        return JOptionPane.showConfirmDialog(this, question, "Unsaved changes", JOptionPane.YES_NO_OPTION)
                == JOptionPane.YES_OPTION;
    }

    // true when nothing unsaved of the source or island is in the way, or the user lets it go
    private boolean mayDiscard(boolean source, boolean isl) {
        // Short-circuits: if the user keeps the source changes, the island question is not asked.
        // With source false only the island is checked, and with isl false only the source.
        return (!source || !sourceTabs.hasUnsavedChanges()
                    || ask("The source has unsaved changes. Discard them?"))
                && (!isl || !flagMgr.isSet(JerooConstants.ISLAND_CHANGED_FLAG)
                    || ask("The island has unsaved changes. Discard them?"));
    } // end mayDiscard

    // a file chosen to open or save, with the extension added on save when missing
    private File chooseFile(boolean save, String ext, String description, File current) {
        // A null current file starts the chooser in its default folder.
        JFileChooser chooser = new JFileChooser(current);
        chooser.setFileFilter(new JerooFileFilter(ext, description));
        if ((save ? chooser.showSaveDialog(this) : chooser.showOpenDialog(this)) != JFileChooser.APPROVE_OPTION) {
            return null;
        }
        File file = chooser.getSelectedFile();
        // The extension test ignores case: "maze" is saved as "maze.jev", while "MAZE.JEV" is
        // kept.
        return save && !file.getName().toLowerCase().endsWith("." + ext) ? new File(file.getPath() + "." + ext) : file;
    } // end chooseFile

    private void setSourceFile(File file) {
        sourceFile = file;
        // The title shows the file's name, or just Jeroo when there is no file.
        setTitle(file == null ? "Jeroo" : "Jeroo - " + file.getName());
    }

    private void newSource() {
        if (mayDiscard(true, false)) {
            mainArea.setText("");
            methodArea.setText("");
            // A new source goes back to the preferred language style and a clean undo history.
            styleMgr.setCurrentStyle(styleMgr.getPreferredStyleCode());
            sourceTabs.clearUnsavedChanges();
            undoMgr.discardAllEdits();
            setSourceFile(null);
        }
    } // end newSource

    private void openSource() {
        // The chooser opens only if unsaved source changes may be discarded.
        File file = mayDiscard(true, false) ? chooseFile(false, "jsc", "Jeroo source (*.jsc)", sourceFile) : null;
        if (file != null) {
            openSource(file);
        }
    }

    private void openSource(File file) {
        try {
            sourceTabs.openFile(file);
        } catch (IOException | RuntimeException e) {
            // Runtime exceptions from reading the file are reported too, and the current file and
            // recent list stay as they were.
            statusInfo.setText("Cannot open " + file + ": " + e + "\n");
            return;
        }
        undoMgr.discardAllEdits();
        setSourceFile(file);
        List<String> recent = recentFiles();
        // Moves the path to the front, so opening b in [a, b, c] gives [b, a, c]; at most
        // MAX_RECENT_FILES paths are then saved.
        recent.remove(file.getPath());
        recent.add(0, file.getPath());
        savePref("RecentFiles", String.join(File.pathSeparator,
                recent.subList(0, Math.min(recent.size(), JerooConstants.MAX_RECENT_FILES))));
        // Rebuilt so the menu shows the new order.
        fillSourceMenu();
    } // end openSource

    private void saveSource() {
        // Without a file, Save acts as Save As.
        if (sourceFile == null) {
            saveSourceAs();
        } else {
            saveSource(sourceFile);
        }
    }

    private void saveSourceAs() {
        File file = chooseFile(true, "jsc", "Jeroo source (*.jsc)", sourceFile);
        if (file != null) {
            saveSource(file);
        }
    }

    private void saveSource(File file) {
        try {
            sourceTabs.saveToFile(file);
            // The file becomes current only after a successful save.
            setSourceFile(file);
        } catch (IOException e) {
            statusInfo.setText("Cannot save " + file + ": " + e.getMessage() + "\n");
        }
    }

    private void printSource() {
        JRadioButton[] parts = {new JRadioButton("Main method", true), new JRadioButton("Jeroo methods"),
            new JRadioButton("Both")};
        JPanel panel = new JPanel(new GridLayout(3, 1));
        ButtonGroup group = new ButtonGroup();
        for (JRadioButton part : parts) {
            group.add(part);
            panel.add(part);
        }
        JOptionPane pane = new JOptionPane(panel, JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
        // The dialog is made from the pane so that its size can be set.
        JDialog dialog = pane.createDialog(this, "Print Source");
        dialog.setSize(JerooConstants.PRINT_DIALOG_DIMENSION);
        dialog.setVisible(true);
        // getValue holds the Integer of the pressed button, or something else, possibly null, if
        // the dialog was closed; comparing from OK_OPTION's side copes with null.
        if (!Integer.valueOf(JOptionPane.OK_OPTION).equals(pane.getValue())) {
            return;
        }
        // The print ID, the separator, then the file name, or "Untitled" for a source never saved.
        String header = printID + JerooConstants.ID_SEPARATOR + (sourceFile == null ? "Untitled" : sourceFile.getName());
        if (parts[0].isSelected()) {
            sourceTabs.printMain(header, "Page");
        } else if (parts[1].isSelected()) {
            sourceTabs.printMethods(header, "Page");
        } else {
            sourceTabs.printAll(header, "Page");
        }
    } // end printSource

    // opens a chosen island, or saves to the given file (a chosen one when it is null)
    private void islandFile(boolean save, File file) {
        // Open asks about unsaved island changes first and shows the chooser only if allowed. Save
        // with a file writes at once, while Save As, or Save with no file, shows the chooser. A
        // cancelled chooser leaves file null and nothing happens.
        if (save ? file == null : mayDiscard(false, true)) {
            file = chooseFile(save, "jev", "Jeroo island (*.jev)", islandFile);
        }
        try {
            if (file != null) {
                if (save) {
                    island.save(file);
                } else {
                    island.open(file);
                }
                // islandFile changes only after a successful open or save.
                islandFile = file;
            }
        } catch (IOException e) {
            statusInfo.setText("Cannot " + (save ? "save " : "open ") + file + ": " + e.getMessage() + "\n");
        }
    } // end islandFile

    private void exit() {
        if (mayDiscard(true, true)) {
            // Preferences are saved before the program ends.
            prefs.saveToFile(PreferenceFile.getPrefFile());
            System.exit(0);
        }
    }

    private void setRunControls(boolean canReset, boolean canRun, boolean canPause, boolean canStop) {
        reset.setEnabled(canReset);
        runContinuously.setEnabled(canRun);
        runStepwise.setEnabled(canRun);
        pause.setEnabled(canPause);
        stop.setEnabled(canStop);
    } // end setRunControls

    // compiles and starts the program at the first call, then runs it on
    private void run(boolean continuously) {
        // Only the first Run after a reset compiles; later presses go on with the same program.
        if (program == null) {
            sourceTabs.reset();
            statusInfo.reset();
            try {
                // Compiled in the current style from the text of both panes.
                program = styleMgr.getCurrentStyle().getCompiler().compile(mainArea.getText(), methodArea.getText());
            } catch (JerooException e) {
                // program stays null, so the next Run compiles again.
                showError("Compile error", e);
                return;
            }
            // The edit tool is dropped so that presses during the run change nothing.
            island.setEditTool((char) 0);
            // Taken before the program starts, so reset can put back cells the run changed.
            island.saveState();
            setEditing(false);
            program.start(island);
        }
        // A continuous run enables Pause and Stop only. A stepwise run enables Reset, both Runs
        // and Stop, with Pause off so step does not re-arm the timer.
        setRunControls(!continuously, !continuously, continuously, true);
        if (continuously) {
            // The first step runs without delay; later ones wait for the speed setting.
            timer.setInitialDelay(0);
            timer.start();
        } else {
            step();
        }
    } // end run

    // highlights and runs the next statement; in a continuous run the next step follows
    private void step() {
        // nextLine gives the pane and line of the next statement, or null at the end.
        int[] line = program.nextLine();
        if (line == null) {
            endRun("Program completed\n");
            return;
        }
        // The statement is highlighted before it runs, so the user sees the one being executed.
        sourceTabs.highlightLine(line[0], line[1]);
        try {
            program.step();
        } catch (JerooException e) {
            showError("Runtime error", e);
            // No message is passed, because showError has already written one.
            endRun(null);
            return;
        }
        // Checked again so the run ends right after the last statement, not on a further press or
        // tick.
        if (program.nextLine() == null) {
            endRun("Program completed\n");
        } else if (pause.isEnabled()) {
            // SLEEP_ARY is indexed from 0 and the speed from 1, so speed 1 uses SLEEP_ARY[0].
            timer.setInitialDelay((int) JerooConstants.SLEEP_ARY[speedControl.getValue() - 1]);
            timer.start();
        }
    } // end step

    private void endRun(String message) {
        timer.stop();
        // Only Reset stays enabled.
        setRunControls(true, false, false, false);
        if (message != null) {
            statusInfo.append(message);
        }
    }

    private void showError(String kind, JerooException e) {
        statusInfo.append(kind + " in " + e.getPane() + ", line " + e.getLineNum() + ": " + e.getMessage() + "\n");
        // Finds the pane index from its name; the result is -1 if the exception names no known
        // pane.
        int pane = Arrays.asList(JerooConstants.PANE_NAME).indexOf(e.getPane());
        // Errors with no known pane or no positive line are reported but not highlighted.
        if (pane >= 0 && e.getLineNum() > 0) {
            sourceTabs.highlightLine(pane, e.getLineNum());
        }
    } // end showError

    // puts back the island and the source as they were before the run
    private void reset() {
        timer.stop();
        // Dropping the program makes the next Run compile again.
        program = null;
        // Restores the cells saved at the start of the run and removes all jeroos.
        island.restoreState();
        // The name table is cleared along with the jeroos.
        JerooNameTable.getInstance().clear();
        statusInfo.reset();
        sourceTabs.reset();
        setEditing(true);
        setRunControls(false, true, false, false);
    } // end reset

    // during a run the island, the source and the edit controls are held; a reset gives them back
    private void setEditing(boolean editing) {
        island.setEditable(editing);
        sourceTabs.setEditable(editing);
        for (Object control : editControls) {
            // Text controls are enabled or disabled; the other controls are suspended or resumed.
            if (control instanceof JerooTextControl) {
                ((JerooTextControl) control).setEnabled(editing);
            } else if (editing) {
                ((JerooControl) control).resume();
            } else {
                ((JerooControl) control).suspend();
            }
        }
    } // end setEditing
} // end JerooGUI
