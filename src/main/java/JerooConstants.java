import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * JerooConstants defines all of the constants used in Jeroo. There
 * are three groups:
 *  - file IO and properties
 *  - graphics, icons, and positioning
 *  - jeroo model, islands, and program generation
 *
 */

public class JerooConstants {
    //preference file and property names
    public static final String preferenceFileName="jeroo.def";
    public static final String ENTERED_PROPERTY="Entered Property";
    public static final String JEROO_PROPERTY="Jeroo Property";
    public static final String TAB_PROPERTY="Tab Property";
    public static final String AUTOINDENT_PROPERTY="Autoindent Property";
    public static final String CURRENT_STYLE_PROPERTY="Current Style Property";

    //help menu item names
    public static final String JEROO_HOME="Jeroo Home";
    public static final String JEROO_TUTORIAL="Jeroo Tutorial";
    public static final String ABOUT_JEROO="About Jeroo";
    public static final String JEROO_HISTORY="Jeroo History";
    public static final String SHOW_COPYRIGHT="Show Copyright";
    public static final String SHOW_AWARDS="Show Awards";

    //fonts used throughout the jeroo package
    public static final Font STATUS_FONT= new Font("SansSerif",Font.PLAIN,12);
    public static final Font DEFAULT_SOURCE_FONT= new Font("Monospaced",Font.PLAIN,12);

    //maximum number of jeroos on the island
    public static final int MAX_JEROOS=4;

    //jeroo faces
    public static final int NORTH=0;
    /**
     * Faces run clockwise from 0 to 3, so a face can index STEP and the first four entries of each
     * jeroo icon array.
     */
    public static final int EAST=1;
    public static final int SOUTH=2;
    public static final int WEST=3;

    //relative directions
    public static final int AHEAD = 0;
    /**
     * LEFT and RIGHT are quarter turns counted clockwise, so (face + LEFT) % 4 gives the face to
     * the left: EAST (1) + 3 = 4, and 4 % 4 = NORTH (0). HERE lies outside 0..3.
     */
    public static final int LEFT = 3;
    public static final int RIGHT = 1;
    public static final int HERE = -1;

    //STEP coordinates used when Jeroo moves forward
    public static final Point[] STEP = {
        new Point(-1, 0), // North
        new Point(0, 1),  // East
        new Point(1, 0),  // South
        new Point(0 ,-1)  // West
    };

    //sleep times in milliseconds
    public static final long[] SLEEP_ARY={475L,350L,225L,125L,25L,2L};

    //Splash screen time
    public static final long SPLASH_TIME=1500L;

    //source pane indexes and titles
    public static final int MAIN_PANE=0;
    public static final int METHOD_PANE=1;
    public static final int DUMMY_INST_PANE=2;
    /**
     * Only MAIN_PANE and METHOD_PANE have a name here; DUMMY_INST_PANE (2) would be out of range.
     * Each tab title array holds three entries.
     */
    public static final String[] PANE_NAME={"main method","Jeroo methods"};
    public static final String[] MAIN_TAB_TITLE={"main method","main sub","main section"};
    public static final String[] METHOD_TAB_TITLE={"Jeroo methods","Jeroo subs","Jeroo methods"};

    //flag constants
    public static final int TOTAL_FLAGS=3;
    /**
     * Flag indexes must stay below TOTAL_FLAGS, which sets how many flags the flag manager
     * creates.
     */
    public static final int CODE_ERROR_FLAG=0;
    public static final int SOURCE_CHANGED_FLAG=1;
    public static final int ISLAND_CHANGED_FLAG=2;

    //component sizing
    public static final int COMPONENT_WIDTH=16;
    public static final int COMPONENT_HEIGHT=16;
    public static final int DEFAULT_ISLAND_ROWS=24;
    public static final int DEFAULT_ISLAND_COLS=24;

    //tab attributes
    public static final int MIN_TAB_SIZE=0;
    public static final int MAX_TAB_SIZE=5;
    /**
     * SOFT_TAB[n] holds n spaces for n from MIN_TAB_SIZE to MAX_TAB_SIZE, so it needs MAX_TAB_SIZE
     * + 1 entries.
     */
    public static final String[] SOFT_TAB={""," ","  ","   ","    ","     "};

    //recently opened menu items
    public static final int MAX_RECENT_FILES=5;

    //ID String use multiple places
    public static final String ID_SEPARATOR=" -- ";

    //handy jeroo keyboard accelerators
    public static final KeyStroke COMMENT_ACCELERATOR= KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0);
    public static final KeyStroke UNCOMMENT_ACCELERATOR= KeyStroke.getKeyStroke(KeyEvent.VK_F12, KeyEvent.SHIFT_DOWN_MASK);

    //sizes of various dialogs
    public static final Dimension FONT_SELECTOR_DIMENSION= new Dimension(390,60);
    public static final Dimension SOURCE_TABS_DIMENSION= new Dimension(379,364);
    public static final Dimension SPEED_CONTROL_DIMENSION=new Dimension(96,30);
    public static final Dimension LANGUAGE_SUMMARY_DIMENSION=new Dimension(415,475);
    public static final Dimension PRINT_DIALOG_DIMENSION= new Dimension(200,180);
    public static final Dimension TUTORIAL_FRAME_DIMENSION= new Dimension(590,325);
    public static final Dimension SANTONG_VIEW_DIMENSION= new Dimension(364,364);

    //GUI panel margin
    public static final int GUI_PANEL_MARGIN=5;

} //end JerooConstants
