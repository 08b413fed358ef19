/*
 * Holds the island as a grid of cell characters plus the jeroos on it, paints both, and lets the
 * user edit cells with a chosen tool while editing is allowed. A file holds one text line per row,
 * and open checks every row and character before replacing the grid. saveState and restoreState
 * keep a deep copy of the cells so that a run's changes can be undone, and restoreState also
 * removes all jeroos. Edits, clears and opens raise the island-changed flag; saving, opening and a
 * new island clear it.
 */
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Island is the grid of cells the jeroos live on, drawn one icon a cell. It can be edited with
 * a tool, saved, opened and printed.
 */
@SuppressWarnings("serial")
public class Island extends JPanel implements Printable {
    public static final char LAND='.', WATER='W', FLOWER='F', NET='N';
    /**
     * Cell size in pixels; mouse positions are divided by it to get a row and a column.
     */
    private static final int W=JerooConstants.COMPONENT_WIDTH, H=JerooConstants.COMPONENT_HEIGHT;
    private char[][] cells, saved;
    private List<Jeroo> jeroos= new CopyOnWriteArrayList<>(); //read while painting, added to by a run
    /**
     * The item a mouse press toggles; 0 means no tool, and presses then do nothing.
     */
    private char tool=0;
    private boolean editable=true;

    public Island() {
        setCells(land(JerooConstants.DEFAULT_ISLAND_ROWS, JerooConstants.DEFAULT_ISLAND_COLS));
        MouseAdapter mouse= new MouseAdapter() {
            public void mousePressed(MouseEvent e) { edit(e.getY() / H, e.getX() / W); }
            public void mouseMoved(MouseEvent e) {
                int r= e.getY() / H, c= e.getX() / W;
                // A position past the last row or column shows no location.
                CursorLocationPanel.getInstance().showLocation(r < getRows() && c < getCols() ? r : -1, c);
            }
            public void mouseExited(MouseEvent e) { CursorLocationPanel.getInstance().showLocation(-1, -1); }
        };
        addMouseListener(mouse);
        addMouseMotionListener(mouse);
    } //end constructor Island

    public int getRows() { return cells.length; }
    /**
     * Needs at least one row; open rejects files with none.
     */
    public int getCols() { return cells[0].length; }

    public char getCell(int row, int col) {
        // Anything off the grid reads as water, so a jeroo that hops off the edge gets wet and
        // sensors see water there.
        return row >= 0 && row < getRows() && col >= 0 && col < getCols() ? cells[row][col] : WATER;
    }

    /**
     * No bounds check: callers pass cells already known to be on the grid.
     */
    public void setCell(int row, int col, char item) { cells[row][col]= item; repaint(); }

    public Jeroo getJeroo(int row, int col) {
        // Returns the first jeroo in list order at that cell, or null.
        for (Jeroo j : jeroos) {
            if (j.getRow() == row && j.getCol() == col) return j;
        }
        return null;
    }

    public void addJeroo(Jeroo jeroo) { jeroos.add(jeroo); repaint(); }
    public void setEditTool(char item) { tool= item; }
    public void setEditable(boolean editable) { this.editable= editable; }

    /**
     * Keeps the size but removes every item and jeroo.
     */
    public void clearIsland() { setCells(land(getRows(), getCols())); flag(true); }

    public void newIsland() {
        setCells(land(JerooConstants.DEFAULT_ISLAND_ROWS, JerooConstants.DEFAULT_ISLAND_COLS));
        flag(false);
    }

    public void open(File file) throws IOException {
        List<String> lines= Files.readAllLines(file.toPath());
        while (!lines.isEmpty() && lines.get(lines.size() - 1).trim().isEmpty()) lines.remove(lines.size() - 1);
        if (lines.isEmpty()) throw new IOException(file.getName() + " holds no island");
        char[][] c= new char[lines.size()][];
        for (int r= 0; r < c.length; r++) {
            c[r]= lines.get(r).trim().toCharArray();
            // Every row must be as long as the first, so rows of 10 and 9 cells fail on row 2.
            if (c[r].length != c[0].length)
                throw new IOException(file.getName() + ": row " + (r + 1) + " is not " + c[0].length + " cells long");
            for (char x : c[r]) {
                if (".WFN".indexOf(x) < 0)
                    throw new IOException(file.getName() + ": bad character '" + x + "' in row " + (r + 1));
            }
        }
        setCells(c);
        flag(false);
    } //end open

    public void save(File file) throws IOException {
        StringBuilder s= new StringBuilder();
        // Written in the same form that open reads: one row per line.
        for (char[] row : cells) s.append(row).append(System.lineSeparator());
        Files.write(file.toPath(), s.toString().getBytes());
        flag(false);
    }

    /**
     * Deep copy, so later changes to the cells do not reach the snapshot.
     */
    public void saveState() { saved= copy(cells); }

    public void restoreState() {
        if (saved != null) cells= copy(saved);
        jeroos.clear();
        repaint();
    }

    public void print() {
        PrinterJob job= PrinterJob.getPrinterJob();
        job.setPrintable(this);
        if (job.printDialog()) {
            try {
                job.print();
            } catch (PrinterException e) {
                JOptionPane.showMessageDialog(this, e.getMessage(), "Print Island", JOptionPane.ERROR_MESSAGE);
            }
        }
    } //end print

    //one page: the island, shrunk to fit the imageable area if needed
    public int print(Graphics g, PageFormat pf, int page) {
        if (page > 0) return NO_SUCH_PAGE;
        Graphics2D g2= (Graphics2D) g;
        g2.translate(pf.getImageableX(), pf.getImageableY());
        // The scale shrinks but never enlarges: an island twice as wide as the printable area
        // prints at 0.5.
        double s= Math.min(1, Math.min(pf.getImageableWidth() / (getCols() * W), pf.getImageableHeight() / (getRows() * H)));
        g2.scale(s, s);
        drawIsland(g2);
        return PAGE_EXISTS;
    }

    public Dimension getPreferredSize() { return new Dimension(getCols() * W, getRows() * H); }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        drawIsland(g);
    }

    private void drawIsland(Graphics g) {
        for (int r= 0; r < getRows(); r++) {
            for (int c= 0; c < getCols(); c++) {
                char x= cells[r][c];
                draw(g, x == WATER ? JerooIcons.waterIcon : x == FLOWER ? JerooIcons.flowerIcon
                        : x == NET ? JerooIcons.netIcon : JerooIcons.landIcon, r, c);
            }
        }
        // Jeroos are drawn after the cells, on top; a jeroo off the grid is not drawn.
        for (Jeroo j : jeroos) {
            if (j.getRow() >= 0 && j.getRow() < getRows() && j.getCol() >= 0 && j.getCol() < getCols())
                draw(g, j.getIcon(), j.getRow(), j.getCol());
        }
    } //end drawIsland

    //icons are centred in their cells
    private void draw(Graphics g, ImageIcon icon, int r, int c) {
        if (icon != null)
            icon.paintIcon(this, g, c * W + (W - icon.getIconWidth()) / 2, r * H + (H - icon.getIconHeight()) / 2);
    }

    private void edit(int r, int c) {
        if (!editable || tool == 0 || r >= getRows() || c >= getCols()) return;
        // Toggles: pressing a cell that already holds the tool's item turns it back to land.
        cells[r][c]= cells[r][c] == tool ? LAND : tool;
        flag(true);
        repaint();
    }

    private void setCells(char[][] c) {
        cells= c;
        jeroos.clear();
        revalidate();
        repaint();
    }

    private static char[][] land(int rows, int cols) {
        char[][] c= new char[rows][cols];
        for (char[] row : c) Arrays.fill(row, LAND);
        return c;
    }

    private static char[][] copy(char[][] c) {
        // Cloning only the outer array would share the rows, so each row is cloned too.
        char[][] d= c.clone();
        for (int r= 0; r < d.length; r++) d[r]= c[r].clone();
        return d;
    }

    private static void flag(boolean on) {
        JerooFlagManager.getInstance().setFlag(JerooConstants.ISLAND_CHANGED_FLAG, on);
    }
} //end Island
