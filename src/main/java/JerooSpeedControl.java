import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Class JerooSpeedControl provides the speed control for the Jeroo environment.
 */
public class JerooSpeedControl implements ActionListener, ChangeListener {

    /**
     * The slider range 1 to 6 matches the six menu items. Speed v maps to itemAry[v - 1].
     */
    private final int MIN_VAL = 1, MAX_VAL = 6, INITIAL_VAL = 3;
    private final String TOOL_TIP = "1--Slow  3--Medium  5--Fast  6--Max";
    private JMenu menu = new JMenu("Run Speed");
    private JRadioButtonMenuItem[] itemAry = { 
        new JRadioButtonMenuItem("1--Slow"),
        new JRadioButtonMenuItem("2"),
        new JRadioButtonMenuItem("3--Medium"),
        new JRadioButtonMenuItem("4"),
        new JRadioButtonMenuItem("5--Fast"),
        new JRadioButtonMenuItem("6--Max")
    };
    private ButtonGroup buttonGroup = new ButtonGroup();
    private JSlider slider;

    /**
     * Constructor for objects of class JerooSpeedControl.
     */
    public JerooSpeedControl() {
        
        for (int i = 0; i < itemAry.length; i++) {
            buttonGroup.add(itemAry[i]);
            menu.add(itemAry[i]);
            // The action command carries the speed value, 1 to 6, that actionPerformed parses.
            itemAry[i].setActionCommand(String.valueOf(i + 1));
            itemAry[i].addActionListener(this);
        }

        itemAry[INITIAL_VAL - 1].setSelected(true);

        // The starting value matches the menu item selected above.
        slider = new JSlider(JSlider.HORIZONTAL, MIN_VAL, MAX_VAL, INITIAL_VAL);
        slider.setMajorTickSpacing(1);
        slider.setPaintLabels(true);
        slider.setSnapToTicks(true);
        slider.setToolTipText(TOOL_TIP);
        slider.putClientProperty("JSlider.isFilled", Boolean.TRUE);
        
        slider.setSize(JerooConstants.SPEED_CONTROL_DIMENSION);
        slider.setMaximumSize(JerooConstants.SPEED_CONTROL_DIMENSION);
        slider.setPreferredSize(JerooConstants.SPEED_CONTROL_DIMENSION);

        slider.addChangeListener(this);
    }
    
    /**
     * Method setEnabled enables or disables the slider and menu.
     * @param enabled = true if the slider and menu are to be enabled; 
     * false otherwise.
     */
    public void setEnabled(boolean enabled) {
        menu.setEnabled(enabled);
        slider.setEnabled(enabled);
    }

    /**
     * Method getSlider returns the slider.
     * @return The slider.
     */
    public JSlider getSlider() {
        return slider;
    }
    
    /**
     * Method getMenu returns the menu.
     * @return The menu.
     */
    public JMenu getMenu() {
        return menu;
    }
    
    /**
     * Method getValue returns the slider value.
     * @return The slider value.
     */
    public int getValue() {
        return slider.getValue();
    }

    /**
     * A menu choice moves the slider. The slider's change event then reselects the same item,
     * which keeps the two in step.
     */
    public void actionPerformed(ActionEvent evt) {
        int value = Integer.parseInt(((JRadioButtonMenuItem) evt.getSource()).getActionCommand());
        slider.setValue(value);
    }

    public void stateChanged(ChangeEvent evt) {
        // Does nothing while the slider is being dragged; the menu is updated once the value
        // settles.
        if (!slider.getValueIsAdjusting()) {
            itemAry[slider.getValue() - 1].setSelected(true);
        }
    }
}  // end class JerooSpeedControl
