/*
 * Exercises Island editing through synthetic mouse events, saving and opening island files,
 * clearing, and the Jeroo actions on cells and on other jeroos. The cells helper turns the grid
 * into a row-major string, so whole islands can be compared with one assertEquals.
 */
import static org.junit.Assert.*;

import java.awt.event.MouseEvent;
import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;

public class IslandTest {
    @BeforeClass
    public static void icons() {
        // The image path is set only when the logo resource is on the classpath, so the tests
        // still run without images.
        if (IslandTest.class.getClassLoader().getResource("Images/JerooLogo50.gif") != null)
            new JerooResourceManager().setImagePath();
    }

    private static String cells(Island isl) {
        StringBuilder s= new StringBuilder();
        for (int r= 0; r < isl.getRows(); r++)
            for (int c= 0; c < isl.getCols(); c++) s.append(isl.getCell(r, c));
        return s.toString();
    }

    private static void click(Island isl, int row, int col) {
        // Cells are taken as 16 pixels square, and the +5 offset lands inside the cell. For
        // example, row 2, column 3 gives x = 53 and y = 37.
        isl.dispatchEvent(new MouseEvent(isl, MouseEvent.MOUSE_PRESSED, 0, 0, col * 16 + 5, row * 16 + 5, 1, false));
    }

    //an island is edited with a tool, saved, opened and cleared
    @Test
    public void editSaveOpenClear() throws Exception {
        Island isl= new Island();
        String land= cells(isl);
        // A new island is 24 by 24 cells, all land ('.').
        assertEquals(24 * 24, land.length());
        assertTrue(land.matches("\\.+"));
        isl.setEditTool(Island.FLOWER);
        click(isl, 2, 3);
        assertEquals(Island.FLOWER, isl.getCell(2, 3));
        // A second click with the same tool turns the cell back to land.
        click(isl, 2, 3);
        assertEquals(Island.LAND, isl.getCell(2, 3));
        assertTrue(JerooFlagManager.getInstance().isSet(JerooConstants.ISLAND_CHANGED_FLAG));
        click(isl, 5, 7);
        // Moving the mouse over row 5, column 7 updates the shared CursorLocationPanel label.
        isl.dispatchEvent(new MouseEvent(isl, MouseEvent.MOUSE_MOVED, 0, 0, 7 * 16 + 5, 5 * 16 + 5, 0, false));
        assertEquals("Row 5  Column 7", ((javax.swing.JLabel) CursorLocationPanel.getInstance().getComponent(0)).getText());
        isl.setEditTool(Island.NET);
        click(isl, 0, 23);
        File f= File.createTempFile("island", ".jev");
        f.deleteOnExit();
        isl.save(f);
        Island other= new Island();
        other.open(f);
        assertEquals(cells(isl), cells(other));
        // Opening a file resets the island-changed flag that the edits had set.
        assertFalse(JerooFlagManager.getInstance().isSet(JerooConstants.ISLAND_CHANGED_FLAG));
        other.clearIsland();
        assertEquals(land, cells(other));
    }

    //jeroo rules: toss, pick, plant, give, hop into water, creation on water
    @Test
    public void jerooRules() throws Exception {
        Island isl= new Island();
        isl.setCell(0, 1, Island.NET);
        isl.setCell(3, 3, Island.WATER);
        JerooNameTable.getInstance().addName(0, "ann");
        JerooNameTable.getInstance().addName(1, "bob");
        Jeroo a= new Jeroo(isl, 0, 0, 0, JerooConstants.EAST, 1);
        Jeroo b= new Jeroo(isl, 1, 1, 0, JerooConstants.NORTH, 0);
        // ann faces east with 1 flower and the net is at (0,1): tossing removes the net and spends
        // her only flower.
        a.toss();
        assertEquals(Island.LAND, isl.getCell(0, 1));
        assertEquals(0, a.getFlowers());
        // With no flowers, plant leaves the cell as land.
        a.plant();
        assertEquals(Island.LAND, isl.getCell(0, 0));
        isl.setCell(0, 0, Island.FLOWER);
        a.pick();
        // The second pick finds nothing left, so she holds only 1.
        a.pick();
        assertEquals(1, a.getFlowers());
        // Facing east, RIGHT is south, toward bob at (1,0). The second give has no flower to pass.
        a.give(JerooConstants.RIGHT);
        a.give(JerooConstants.RIGHT);
        assertEquals(0, a.getFlowers());
        assertEquals(1, b.getFlowers());
        b.plant();
        assertEquals(Island.FLOWER, isl.getCell(1, 0));
        // After turning left she faces north from row 0, and the test expects this hop to count as
        // going into water, naming ann and showing the wet icon.
        a.turn(JerooConstants.LEFT);
        try {
            a.hop();
            fail("hop into water");
        } catch (JerooException e) {
            assertTrue(e.getMessage().startsWith("ann"));
        }
        assertSame(JerooIcons.wetJerooIcon, a.getIcon());
        try {
            // The cell (3,3) is water, and id 1 maps to bob in the name table, so his name starts
            // the message.
            new Jeroo(isl, 1, 3, 3, 0, 0);
            fail("jeroo on water");
        } catch (JerooException e) {
            assertTrue(e.getMessage().startsWith("bob"));
        }
    }
} //end IslandTest
