import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Class LabeledTextField encapsulates a text field and a label for the text field.
 */
public class LabeledTextField extends JPanel {

    private StringBuffer labelBuffer;
    private JLabel label;
    private JTextField field;

    /**
     * Constructor for objects of class LabeledTextField.
     * @param labelText = the label text.
     * @param labelLength = the label length.
     * @param fieldLength = the text field length.
     */
    public LabeledTextField(String labelText, int labelLength, int fieldLength) {

        // The label is padded with spaces or cut to labelLength so labels line up in a column.
        labelBuffer = new StringBuffer(labelText);
        
        // Lengthening with setLength appends '\0' characters. The loop inserts spaces ahead of
        // them, and the substring below drops them. For "Row" and 6 this gives "Row   ". A longer
        // label is simply truncated, and the loop does not run.
        labelBuffer.setLength(labelLength);

        for (int i = labelText.length(); i < labelLength; i++) {
            labelBuffer.insert(i, ' ');
        }

        label = new JLabel(labelBuffer.substring(0, labelLength), SwingConstants.LEFT);
        // fieldLength is the field width in columns.
        field = new JTextField(fieldLength);

        setLayout(new FlowLayout());
        add(label);
        add(field);
    } // end LabeledTextField Constructor

    /**
     * Method setEditable sets the text field for this component to be editable or not.
     * @param editable = true if the text field is to be editable; false otherwise.
     */
    public void setEditable(boolean editable) {
        field.setEditable(editable);
    } // end setEditable

    /**
     * Method getText returns the text field's text.
     * @return The text field's text.
     */
    public String getText() {
        return field.getText();
    } // end getText

    /**
     * Method requestFocusInWindow sets the keyboard focus to the text field.
     * @return Returns true if the focus is set to the text field;  false otherwise.
     */
    @Override
    public boolean requestFocusInWindow() {
        // Focus requested on the panel goes to the text field.
        return field.requestFocusInWindow();
    } // end requestFocusInWindow
    
    /**
     * Method setText sets the text field's text to the given text.
     * @param text = the text to set in the text field.
     */
    public void setText(String text) {
        field.setText(text);
    } // end setText
    
} // end class LabeledTextField
