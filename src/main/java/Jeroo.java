/*
 * Holds one jeroo's cell, direction and flower count, and carries out its actions and sensors on
 * the Island it lives on. at turns a direction relative to the jeroo into a cell by adding the
 * relative value to the face and looking up a row and column step. Each change fires a property
 * change and repaints the island. A hop into water, a net or another jeroo still moves the jeroo,
 * then marks it and throws.
 */
import java.awt.Point;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.ImageIcon;

/**
 * Jeroo is one animal on the island: its place, face and flowers, its actions and sensors.
 * Directions are JerooConstants' compass (NORTH..WEST) and relative (AHEAD, RIGHT, LEFT, HERE)
 * values.
 */
public class Jeroo {
    /**
     * state picks the icon; any value but OK replaces the normal facing icon.
     */
    private static final int OK=0, WET=1, TRAPPED=2, COLLIDED=3;
    private Island island;
    private int index, row, col, face, flowers, state=OK;
    private PropertyChangeSupport support= new PropertyChangeSupport(this);

    /**
     * The fields are set first because getName needs index. A jeroo joins the island only if its
     * start cell passes every check, and off-grid cells read as water.
     */
    public Jeroo(Island island, int index, int row, int col, int face, int flowers) throws JerooException {
        this.island= island;
        this.index= index;
        this.row= row;
        this.col= col;
        this.face= face;
        this.flowers= flowers;
        char c= island.getCell(row, col);
        Jeroo other= island.getJeroo(row, col);
        String at= " cannot start at (" + row + ", " + col + "): ";
        if (c == Island.WATER) throw new JerooException(getName() + at + "water");
        if (c == Island.NET) throw new JerooException(getName() + at + "a net");
        if (other != null) throw new JerooException(getName() + at + other.getName() + " is there");
        island.addJeroo(this);
    } //end constructor Jeroo

    public String getName() { return JerooNameTable.getInstance().getName(index); }
    public int getFlowers() { return flowers; }
    public int getRow() { return row; }
    public int getCol() { return col; }
    public int getFace() { return face; }

    public ImageIcon getIcon() {
        if (state == WET) return JerooIcons.wetJerooIcon;
        if (state == TRAPPED) return JerooIcons.trappedJerooIcon;
        if (state == COLLIDED) return JerooIcons.collisionIcon;
        ImageIcon[][] icons= {JerooIcons.jeroo_0_IconArray, JerooIcons.jeroo_1_IconArray,
            JerooIcons.jeroo_2_IconArray, JerooIcons.jeroo_3_IconArray};
        // Columns 0 to 3 are the faces and 4 to 7 the same faces on a flower, so face 2 on a
        // flower uses column 6.
        return icons[index][face + (island.getCell(row, col) == Island.FLOWER ? 4 : 0)];
    }

    public void addPropertyChangeListener(String name, PropertyChangeListener l) {
        support.addPropertyChangeListener(name, l);
    }

    public void hop() throws JerooException {
        int[] p= at(JerooConstants.AHEAD);
        char c= island.getCell(p[0], p[1]);
        Jeroo other= island.getJeroo(p[0], p[1]);
        // The jeroo moves first, so its marked icon shows at the failing cell before the exception
        // is thrown.
        row= p[0];
        col= p[1];
        String error= null;
        if (c == Island.WATER) {
            state= WET;
            error= " is in the water";
        } else if (c == Island.NET) {
            state= TRAPPED;
            error= " is trapped in a net";
        } else if (other != null) {
            // Both jeroos are marked collided, and both notify.
            state= other.state= COLLIDED;
            other.changed();
            error= " collided with " + other.getName();
        }
        changed();
        if (error != null) throw new JerooException(getName() + error);
    } //end hop

    public void pick() {
        if (island.getCell(row, col) == Island.FLOWER) {
            island.setCell(row, col, Island.LAND);
            flowers++;
            changed();
        }
    }

    public void plant() {
        if (flowers > 0 && island.getCell(row, col) == Island.LAND) {
            island.setCell(row, col, Island.FLOWER);
            flowers--;
            changed();
        }
    }

    //a tossed flower disables a net ahead, else it is lost
    public void toss() {
        // A flower is used up whether or not a net is ahead.
        if (flowers > 0) {
            int[] p= at(JerooConstants.AHEAD);
            if (island.getCell(p[0], p[1]) == Island.NET) island.setCell(p[0], p[1], Island.LAND);
            flowers--;
            changed();
        }
    }

    public void give(int relative) {
        int[] p= at(relative);
        Jeroo other= island.getJeroo(p[0], p[1]);
        // other != this keeps a jeroo from giving to itself.
        if (flowers > 0 && other != null && other != this) {
            flowers--;
            other.flowers++;
            other.changed();
            changed();
        }
    }

    public void turn(int relative) {
        // Adding 4 before % keeps the result in 0 to 3 when relative is negative, down to -4.
        face= (face + relative + 4) % 4;
        changed();
    }

    public boolean hasFlower() { return flowers > 0; }
    public boolean isFacing(int compass) { return face == compass; }
    public boolean isFlower(int relative) { return cell(relative) == Island.FLOWER; }
    public boolean isNet(int relative) { return cell(relative) == Island.NET; }
    public boolean isWater(int relative) { return cell(relative) == Island.WATER; }
    /**
     * A flower cell, or any other cell that is not land, is not clear.
     */
    public boolean isClear(int relative) { return cell(relative) == Island.LAND && !isJeroo(relative); }

    public boolean isJeroo(int relative) {
        int[] p= at(relative);
        Jeroo other= island.getJeroo(p[0], p[1]);
        // With HERE, the first jeroo at the cell is normally this one, so the result is false
        // unless another jeroo shares the cell.
        return other != null && other != this;
    }

    //{row, col} of the cell in that relative direction
    private int[] at(int relative) {
        if (relative == JerooConstants.HERE) return new int[] {row, col};
        // Java's % keeps the sign, so face + relative must not be negative; STEP's x is the row
        // step and y the column step.
        Point step= JerooConstants.STEP[(face + relative) % 4];
        return new int[] {row + step.x, col + step.y};
    }

    private char cell(int relative) {
        int[] p= at(relative);
        return island.getCell(p[0], p[1]);
    }

    private void changed() {
        // Old and new values are both null, so PropertyChangeSupport fires every time instead of
        // dropping the event as unchanged.
        support.firePropertyChange(JerooConstants.JEROO_PROPERTY, null, null);
        island.repaint();
    }
} //end Jeroo
