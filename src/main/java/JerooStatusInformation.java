/*
 * Builds one shared pair of status panels: a code panel with the style panel above a read-only
 * message area, and a santong panel with the cursor panel above a grid of Jeroo views. Messages go
 * through setText, append and clearText; the Jeroo views are made once, then filled by addJeroo
 * and hidden again by reset.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Class JerooStatusInformation manages the Jeroo status information panel.
 */
public class JerooStatusInformation {

    /**
     * Created when the class loads; the constructor is private, so getInstance is the only way to
     * reach it.
     */
    private static JerooStatusInformation instance = new JerooStatusInformation();
    private JTextArea textArea = new JTextArea(4, 32);
    private JScrollPane textScrollPane = new JScrollPane();
    private JPanel jerooArea = new JPanel(), 
                   codeStatusArea = new JPanel(),
                   santongStatusArea = new JPanel();

    /**
     * Every slot holds a view from construction on; viewCount counts the slots, from index 0 up,
     * that have been given a Jeroo and shown.
     */
    private JerooStatusView[] jerooViewAry = new JerooStatusView[JerooConstants.MAX_JEROOS];

    private int viewCount = 0;
        
    private JerooStatusInformation() {
        Color aquaColor = new Color(230, 230, 230);
        
        textArea.setEditable(false);
        textArea.setBackground(aquaColor);
        textArea.setFont(JerooConstants.STATUS_FONT);
        textScrollPane.getViewport().add(textArea);
        textScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        textScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        textScrollPane.setBorder(BorderFactory.createLoweredBevelBorder());
        

        // Two rows and two columns, with 10-pixel horizontal and 8-pixel vertical gaps.
        jerooArea.setLayout(new GridLayout(2, 2, 10, 8));
        jerooArea.setBackground(aquaColor);
        jerooArea.setBorder(BorderFactory.createLoweredBevelBorder());


        // All views are added now but hidden, so addJeroo only has to fill and show the next one.
        for (int i = 0; i < JerooConstants.MAX_JEROOS; i++) {
            jerooViewAry[i] = new JerooStatusView();
            jerooArea.add(jerooViewAry[i]);
            jerooViewAry[i].setVisible(false);
        }
        
        CursorLocationPanel cursorPanel = CursorLocationPanel.getInstance();
        santongStatusArea.setLayout(new BorderLayout());
        santongStatusArea.add(cursorPanel, BorderLayout.NORTH);
        santongStatusArea.add(jerooArea, BorderLayout.CENTER);
        cursorPanel.setBackground(aquaColor);
        cursorPanel.setBorder(BorderFactory.createLoweredBevelBorder());

        LanguageStylePanel stylePanel = LanguageStylePanel.getInstance();
        codeStatusArea.setLayout(new BorderLayout());
        codeStatusArea.add(stylePanel, BorderLayout.NORTH);
        codeStatusArea.add(textScrollPane, BorderLayout.CENTER);
        stylePanel.setBackground(aquaColor);
        stylePanel.setBorder(BorderFactory.createLoweredBevelBorder());
    } // end constructor JerooStatusInformation()
    
    public JPanel getCodeStatusPanel() {
        return codeStatusArea;
    }
    
    public JPanel getSantongStatusPanel() {
        return santongStatusArea;
    }

    public static JerooStatusInformation getInstance() {
        return instance;
    }

    public void addJeroo(Jeroo jeroo) {

        // Once every slot is in use, further Jeroos are ignored without error. Example: with
        // viewCount 2, the Jeroo fills slot 2 and viewCount becomes 3.
        if (viewCount < JerooConstants.MAX_JEROOS) {
            jerooViewAry[viewCount].addJeroo(jeroo);
            jerooViewAry[viewCount].setVisible(true);
            ++viewCount;
        }
    }

    public void setText(String text) {
        textArea.setText(text); 
        
        JScrollBar horizontalScrollBar = textScrollPane.getHorizontalScrollBar();
        
        // Returns to the left edge so the start of the new text shows.
        horizontalScrollBar.setValue(horizontalScrollBar.getMinimum());
    }

    public void setCursor(int lineNumber, int columnNumber) {
    }

    public void append(String str) {
        
        textArea.append(str);
        
        JScrollBar verticalScrollBar = textScrollPane.getVerticalScrollBar();
        
        // Scrolls to the bottom so the newest text is visible.
        verticalScrollBar.setValue(verticalScrollBar.getMaximum());
        
        JScrollBar horizontalScrollBar = textScrollPane.getHorizontalScrollBar();
        
        horizontalScrollBar.setValue(horizontalScrollBar.getMinimum());
    }

    public void clearText() {
        
        textArea.setText("");
    }

    public void reset() {
        clearText();

        // Hides every view and restarts the count at 0, so the next addJeroo reuses slot 0.
        for (int i = 0; i < JerooConstants.MAX_JEROOS; i++) {
            jerooViewAry[i].setVisible(false);
        }

        viewCount = 0;
    }
}  // end class JerooStatusInformation
