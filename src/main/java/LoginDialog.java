/*
 * Modal login dialog that asks for user, course and project, prefilled from the constructor
 * arguments. Continue is accepted only when every trimmed field is non-empty, and then it hides
 * the dialog with continued set. Cancel, or closing the window, hides it and leaves continued
 * false. After setVisible(true) returns, callers read continueWasSelected and getValue.
 */
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * LoginDialog asks for the user, course and project. Continue is refused while a field is
 * empty; closing the window is Cancel.
 */
public class LoginDialog extends JDialog {

    LabeledTextField[] fields= new LabeledTextField[3];
    JButton continueButton= new JButton("Continue");
    private JLabel message= new JLabel(" ", SwingConstants.CENTER);
    private boolean continued;

    public LoginDialog(String userName, String courseID, String projectID) {
        // A modal dialog with no owner frame, so setVisible(true) blocks the caller until one of
        // the buttons hides it.
        super((Frame) null, "Jeroo Login", true);
        String[] labels= {"User", "Course", "Project"};
        String[] values= {userName, courseID, projectID};
        JPanel center= new JPanel(new GridLayout(0, 1));
        for (int i= 0; i < fields.length; i++) {
            // The fields are created in the same order as labels and values, so fields[0] is user,
            // fields[1] is course and fields[2] is project.
            fields[i]= new LabeledTextField(labels[i], 8, 20);
            fields[i].setText(values[i]);
            center.add(fields[i]);
        }
        center.add(message);
        continueButton.addActionListener(e -> {
            for (LabeledTextField field : fields) {
                // A field holding only spaces counts as empty. The dialog stays open and shows the
                // message.
                if (field.getText().trim().isEmpty()) {
                    message.setText("Please fill in every field.");
                    return;
                }
            }
            // Set only on a valid Continue, so any other way of closing leaves it false.
            continued= true;
            setVisible(false);
        });
        JButton cancelButton= new JButton("Cancel");
        cancelButton.addActionListener(e -> setVisible(false));
        JPanel buttons= new JPanel();
        buttons.add(continueButton);
        buttons.add(cancelButton);
        add(center, BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
        // Enter in any field presses Continue and goes through the same check.
        getRootPane().setDefaultButton(continueButton);
        pack();
        setLocationRelativeTo(null);
    } // end LoginDialog constructor

    public boolean continueWasSelected() {
        return continued;
    } // end continueWasSelected

    // "user -- course -- project", the form JerooMain splits.
    public String getValue() {
        // The values are trimmed, so " ann " joins as "ann".
        return fields[0].getText().trim() + JerooConstants.ID_SEPARATOR + fields[1].getText().trim()
            + JerooConstants.ID_SEPARATOR + fields[2].getText().trim();
    } // end getValue
} // end LoginDialog
