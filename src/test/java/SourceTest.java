/*
 * Tests the source side on components that are not shown: saving and opening files with a style
 * header, soft tabs and auto-indent driven by key events, commenting lines in the current style,
 * grouped undo, and page breaking in the printer. Each test gets new areas and tabs, but
 * LanguageStyleManager and SourceUndoManager are singletons shared across tests.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.image.BufferedImage;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import javax.swing.text.DefaultCaret;

import org.junit.Test;

public class SourceTest {
    private JerooSourceArea main = new JerooSourceArea(), methods = new JerooSourceArea();
    private JerooSourceTabs tabs = new JerooSourceTabs(main, methods);
    private LanguageStyleManager styleMgr = LanguageStyleManager.getInstance();

    {
        ((DefaultCaret) main.getCaret()).setUpdatePolicy(DefaultCaret.ALWAYS_UPDATE); // tests run off the EDT
    }

    private void press(int keyCode) {
        // The event goes straight to the listeners, so only their own handling runs, not the text
        // area's key bindings.
        KeyEvent evt = new KeyEvent(main, KeyEvent.KEY_PRESSED, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED);
        for (KeyListener listener : main.getKeyListeners()) {
            listener.keyPressed(evt);
        }
    }

    @Test
    public void aSavedFileOpensWithItsTextAndStyle() throws Exception {
        File file = File.createTempFile("source", ".jsc");
        // Each pass switches to another style before opening, so a matching style code proves it
        // came from the file.
        for (int style = 2; style >= 0; style--) {
            styleMgr.setCurrentStyle(style);
            main.setText("main " + style);
            methods.setText("first\n\nlast\n");
            tabs.saveToFile(file);
            styleMgr.setCurrentStyle((style + 1) % 3);
            main.setText("");
            tabs.openFile(file);
            assertEquals(style, styleMgr.getCurrentStyleCode());
            assertEquals(JerooConstants.MAIN_TAB_TITLE[style], tabs.getTitleAt(0));
            // The main text comes back with a trailing line break, and the blank line in methods
            // is kept.
            assertEquals("main " + style + "\n", main.getText());
            assertEquals("first\n\nlast\n", methods.getText());
            assertFalse(tabs.hasUnsavedChanges());
        }
        // A file with a style line but no "@@" line puts everything in methods and leaves main
        // empty.
        Files.write(file.toPath(), "@VB\nhop\n".getBytes()); // no "@@" line
        tabs.openFile(file);
        assertEquals(LanguageStyleManager.VB_STYLE_CODE, styleMgr.getCurrentStyleCode());
        assertEquals("hop\n", methods.getText());
        assertEquals("", main.getText());
        Files.write(file.toPath(), new byte[0]);
        tabs.openFile(file);
        // An empty file falls back to the Java style.
        assertEquals(LanguageStyleManager.JAVA_STYLE_CODE, styleMgr.getCurrentStyleCode());
        assertEquals("", methods.getText());
    }

    @Test
    public void softTabsIndentAndComments() {
        main.putClientProperty(JerooConstants.TAB_PROPERTY, 3);
        main.setText("  ab");
        press(KeyEvent.VK_ENTER);
        press(KeyEvent.VK_TAB);
        // Enter copies the 2-space indent, and Tab adds 3 spaces, giving 5.
        assertEquals("  ab\n     ", main.getText());
        main.putClientProperty(JerooConstants.AUTOINDENT_PROPERTY, false);
        press(KeyEvent.VK_ENTER);
        // With auto-indent off, the listener adds nothing for Enter.
        assertEquals("  ab\n     ", main.getText());

        styleMgr.setCurrentStyle(LanguageStyleManager.VB_STYLE_CODE);
        main.setText("a\nb\nc");
        // Offsets 0 to 4 cover "a\nb\n", so only lines a and b get the VB "'" prefix.
        main.select(0, 4);
        main.commentLines(true);
        assertEquals("'a\n'b\nc", main.getText());
        main.selectAll();
        main.commentLines(false);
        assertEquals("a\nb\nc", main.getText());
    }

    @Test
    public void undoTakesBackWhatWasTypedSinceTheClick() {
        SourceUndoManager undoMgr = SourceUndoManager.getInstance();
        tabs.addSourceUndoListener(undoMgr);
        // The undo manager is shared, so edits left by earlier tests are dropped first.
        undoMgr.discardAllEdits();
        main.insert("ab", 0);
        undoMgr.markMouseClick();
        main.insert("c", 2);
        main.insert("d", 3);
        // "c" and "d" were typed after the click and form one group, so a single undo removes
        // both.
        undoMgr.undo();
        assertEquals("ab", main.getText());
        undoMgr.redo();
        assertEquals("abcd", main.getText());
    }

    @Test
    public void printingFillsAPageBeforeTheNext() throws Exception {
        JerooSourcePrinter printer = new JerooSourcePrinter();
        printer.header = "id -- file";
        printer.footer = "Page";
        // The fields are filled directly, without printAll, so no print dialog appears.
        printer.lines.addAll(Collections.nCopies(60, "hop();"));
        PageFormat format = new PageFormat();
        BufferedImage page = new BufferedImage(700, 900, BufferedImage.TYPE_INT_RGB);
        // 60 lines must fill exactly two pages, which holds when a page takes from 30 to 59 body
        // lines.
        assertEquals(Printable.PAGE_EXISTS, printer.print(page.getGraphics(), format, 0));
        assertEquals(Printable.PAGE_EXISTS, printer.print(page.getGraphics(), format, 1));
        assertEquals(Printable.NO_SUCH_PAGE, printer.print(page.getGraphics(), format, 2));
    }
}
