import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * CursorLocationPanel is a singleton panel that shows the row and column of the island cell
 * under the mouse.
 */
@SuppressWarnings("serial")
public class CursorLocationPanel extends JPanel {
    private static CursorLocationPanel instance= new CursorLocationPanel();
    private JLabel label= new JLabel();

    private CursorLocationPanel() {
        super(new FlowLayout(FlowLayout.LEFT));
        label.setFont(JerooConstants.STATUS_FONT);
        add(label);
        showLocation(-1, -1);
    }

    public static CursorLocationPanel getInstance() { return instance; }

    //a negative row shows no location (mouse off the island)
    public void showLocation(int row, int col) {
        label.setText(row < 0 ? "Row -  Column -" : "Row " + row + "  Column " + col);
    }
} //end CursorLocationPanel
