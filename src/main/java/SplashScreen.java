import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;

/**
 * SplashScreen shows the splash image and a status string while Jeroo starts. Once shown, it
 * stays up at least JerooConstants.SPLASH_TIME ms: hiding or disposing waits out the rest.
 */
public class SplashScreen extends JWindow {

    private JLabel status= new JLabel(" ", SwingConstants.CENTER);
    private long shownAt;

    public SplashScreen() {
        getContentPane().add(new JLabel(JerooIcons.splashIcon), BorderLayout.CENTER);
        getContentPane().add(status, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(null);
    } // end SplashScreen constructor

    public void setString(String text) {
        status.setText(text);
    } // end setString

    @Override
    public void setVisible(boolean visible) {
        if (visible) {
            shownAt= System.currentTimeMillis();
        } else if (shownAt > 0) {
            long rest= shownAt + JerooConstants.SPLASH_TIME - System.currentTimeMillis();
            shownAt= 0;
            if (rest > 0) {
                try {
                    Thread.sleep(rest);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        super.setVisible(visible);
    } // end setVisible

    @Override
    public void dispose() {
        setVisible(false);
        super.dispose();
    } // end dispose
} // end SplashScreen
