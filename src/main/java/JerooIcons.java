/*
 * Loads every image the interface uses into public static ImageIcon fields, so any component can
 * read them directly once loading has happened. createIcons takes a URL prefix and appends a fixed
 * file name for each icon, building each URL in turn inside one try block. Until createIcons runs,
 * the single icon fields are null and each of the four jeroo arrays holds eight null slots, so it
 * must be called before any code reads these fields, including field initializers that copy them.
 * Calling it again reassigns the fields from the new prefix.
 */
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * JerooIcons handles the task of creating all the ImageIcons
 * used in Jeroo.  All the icons are loaded into the static
 * members, which are then used by the Jeroo GUI components.
 *
 */

public final class JerooIcons {

    /**
     * jerooLogoIcon is copied by JerooReporter when a reporter is instantiated, so it must be set
     * before that object is created or the copy stays null.
     */
    public static ImageIcon splashIcon;
    public static ImageIcon jerooLogoIcon;

    public static ImageIcon newSourceIcon;
    public static ImageIcon openSourceIcon;
    public static ImageIcon saveSourceIcon;
    public static ImageIcon saveAsSourceIcon;
    public static ImageIcon printSourceIcon;

    public static ImageIcon cutIcon;
    public static ImageIcon copyIcon;
    public static ImageIcon pasteIcon;

    public static ImageIcon undoIcon;
    public static ImageIcon redoIcon;

    public static ImageIcon resetIcon;

    public static ImageIcon runContinuouslyIcon;
    public static ImageIcon runStepwiseIcon;
    public static ImageIcon pauseRunIcon;
    public static ImageIcon stopRunIcon;

    public static ImageIcon newEnvIcon;
    public static ImageIcon openEnvIcon;
    public static ImageIcon saveEnvIcon;
    public static ImageIcon saveAsEnvIcon;
    public static ImageIcon printEnvIcon;

    public static ImageIcon startEnvEditIcon;
    public static ImageIcon stopEnvEditIcon;
    public static ImageIcon addFlowerIcon;
    public static ImageIcon addNetIcon;
    public static ImageIcon addWaterIcon;
    public static ImageIcon clearEnvIcon;

    public static ImageIcon helpIcon;
    public static ImageIcon exitIcon;

    public static ImageIcon activeSourceTabIcon;

    /**
     * Cell images for island contents; the addFlower, addNet and addWater icons above are separate
     * images for the editing commands, not these.
     */
    public static ImageIcon flowerIcon;
    public static ImageIcon netIcon;
    public static ImageIcon waterIcon;
    public static ImageIcon landIcon;

    /**
     * One array per jeroo, four in all to match JerooConstants.MAX_JEROOS; slots 0 to 3 follow the
     * face codes NORTH=0, EAST=1, SOUTH=2, WEST=3, and slots 4 to 7 repeat that order for the _F
     * images, so a jeroo facing WEST (3) uses slot 3 or slot 7.
     */
    public static ImageIcon[] jeroo_0_IconArray= new ImageIcon[8];
    public static ImageIcon[] jeroo_1_IconArray= new ImageIcon[8];
    public static ImageIcon[] jeroo_2_IconArray= new ImageIcon[8];
    public static ImageIcon[] jeroo_3_IconArray= new ImageIcon[8];

    /**
     * Single images not indexed by face, so one image serves every direction and every jeroo.
     */
    public static ImageIcon trappedJerooIcon;
    public static ImageIcon wetJerooIcon;
    public static ImageIcon collisionIcon;


    /**
     * The prefix is joined to each file name by plain concatenation, so it must already end with
     * the separator before the file name; JerooResourceManager passes the part of a resource URL
     * that comes before JerooLogo50.gif, which keeps the trailing slash.
     */
    public static void createIcons(String imagePath) {
        try {
            // Only the URL constructor can throw the caught MalformedURLException; a well-formed
            // URL whose file is absent does not raise it, so loading carries on with the next
            // assignment.
            splashIcon= new ImageIcon(new URL(imagePath + "SplashScreen.gif"));
            jerooLogoIcon= new ImageIcon(new URL(imagePath + "JerooLogo50.gif"));
            newSourceIcon= new ImageIcon(new URL(imagePath + "NewSource18.gif"));
            openSourceIcon= new ImageIcon(new URL(imagePath + "OpenSource18.gif"));
            saveSourceIcon= new ImageIcon(new URL(imagePath + "SaveSource18.gif"));
            saveAsSourceIcon= new ImageIcon(new URL(imagePath + "SaveAsSource18.gif"));
            printSourceIcon= new ImageIcon(new URL(imagePath + "PrintSource18.gif"));
            cutIcon= new ImageIcon(new URL(imagePath + "Cut18.gif"));
            copyIcon= new ImageIcon(new URL(imagePath + "Copy18.gif"));
            pasteIcon= new ImageIcon(new URL(imagePath + "Paste18.gif"));
            undoIcon= new ImageIcon(new URL(imagePath + "Undo18.gif"));
            redoIcon= new ImageIcon(new URL(imagePath + "Redo18.gif"));
            resetIcon= new ImageIcon(new URL(imagePath + "Reset18.gif"));
            runContinuouslyIcon= new ImageIcon(new URL(imagePath + "Run18.gif"));
            runStepwiseIcon= new ImageIcon(new URL(imagePath + "Step18.gif"));
            pauseRunIcon= new ImageIcon(new URL(imagePath + "PauseRun18.gif"));
            stopRunIcon= new ImageIcon(new URL(imagePath + "StopRun18.gif"));
            newEnvIcon= new ImageIcon(new URL(imagePath + "NewEnv18.gif"));
            openEnvIcon= new ImageIcon(new URL(imagePath + "OpenEnv18.gif"));
            saveEnvIcon= new ImageIcon(new URL(imagePath + "SaveEnv18.gif"));
            saveAsEnvIcon= new ImageIcon(new URL(imagePath + "SaveAsEnv18.gif"));
            printEnvIcon= new ImageIcon(new URL(imagePath + "PrintEnv18.gif"));
            startEnvEditIcon= new ImageIcon(new URL(imagePath + "StartEnvEdit18.gif"));
            stopEnvEditIcon= new ImageIcon(new URL(imagePath + "StopEnvEdit18.gif"));
            addFlowerIcon= new ImageIcon(new URL(imagePath + "AddFlower18.gif"));
            addNetIcon= new ImageIcon(new URL(imagePath + "AddNet18.gif"));
            addWaterIcon= new ImageIcon(new URL(imagePath + "AddWater18.gif"));
            clearEnvIcon= new ImageIcon(new URL(imagePath + "ClearEnv18.gif"));
            helpIcon= new ImageIcon(new URL(imagePath + "Help18.gif"));
            exitIcon= new ImageIcon(new URL(imagePath + "Exit18.gif"));
            activeSourceTabIcon= new ImageIcon(new URL(imagePath + "ActiveSourceTab20.gif"));
            flowerIcon= new ImageIcon(new URL(imagePath + "Flower14.gif"));
            netIcon= new ImageIcon(new URL(imagePath + "Net14.gif"));
            waterIcon= new ImageIcon(new URL(imagePath + "Water14.gif"));
            landIcon= new ImageIcon(new URL(imagePath + "Land14.gif"));

            // The order of these eight assignments defines the slot layout that callers index by
            // face code; changing it changes which image each direction shows.
            jeroo_0_IconArray[0]= new ImageIcon(new URL(imagePath + "Jeroo_0_North14.gif"));
            jeroo_0_IconArray[1]= new ImageIcon(new URL(imagePath + "Jeroo_0_East14.gif"));
            jeroo_0_IconArray[2]= new ImageIcon(new URL(imagePath + "Jeroo_0_South14.gif"));
            jeroo_0_IconArray[3]= new ImageIcon(new URL(imagePath + "Jeroo_0_West14.gif"));
            // Slot 4 starts the _F set: North, East, South, West again, so the slot is the face
            // code plus 4.
            jeroo_0_IconArray[4]= new ImageIcon(new URL(imagePath + "Jeroo_0_North_F14.gif"));
            jeroo_0_IconArray[5]= new ImageIcon(new URL(imagePath + "Jeroo_0_East_F14.gif"));
            jeroo_0_IconArray[6]= new ImageIcon(new URL(imagePath + "Jeroo_0_South_F14.gif"));
            jeroo_0_IconArray[7]= new ImageIcon(new URL(imagePath + "Jeroo_0_West_F14.gif"));

            // Same eight-slot layout as jeroo 0, with file names differing only in the jeroo
            // number; the arrays for jeroos 2 and 3 below follow it too.
            jeroo_1_IconArray[0]= new ImageIcon(new URL(imagePath + "Jeroo_1_North14.gif"));
            jeroo_1_IconArray[1]= new ImageIcon(new URL(imagePath + "Jeroo_1_East14.gif"));
            jeroo_1_IconArray[2]= new ImageIcon(new URL(imagePath + "Jeroo_1_South14.gif"));
            jeroo_1_IconArray[3]= new ImageIcon(new URL(imagePath + "Jeroo_1_West14.gif"));
            jeroo_1_IconArray[4]= new ImageIcon(new URL(imagePath + "Jeroo_1_North_F14.gif"));
            jeroo_1_IconArray[5]= new ImageIcon(new URL(imagePath + "Jeroo_1_East_F14.gif"));
            jeroo_1_IconArray[6]= new ImageIcon(new URL(imagePath + "Jeroo_1_South_F14.gif"));
            jeroo_1_IconArray[7]= new ImageIcon(new URL(imagePath + "Jeroo_1_West_F14.gif"));

            jeroo_2_IconArray[0]= new ImageIcon(new URL(imagePath + "Jeroo_2_North14.gif"));
            jeroo_2_IconArray[1]= new ImageIcon(new URL(imagePath + "Jeroo_2_East14.gif"));
            jeroo_2_IconArray[2]= new ImageIcon(new URL(imagePath + "Jeroo_2_South14.gif"));
            jeroo_2_IconArray[3]= new ImageIcon(new URL(imagePath + "Jeroo_2_West14.gif"));
            jeroo_2_IconArray[4]= new ImageIcon(new URL(imagePath + "Jeroo_2_North_F14.gif"));
            jeroo_2_IconArray[5]= new ImageIcon(new URL(imagePath + "Jeroo_2_East_F14.gif"));
            jeroo_2_IconArray[6]= new ImageIcon(new URL(imagePath + "Jeroo_2_South_F14.gif"));
            jeroo_2_IconArray[7]= new ImageIcon(new URL(imagePath + "Jeroo_2_West_F14.gif"));

            jeroo_3_IconArray[0]= new ImageIcon(new URL(imagePath + "Jeroo_3_North14.gif"));
            jeroo_3_IconArray[1]= new ImageIcon(new URL(imagePath + "Jeroo_3_East14.gif"));
            jeroo_3_IconArray[2]= new ImageIcon(new URL(imagePath + "Jeroo_3_South14.gif"));
            jeroo_3_IconArray[3]= new ImageIcon(new URL(imagePath + "Jeroo_3_West14.gif"));
            jeroo_3_IconArray[4]= new ImageIcon(new URL(imagePath + "Jeroo_3_North_F14.gif"));
            jeroo_3_IconArray[5]= new ImageIcon(new URL(imagePath + "Jeroo_3_East_F14.gif"));
            jeroo_3_IconArray[6]= new ImageIcon(new URL(imagePath + "Jeroo_3_South_F14.gif"));
            jeroo_3_IconArray[7]= new ImageIcon(new URL(imagePath + "Jeroo_3_West_F14.gif"));

            trappedJerooIcon= new ImageIcon(new URL(imagePath + "TrappedJeroo14.gif"));
            wetJerooIcon= new ImageIcon(new URL(imagePath + "WetJeroo14.gif"));
            collisionIcon= new ImageIcon(new URL(imagePath + "Collision14.gif"));
        }
        catch (MalformedURLException e) {
            //malformed path: the remaining icons are left unset
        }
    } //end createIcons
 } //end JerooIcons
