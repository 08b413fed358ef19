import javax.swing.event.DocumentEvent;
import javax.swing.event.UndoableEditEvent;
import javax.swing.text.BadLocationException;
import javax.swing.undo.CompoundEdit;
import javax.swing.undo.UndoManager;

/**
 * SourceUndoManager groups the edits of the source areas: one group runs from a
 * mouse click or line break to the next, and Undo or Redo takes a whole group.
 */
public class SourceUndoManager extends UndoManager {

    private static SourceUndoManager instance = new SourceUndoManager();
    private CompoundEdit group;

    private SourceUndoManager() {
    }

    public static SourceUndoManager getInstance() { return instance; }

    @Override
    public synchronized void undoableEditHappened(UndoableEditEvent evt) {
        if (group == null) {
            group = new CompoundEdit();
        }
        group.addEdit(evt.getEdit());
        if (evt.getEdit() instanceof DocumentEvent) {
            DocumentEvent de = (DocumentEvent) evt.getEdit();
            try {
                if (de.getType() == DocumentEvent.EventType.INSERT
                        && de.getDocument().getText(de.getOffset(), de.getLength()).contains("\n")) {
                    markMouseClick();
                }
            } catch (BadLocationException e) {
                // the inserted text is gone already: the group simply goes on
            }
        }
    } // end undoableEditHappened

    // ends the current group of edits
    public synchronized void markMouseClick() {
        if (group != null) {
            group.end();
            addEdit(group);
            group = null;
        }
    } // end markMouseClick

    @Override
    public synchronized boolean canUndo() { return group != null || super.canUndo(); }

    @Override
    public synchronized void undo() {
        markMouseClick();
        super.undo();
    }

    @Override
    public synchronized void redo() {
        markMouseClick();
        super.redo();
    }

    @Override
    public synchronized void discardAllEdits() {
        group = null;
        super.discardAllEdits();
    }
} // end SourceUndoManager
