/*
 * Drives a visible JerooGUI through its menus: running a program with a syntax error and then a
 * correct one, resetting, highlighting in the methods tab, setting the tab size, and opening Help.
 * user.home points to a new temporary folder, so the preference file is written there rather than
 * in the real home. Components are found by walking the container tree, and menu clicks run on the
 * event thread with invokeAndWait so their effects are done before the asserts.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.FileReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.JEditorPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

public class JerooGUITest {
    private static JerooGUI gui;

    @BeforeClass
    public static void start() throws Exception {
        // Set before the GUI is built, so PreferenceFile.getPrefFile resolves inside the temporary
        // folder.
        System.setProperty("user.home", Files.createTempDirectory("home").toString());
        JerooResourceManager resourceManager = new JerooResourceManager();
        resourceManager.setImagePath();
        resourceManager.setHelpPath();
        SwingUtilities.invokeAndWait(() -> {
            gui = new JerooGUI();
            gui.setVisible(true);
        });
    }

    /**
     * Depth-first and in component order, so index 0 is the first match, such as the main source
     * area before the methods area.
     */
    static <T> List<T> find(Container parent, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component child : parent.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(find((Container) child, type));
            }
        }
        return found;
    }

    static JMenuItem item(JMenu menu, String name) {
        for (int i = 0; i < menu.getItemCount(); i++) {
            // Separators give null items and are skipped. A missing name returns null.
            if (menu.getItem(i) != null && menu.getItem(i).getText().equals(name)) {
                return menu.getItem(i);
            }
        }
        return null;
    }

    static JMenu menu(String name) {
        // There is no bound on the loop: the named menu must exist.
        for (int i = 0; ; i++) {
            if (gui.getJMenuBar().getMenu(i).getText().equals(name)) {
                return gui.getJMenuBar().getMenu(i);
            }
        }
    }

    static void click(String menu, String name) throws Exception {
        SwingUtilities.invokeAndWait(() -> item(menu(menu), name).doClick());
    }

    @Test
    public void aProgramRunsToItsEndAndResetPutsTheIslandBack() throws Exception {
        JerooSourceArea main = find(gui, JerooSourceArea.class).get(0);
        Island island = find(gui, Island.class).get(0);
        JTextArea status = find(JerooStatusInformation.getInstance().getCodeStatusPanel(), JTextArea.class).get(0);
        LanguageStyleManager.getInstance().setCurrentStyle(LanguageStyleManager.JAVA_STYLE_CODE);
        island.setCell(0, 2, Island.FLOWER);
        main.setText("method main() {\n  Jeroo ann = new Jeroo(0, 0);\n  ann.hop(2);\n  ann.pick(;\n}");
        click("Run", "Run Continuously");
        assertTrue(status.getText(), status.getText().contains("main method, line 4"));

        main.setText("method main() {\n  Jeroo ann = new Jeroo(0, 0);\n  ann.hop(2);\n  ann.pick();\n}");
        // Speed 6 on the slider, and the run then goes on its own thread, so the loop polls every
        // 100 ms for up to 5 seconds.
        find(gui, JSlider.class).get(0).setValue(6);
        click("Run", "Run Continuously");
        for (int i = 0; i < 50 && !status.getText().contains("completed"); i++) {
            Thread.sleep(100);
        }
        assertEquals("Program completed\n", status.getText());
        // ann starts at (0,0) facing east, hops to (0,2) and picks the flower placed there.
        assertEquals(1, island.getJeroo(0, 2).getFlowers());
        assertEquals(Island.LAND, island.getCell(0, 2));
        click("Run", "Reset");
        // Reset brings back the flower and removes the jeroo.
        assertEquals(Island.FLOWER, island.getCell(0, 2));
        assertEquals(null, island.getJeroo(0, 2));

        JerooSourceTabs tabs = find(gui, JerooSourceTabs.class).get(0);
        JerooSourceArea methods = find(gui, JerooSourceArea.class).get(1);
        methods.setText("method hopTwice() {\n  hop();\n}\n");
        SwingUtilities.invokeAndWait(() -> {
            tabs.setSelectedIndex(1); // as a click on the tab does
            tabs.highlightLine(1, 2);
        });
        // Exactly one highlight must be in the methods area after the tab switch.
        assertEquals(1, methods.getHighlighter().getHighlights().length);
    }

    @Test
    public void optionsAreKeptAndHelpShowsTheStylesSummary() throws Exception {
        // Item 1 of the Options menu is a submenu of tab sizes. Picking "2" must at once write
        // TabSize=2 to the preference file and set the tab property on the main area.
        SwingUtilities.invokeAndWait(() -> item((JMenu) menu("Options").getItem(1), "2").doClick());
        Properties saved = new Properties();
        saved.load(new FileReader(PreferenceFile.getPrefFile()));
        assertEquals("2", saved.getProperty("TabSize"));
        assertEquals(2, find(gui, JerooSourceArea.class).get(0).getClientProperty(JerooConstants.TAB_PROPERTY));

        click("Help", "Language Summary");
        for (Frame frame : Frame.getFrames()) {
            // The summary window must show the page for the style in use.
            if (frame.getTitle().equals("Language Summary")) {
                assertEquals(HelpURLs.summaryURL[LanguageStyleManager.getInstance().getCurrentStyleCode()],
                        find(frame, JEditorPane.class).get(0).getPage());
                return;
            }
        }
        throw new AssertionError("no Language Summary window");
    }
}
