/*
 * Launches the main frame on a seeded database and checks the inventory statement windows: which
 * items they list, the quantities and values in each row, and how they react to Enter, print,
 * valuation method and a new date range. Three items and six vouchers are placed around the start
 * of the current financial year so opening, in-period and out-of-period movements can be told
 * apart. Windows open through menu clicks or main.open, and every table read goes through
 * eventually because rows are filled in by workers after the window appears.
 */
package px.xrpts.inv.stmts;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static px.dordatix.db.TestData.find;

import com.dordatix.desktop.print.design.uis.Design_Barcode;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import net.sf.jasperreports.swing.JRViewer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

import px.dordatix.db.TestData;
import px.dordatix.ui.MainFrame;
import px.dordatix.ui.inv.stcokio.items.ItemIO_ByDate;
import px.dordatix.ui.inv.stmts.Inv_Stmt_All_Items;
import px.dordatix.ui.inv.stmts.Inv_Stmt_By_Category;
import px.dordatix.ui.inv.stmts.Inv_Stmt_By_Group;

class InvStatementTest {

    static MainFrame main;
    // the default period: the financial year (April to March) that holds today
    static LocalDate start = LocalDate.of(LocalDate.now().getYear() - (LocalDate.now().getMonthValue() < 4 ? 1 : 0), 4, 1);
    /**
     * Period start in the system time zone, and one day in milliseconds, used to place vouchers on
     * either side of it.
     */
    static long from = millis(start), day = 86_400_000L;

    static long millis(LocalDate date) {
        return date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    @BeforeAll
    static void data() throws Exception {
        TestData.setup();
        TestData.sql("INSERT INTO INVENTORY_CATEGORY (ID, CATEGORY_NAME) VALUES (1, 'FRUIT'), (10, 'FAST')");
        // Category 1 (FRUIT) holds items 1 and 3 and group 10 (FAST) items 1 and 2. A1 opens with
        // 10 at 10 each, plus 10% tax in the with-tax valuation.
        TestData.item(1, "A1", "APPLE", 1, 10, 10, 10, 15, 10);
        TestData.item(2, "B2", "BREAD", 2, 10, 5, 20, 30, 10);
        TestData.item(3, "C3", "CANDLE", 1, 11, 0, 4, 6, 10);
        // purchases (group 2) and sales (group 1): one ms before the period and a day before it
        // (opening), on its first instant and within it, and one ms after its last day (nowhere)
        TestData.voucher(1, 2, from - 1, 1, 1, 30, 300, 330);
        // Before the period: A1 opens with 10 + 30 - 5 = 35.
        TestData.voucher(2, 1, from - day, 1, 1, 5, 75, 82.5);
        TestData.voucher(3, 2, from, 1, 1, 20, 240, 264);
        TestData.voucher(4, 1, from + 10 * day, 1, 1, 15, 225, 247.5);
        // Voucher 5 is dated on the first instant of the next year, so it falls outside the
        // period.
        TestData.voucher(5, 1, millis(start.plusYears(1)), 1, 1, 1, 15, 16.5);
        TestData.voucher(6, 1, from + day, 1, 3, 2, 12, 13.2);
        // The frame is built and shown on the event thread, and setup waits until that is done.
        SwingUtilities.invokeAndWait(() -> (main = new MainFrame()).setVisible(true));
    }

    /** Retries the check on the event thread until the statement's workers have delivered. */
    static void eventually(Executable check) throws Exception {
        for (int i = 0;; i++) {
            AssertionError[] fail = new AssertionError[1];
            // The check runs on the event thread so the table model is read there.
            SwingUtilities.invokeAndWait(() -> {
                try {
                    check.execute();
                } catch (Throwable ex) {
                    // Non-assertion failures are wrapped so the last failure can be rethrown as
                    // is.
                    fail[0] = ex instanceof AssertionError ? (AssertionError) ex : new AssertionError(ex);
                }
            });
            if (fail[0] == null) {
                return;
            }
            // Gives up after 301 tries about 100 ms apart, roughly 30 seconds, throwing the last
            // failure.
            if (i == 300) {
                throw fail[0];
            }
            Thread.sleep(100);
        }
    }

    /**
     * Columns 3 to 10 are opening, inward, outward and closing, each as quantity then value. A
     * null for a missing code fails the array check, so eventually retries.
     */
    static double[] row(Stmt_AllItems s, String code) {
        for (int r = 0; r < s.model.getRowCount(); r++) {
            if (s.model.getValueAt(r, 0).equals(code)) {
                double[] v = new double[8];
                for (int i = 0; i < 8; i++) {
                    v[i] = (Double) s.model.getValueAt(r, i + 3);
                }
                return v;
            }
        }
        return null;
    }

    static List<Object> codes(Stmt_AllItems s) {
        List<Object> codes = new ArrayList<>();
        for (int r = 0; r < s.model.getRowCount(); r++) {
            codes.add(s.model.getValueAt(r, 0));
        }
        return codes;
    }

    /**
     * Clicks every top-level menu entry with that text, then returns whichever internal frame the
     * click left selected.
     */
    static JInternalFrame menu(String text) throws Exception {
        for (int m = 0; m < main.getJMenuBar().getMenuCount(); m++) {
            for (Component item : main.getJMenuBar().getMenu(m).getMenuComponents()) {
                if (((JMenuItem) item).getText().equals(text)) {
                    SwingUtilities.invokeAndWait(((JMenuItem) item)::doClick);
                }
            }
        }
        return ((JDesktopPane) main.getContentPane()).getSelectedFrame();
    }

    static Stmt_AllItems open(Stmt_AllItems s) throws Exception {
        SwingUtilities.invokeAndWait(() -> main.open(s));
        return s;
    }

    @Test
    void allItemsForThePeriodWithEnterAndPrint() throws Exception {
        Stmt_AllItems s = (Stmt_AllItems) menu("Statement: all items");
        // opening 10 + 30 - 5 at (100 + 300) / 40; closing 40 at (100 + 300 + 240) / (40 + 20)
        eventually(() -> assertArrayEquals(new double[] { 35, 350, 20, 240, 15, 225, 40, 640.0 / 60 * 40 }, row(s, "A1"), 1e-9));
        eventually(() -> assertEquals(List.of("A1", "B2", "C3"), codes(s)));

        KeyStroke enter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
        SwingUtilities.invokeAndWait(() -> {
            s.table.setRowSelectionInterval(0, 0);
            // Runs the action the table binds to Enter while focused, without needing real focus
            // or a key event.
            s.table.getActionMap().get(s.table.getInputMap(JComponent.WHEN_FOCUSED).get(enter))
                    .actionPerformed(null);
        });
        JInternalFrame io = ((JDesktopPane) main.getContentPane()).getSelectedFrame();
        assertInstanceOf(ItemIO_ByDate.class, io);
        JTable moves = find(io.getContentPane(), JTable.class).get(0);
        // Only the two in-period movements of A1: inward 20 in column 3 on the first row, and
        // outward 15 in column 4 on the second.
        assertEquals(2, moves.getRowCount());
        assertEquals("T3 20.0 T4 15.0", moves.getValueAt(0, 1) + " " + moves.getValueAt(0, 3) + " " + moves.getValueAt(1, 1)
                + " " + moves.getValueAt(1, 4));

        // Printing opens its own frame with a JasperReports viewer.
        SwingUtilities.invokeAndWait(s::printReport);
        JInternalFrame report = ((JDesktopPane) main.getContentPane()).getSelectedFrame();
        assertEquals("INVENTORY STATEMENT", report.getTitle());
        assertFalse(find(report.getContentPane(), JRViewer.class).isEmpty());
    }

    @Test
    void byCategoryTitleCarriesItsNameAndOnlyItsStocks() throws Exception {
        Stmt_AllItems s = open(new Inv_Stmt_By_Category(1));
        eventually(() -> assertEquals("INVENTORY STATEMENT BY CATEGORY : FRUIT", s.lTitle.getText()));
        eventually(() -> assertEquals(List.of("A1", "C3"), codes(s)));
        eventually(() -> assertArrayEquals(new double[] { 35, 350, 20, 240, 15, 225, 40, 640.0 / 60 * 40 }, row(s, "A1"), 1e-9));
    }

    @Test
    void byGroupTitleCarriesItsNameAndOnlyItsStocks() throws Exception {
        Stmt_AllItems s = open(new Inv_Stmt_By_Group(10));
        eventually(() -> assertEquals("INVENTORY STATEMENT BY GROUP : FAST", s.lTitle.getText()));
        eventually(() -> assertEquals(List.of("A1", "B2"), codes(s)));
        // B2 only holds its opening 5 at 20 each, carried straight through to closing.
        eventually(() -> assertArrayEquals(new double[] { 5, 100, 0, 0, 0, 0, 5, 100 }, row(s, "B2"), 1e-9));
    }

    @Test
    void barcodeDesignerOpensFromTheMenuOnTheStockItems() throws Exception {
        JInternalFrame d = menu("Barcode designer");
        assertInstanceOf(Design_Barcode.class, d);
        // Clicks the first button in the designer; the viewer appears later, hence eventually.
        SwingUtilities.invokeAndWait(find(d.getContentPane(), JButton.class).get(0)::doClick);
        // the report fills only when the table's columns are the design's fields, of its classes
        eventually(() -> assertFalse(find(d.getContentPane(), JRViewer.class).isEmpty()));
    }

    @Test
    void valuationWithTaxAndANewPeriodReload() throws Exception {
        Stmt_AllItems s = open(new Inv_Stmt_All_Items());
        double[] a1 = { 35, 350, 20, 240, 15, 225, 40, 640.0 / 60 * 40 };
        eventually(() -> assertArrayEquals(a1, row(s, "A1"), 1e-9));
        // Index 1 selects the with-tax valuation; the statement refills and is polled again.
        SwingUtilities.invokeAndWait(() -> s.method.setSelectedIndex(1));
        // with tax: opening at (11 x 10 + 330) / 40 x 35; closing (440 + 264) / 60 x 40
        eventually(() -> assertArrayEquals(new double[] { 35, 385, 20, 264, 15, 247.5, 40, 704.0 / 60 * 40 }, row(s, "A1"), 1e-9));
        // nothing held nor received: the closing value is 0, not a division by zero
        eventually(() -> assertArrayEquals(new double[] { 0, 0, 0, 0, 2, 13.2, -2, 0 }, row(s, "C3"), 1e-9));

        // LOAD from the period's second day: the first day's purchase moves into the opening
        load(s, from + day, millis(start.plusYears(1)) - 1);
        // Opening 55 = 35 + 20 at 704 / 60 each. The end date is the last millisecond of the
        // period, so voucher 5 still stays out.
        eventually(() -> assertArrayEquals(new double[] { 55, 704.0 / 60 * 55, 0, 0, 15, 247.5, 40, 704.0 / 60 * 40 }, row(s, "A1"),
                1e-9));
        // the day before the period closes at the value the period opens with: 35 at 385
        load(s, from - day, from - day);
        // One day, from - day: opening 10 at 11, inward 30 at 330 (dated one ms before the
        // period), outward 5 at 82.5, closing 35 at 385.
        eventually(() -> assertArrayEquals(new double[] { 10, 110, 30, 330, 5, 82.5, 35, 385 }, row(s, "A1"), 1e-9));
    }

    static void load(Stmt_AllItems s, long first, long last) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            s.dateFrom.setValue(new Date(first));
            s.dateTo.setValue(new Date(last));
            // The LOAD button is found among the siblings of the method selector, and clicked on
            // the event thread after both dates are set.
            for (Component b : s.method.getParent().getComponents()) {
                if (b instanceof JButton && ((JButton) b).getText().equals("LOAD")) {
                    ((JButton) b).doClick();
                }
            }
        });
    }
}
