/*
 * Shows one Jeroo as a row holding its icon, its name padded or cut to eight characters, a flower
 * icon and its flower count in brackets. Placeholder text shows until addJeroo binds the panel to
 * a Jeroo and registers it as a listener; after that, each JEROO_PROPERTY change redraws the count
 * and icon through updateView.
 */
import java.awt.FlowLayout;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.NumberFormat;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Class JerooStatusView provides status information on a Jeroo.
 */
public class JerooStatusView extends JPanel implements PropertyChangeListener {
    private static final int MAX_NAME_LENGTH = 8;
    private static final ImageIcon BLANK_ICON = JerooIcons.landIcon;
    
    private JLabel flowerLabel = new JLabel(),
                   nameLabel = new JLabel();
    private JButton imageButton = new JButton(),
                    flowerButton = new JButton();
    private Jeroo jeroo;
    private NumberFormat flowerFormat = NumberFormat.getIntegerInstance();
    
    public JerooStatusView() {
        flowerFormat.setMinimumIntegerDigits(2);
        
        // The buttons are disabled and borderless, so they only hold icons; setting the disabled
        // icon to the same image keeps Swing from drawing a grayed-out copy.
        flowerButton.setBorderPainted(false);
        flowerButton.setMargin(new Insets(0, 0, 0, 0));
        flowerButton.setEnabled(false);
        flowerButton.setDisabledIcon(JerooIcons.flowerIcon);
        flowerButton.setIcon(JerooIcons.flowerIcon);
        
        flowerLabel.setText("[??]");
        nameLabel.setText("unknown");
        
        imageButton.setBorderPainted(false);
        imageButton.setMargin(new Insets(0, 0, 0, 0));
        imageButton.setEnabled(false);
        imageButton.setDisabledIcon(BLANK_ICON);
        imageButton.setIcon(BLANK_ICON);
        
        setLayout(new FlowLayout(FlowLayout.LEFT));
        add(imageButton);
        add(nameLabel);
        add(flowerButton);
        add(flowerLabel);
    } // end constructor JerooStatusView
    
    public void addJeroo(Jeroo jeroo) {
        this.jeroo = jeroo;
        // Listens only for JEROO_PROPERTY events. updateView reads this.jeroo, so it works only
        // after addJeroo has run.
        this.jeroo.addPropertyChangeListener(JerooConstants.JEROO_PROPERTY, this);
        
        String jerooName = this.jeroo.getName();
        
        // Pads short names with spaces and cuts long ones, so every name is exactly eight
        // characters: "abc" becomes "abc" plus five spaces, and "abcdefghij" becomes "abcdefgh".
        if (jerooName.length() <= MAX_NAME_LENGTH) {
            
            for (int i = jerooName.length(); i < MAX_NAME_LENGTH; i++) {
                jerooName += " ";
            }
        } else {
            jerooName = jerooName.substring(0, MAX_NAME_LENGTH);
        }
            
        nameLabel.setText(jerooName);
        
        updateView();
    } 

    public void updateView() {
        long numFlowers = jeroo.getFlowers();
        
        // The count has at least two digits: 3 flowers shows as [03], 12 as [12].
        flowerLabel.setText("[" + flowerFormat.format(numFlowers) + "]");
        
        imageButton.setIcon(jeroo.getIcon());
        imageButton.setDisabledIcon(jeroo.getIcon());
    }
    
    @Override
    public Insets getInsets() {
        // Fixed 3-pixel padding on every side, whatever the border.
        return new Insets(3, 3, 3, 3);
    }
    
    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getPropertyName().equals(JerooConstants.JEROO_PROPERTY)) {
            updateView();
        }
    }
}
