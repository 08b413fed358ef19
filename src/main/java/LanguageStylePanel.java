/*
 * Shows a label naming the current language style and keeps it current by listening to
 * LanguageStyleManager for changes of CURRENT_STYLE_PROPERTY.
 */
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * LanguageStylePanel shows the name of the current language style and follows
 * its changes.
 */
public class LanguageStylePanel extends JPanel {

    /**
     * Built eagerly when the class loads, so there is exactly one panel and one registered
     * listener.
     */
    private static LanguageStylePanel instance = new LanguageStylePanel();
    private JLabel label = new JLabel();

    private LanguageStylePanel() {
        super(new FlowLayout(FlowLayout.LEFT));
        LanguageStyleManager styleMgr = LanguageStyleManager.getInstance();
        label.setFont(JerooConstants.STATUS_FONT);
        label.setText("Language: " + styleMgr.getCurrentStyle().getName());
        add(label);
        styleMgr.addPropertyChangeListener(evt -> {
            // Changes to other properties are ignored.
            if (evt.getPropertyName().equals(JerooConstants.CURRENT_STYLE_PROPERTY)) {
                label.setText("Language: " + styleMgr.getCurrentStyle().getName());
            }
        });
    } // end constructor

    public static LanguageStylePanel getInstance() { return instance; }
} // end LanguageStylePanel
