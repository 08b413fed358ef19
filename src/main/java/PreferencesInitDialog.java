import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * PreferencesInitDialog is shown on the first run, when there is no preference file. It tells
 * where the file will be written and asks for the preferred language style.
 */
public class PreferencesInitDialog extends JDialog {

    private JComboBox<String> styleBox= new JComboBox<>(LanguageStyleManager.getInstance().getStyleNames());
    private boolean save;

    public PreferencesInitDialog() {
        super((Frame) null, "Jeroo Preferences", true);
        JPanel info= new JPanel(new GridLayout(0, 1, 5, 5));
        info.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        info.add(new JLabel("Your preferences will be saved in"));
        info.add(new JLabel(PreferenceFile.getPrefFile().getPath()));
        info.add(new JLabel("Preferred language style:"));
        info.add(styleBox);
        JButton saveButton= new JButton("Save");
        JButton cancelButton= new JButton("Cancel");
        // Style names come in style-code order, so the selected index is the style code.
        saveButton.addActionListener(e -> {
            UserPreferences.getInstance().setPref("LanguageStyle", String.valueOf(styleBox.getSelectedIndex()));
            save= true;
            setVisible(false);
        });
        cancelButton.addActionListener(e -> setVisible(false));
        JPanel buttons= new JPanel();
        buttons.add(saveButton);
        buttons.add(cancelButton);
        add(info, BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(saveButton);
        pack();
        setLocationRelativeTo(null);
    } // end PreferencesInitDialog constructor

    public boolean choiceIsSave() {
        return save;
    } // end choiceIsSave
} // end PreferencesInitDialog
