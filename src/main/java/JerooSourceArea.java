import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextArea;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;

/**
 * JerooSourceArea is the text area of one source pane: soft tabs, auto-indent,
 * commenting of lines, and the mark on the running line. The tab size and
 * auto-indent are the client properties TAB_PROPERTY and AUTOINDENT_PROPERTY.
 */
public class JerooSourceArea extends JTextArea {

    private static final DefaultHighlighter.DefaultHighlightPainter MARK =
            new DefaultHighlighter.DefaultHighlightPainter(new Color(255, 240, 120));
    private Object highlight;

    public JerooSourceArea() {
        addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                if (!isEditable() || evt.getModifiersEx() != 0) {
                    return;
                }
                if (evt.getKeyCode() == KeyEvent.VK_TAB) {
                    Object size = getClientProperty(JerooConstants.TAB_PROPERTY);
                    replaceSelection(JerooConstants.SOFT_TAB[size == null ? 4 : (Integer) size]);
                    evt.consume();
                } else if (evt.getKeyCode() == KeyEvent.VK_ENTER
                        && !Boolean.FALSE.equals(getClientProperty(JerooConstants.AUTOINDENT_PROPERTY))) {
                    try {
                        int start = getLineStartOffset(getLineOfOffset(getCaretPosition()));
                        String line = getText(start, getCaretPosition() - start);
                        replaceSelection("\n" + line.substring(0, line.length() - line.stripLeading().length()));
                        evt.consume();
                    } catch (BadLocationException e) {
                        // the caret is always in the text: Enter then works as usual
                    }
                }
            }
        });
    } // end constructor

    // marks the whole of the given line, counted from 1
    public void highlightLine(int lineNumber) {
        removeHighlights();
        try {
            highlight = getHighlighter().addHighlight(getLineStartOffset(lineNumber - 1),
                    getLineEndOffset(lineNumber - 1), MARK);
        } catch (BadLocationException e) {
            // no such line: nothing is marked
        }
    } // end highlightLine

    public void removeHighlights() {
        if (highlight != null) {
            getHighlighter().removeHighlight(highlight);
            highlight = null;
        }
    }

    // puts (or with comment false takes) the current style's comment prefix at the start of each selected line
    public void commentLines(boolean comment) {
        String prefix = LanguageStyleManager.getInstance().getCurrentStyle().getCommentPrefix();
        try {
            int first = getLineOfOffset(getSelectionStart()), last = getLineOfOffset(getSelectionEnd());
            if (last > first && getLineStartOffset(last) == getSelectionEnd()) {
                --last; // a selection that ends at a line's start leaves that line alone
            }
            for (int i = last; i >= first; i--) {
                int start = getLineStartOffset(i);
                if (comment) {
                    insert(prefix, start);
                } else if (getText(start, getLineEndOffset(i) - start).startsWith(prefix)) {
                    replaceRange("", start, start + prefix.length());
                }
            }
        } catch (BadLocationException e) {
            // the selection is always in the text
        }
    } // end commentLines
} // end JerooSourceArea
