/*
 * Prints a list of source lines as pages, each with a header, a body and a numbered footer.
 * printAll gathers the main lines and then the method lines into the shared lines list, with a
 * blank line between them when both are present. It then hands this object to a PrinterJob, which
 * calls print once per page index until NO_SUCH_PAGE. The header, footer and lines fields must be
 * set before print runs.
 */
import java.awt.Font;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * JerooSourcePrinter prints source lines in pages, each with the header on top
 * and the footer and page number at the bottom.
 */
public class JerooSourcePrinter implements Printable {

    private static final Font PRINT_FONT = new Font("Monospaced", Font.PLAIN, 10);
    /**
     * The header is drawn at the top of each page; the footer is followed by the 1-based page
     * number.
     */
    String header, footer;
    /**
     * Lines are only ever added here and never removed, so each printAll call appends to what
     * earlier calls left.
     */
    List<String> lines = new ArrayList<String>();

    public void printMain(String header, String footer, String[] mainLines) {
        printAll(header, footer, mainLines, new String[0]);
    }

    public void printMethods(String header, String footer, String[] methodLines) {
        printAll(header, footer, new String[0], methodLines);
    }

    public void printAll(String header, String footer, String[] mainLines, String[] methodLines) {
        this.header = header;
        this.footer = footer;
        lines.addAll(Arrays.asList(mainLines));
        // The blank separator goes in only when both parts have lines, so printing only main or
        // only methods has no stray first or last line.
        if (mainLines.length > 0 && methodLines.length > 0) {
            lines.add("");
        }
        lines.addAll(Arrays.asList(methodLines));
        PrinterJob job = PrinterJob.getPrinterJob();
        job.setPrintable(this);
        try {
            // The dialog returns false when the user cancels, and then nothing is printed.
            if (job.printDialog()) {
                job.print();
            }
        } catch (PrinterException e) {
            JOptionPane.showMessageDialog(null, e.toString(), "Print", JOptionPane.ERROR_MESSAGE);
        }
    } // end printAll

    public int print(Graphics g, PageFormat pf, int page) {
        g.setFont(PRINT_FONT);
        // Three line heights of each page are kept for the header and the gap below it. For
        // example, 650 points of imageable height with 13-point lines give 650 / 13 - 3 = 47 body
        // lines, and never fewer than 1.
        int lineHeight = g.getFontMetrics().getHeight(),
            x = (int) pf.getImageableX(), top = (int) pf.getImageableY(),
            bottom = top + (int) pf.getImageableHeight(),
            perPage = Math.max(1, (int) pf.getImageableHeight() / lineHeight - 3);
        // Page 0 always exists, even with no lines, so a header and footer still print. With 60
        // lines and 47 per page, page 2 starts at 94, which is at least 60, so it is refused.
        if (page > 0 && page * perPage >= lines.size()) {
            return NO_SUCH_PAGE;
        }
        g.drawString(header, x, top + lineHeight);
        for (int i = 0; i < perPage && page * perPage + i < lines.size(); i++) {
            // Body line i sits on slot i + 3, below the header on slot 1.
            g.drawString(lines.get(page * perPage + i), x, top + (i + 3) * lineHeight);
        }
        // The footer baseline is half a line above the bottom of the imageable area.
        g.drawString(footer + " " + (page + 1), x, bottom - lineHeight / 2);
        return PAGE_EXISTS;
    } // end print
} // end JerooSourcePrinter
