/*
 * Seeds two ledgers with entries around the start of the April to March year that holds today,
 * opens the debtor and creditor list from the first menu, and drives it by key and mouse. Each
 * test gets a new main window; the rows are written once for all tests. Enter and a double click
 * open a monthly statement, Ctrl+Enter an edit of the ledger, and U an address entry.
 */
package px.dordatix.ui.acc.ledger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static px.dordatix.db.TestData.find;

import com.dordatix.desktop.db2.query.DbLoader;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import px.accounts.v3ui.account.ledger.ui.Ledger_New;
import px.dordatix.db.TestData;
import px.dordatix.ui.MainFrame;
import px.dordatix.ui.acc.ledger.entr.Ledger_Address;
import px.dordatix.ui.acc.stmts.MonthlyStatement_Ledger;

class Ledger_DebtorNCreditorTest {

    /**
     * The April 1 of the financial year that holds today: three months back lands in that year's
     * April to December, e.g. in February 2025 it gives November 2024 and so April 1, 2024.
     */
    static LocalDate april = LocalDate.now().minusMonths(3).withMonth(4).withDayOfMonth(1);
    MainFrame main;
    JDesktopPane desktop;
    Ledger_DebtorNCreditor list;

    static long at(LocalDate date) {
        return date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /**
     * Every entry has the same master and voucher type; only the ledger, date and amounts differ.
     */
    static void entry(long ledger, long date, double debit, double credit) {
        TestData.sql("INSERT INTO LEDGER_ENTRIES (MASTER_ID, VCH_TYPE, LEDGER_ID, LONGDATE, DEBIT, CREDIT) VALUES (1, 1, ?, ?, ?, ?)",
                ledger, date, debit, credit);
    }

    @BeforeAll
    static void rows() {
        TestData.setup();
        TestData.sql("INSERT INTO LEDGER_MASTER (ID, LEDGER_NAME, LEDGER_ALIAS, GROUP_NAME) VALUES (7, 'ANIL', 'A', 'SUNDRY DEBTORS'), (8, 'BABU', 'B', 'SUNDRY CREDITORS')");
        entry(7, at(april) - 1, 1000, 0); // the last instant of March: the opening
        entry(7, at(april), 500, 0);
        entry(7, at(april.plusMonths(2)), 200, 0);
        // One millisecond before the first of the fourth month, so this credit falls on the last
        // instant of the third month (June).
        entry(7, at(april.plusMonths(3)) - 1, 0, 300);
        entry(7, at(april.plusYears(1)), 9999, 0); // the next year's April
        entry(8, at(april.plusMonths(1)), 0, 750);
    }

    @BeforeEach
    void open() {
        main = new MainFrame();
        main.setVisible(true);
        desktop = (JDesktopPane) main.getContentPane();
        // The first item of the first menu opens the list, which becomes the desktop's selected
        // frame.
        main.getJMenuBar().getMenu(0).getItem(0).doClick();
        list = (Ledger_DebtorNCreditor) desktop.getSelectedFrame();
    }

    @AfterEach
    void close() {
        main.dispose();
    }

    int select(long id) {
        JTable t = list.getTable();
        for (int i = 0; i < t.getRowCount(); i++) {
            // Column 0 must hold Long values: the long id is boxed to Long, and a Long never
            // equals an Integer.
            if (t.getValueAt(i, 0).equals(id)) {
                t.setRowSelectionInterval(i, i);
                return i;
            }
        }
        return -1;
    }

    /**
     * Runs the action bound to the key on the list's table directly, so no focus or real key event
     * is needed, and returns whichever frame is selected afterwards.
     */
    JInternalFrame press(int key, int modifiers) {
        JTable t = list.getTable();
        Object name = t.getInputMap(JComponent.WHEN_FOCUSED).get(KeyStroke.getKeyStroke(key, modifiers));
        t.getActionMap().get(name).actionPerformed(new ActionEvent(t, 0, ""));
        return desktop.getSelectedFrame();
    }

    static Object[] month(JInternalFrame stmt, int i) {
        JTable t = find(stmt, JTable.class).get(0);
        return new Object[] { t.getValueAt(i, 1), t.getValueAt(i, 2), t.getValueAt(i, 3) };
    }

    /**
     * Joins the first column of every row the query returns with '|'; no rows give an empty
     * string.
     */
    static String cell(String query, long id) {
        List<String> v = new ArrayList<>();
        new DbLoader().setQuery(query).bindParam(id).load(rs -> {
            try {
                while (rs.next()) {
                    v.add(rs.getString(1));
                }
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        });
        return String.join("|", v);
    }

    @Test
    void listsLedgersWithGroupThirdAndBalanceFromEntries() {
        JTable t = list.getTable();
        // 1000 + 500 + 200 - 300 + 9999 = 11399: the balance in the list counts every entry,
        // whatever its date.
        assertEquals(List.of("SUNDRY DEBTORS", 11399.0), List.of(t.getValueAt(select(7), 2), t.getValueAt(select(7), 3)));
        assertEquals(-750.0, t.getValueAt(select(8), 3));
        // Ledger 1 is a seed row with no entries.
        assertEquals(List.of("CASH-IN-HAND", 0.0), List.of(t.getValueAt(select(1), 2), t.getValueAt(select(1), 3)));
    }

    @Test
    void enterAndDoubleClickOpenTheMonthlyStatement() throws Exception {
        select(7);
        JInternalFrame stmt = press(KeyEvent.VK_ENTER, 0);
        assertInstanceOf(MonthlyStatement_Ledger.class, stmt);
        assertEquals(12, find(stmt, JTable.class).get(0).getRowCount());
        // Selecting the list again puts it in front, so the double click lands on its table and
        // the new statement becomes the selected frame.
        list.setSelected(true);
        JTable t = list.getTable();
        Rectangle r = t.getCellRect(select(7), 1, true);
        t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 2, r.y + 2, 2, false, MouseEvent.BUTTON1));
        stmt = desktop.getSelectedFrame();
        assertEquals("MONTHLY STATEMENT - ANIL", stmt.getTitle());
        // April: 500 debit on top of the 1000 opening gives 1500.
        assertEquals(List.of(500.0, 0.0, 1500.0), List.of(month(stmt, 0)));
        // June: 1500 + 200 - 300 = 1400; the March entry of next year is left out, so March still
        // ends at 1400.
        assertEquals(List.of(200.0, 300.0, 1400.0), List.of(month(stmt, 2)));
        assertEquals(1400.0, month(stmt, 11)[2]);
    }

    @Test
    void aMonthWithNoEntriesShowsZerosAndCarriesTheBalance() {
        select(7);
        JInternalFrame stmt = press(KeyEvent.VK_ENTER, 0);
        assertEquals(List.of(0.0, 0.0, 1500.0), List.of(month(stmt, 1)));
        // July shows no movement, which shows the credit at June's last instant is counted in
        // June.
        assertEquals(List.of(0.0, 0.0, 1400.0), List.of(month(stmt, 3)));
    }

    @Test
    void ctrlEnterEditsTheLedgerAndTheReloadedListShowsIt() throws Exception {
        select(8);
        JInternalFrame edit = press(KeyEvent.VK_ENTER, InputEvent.CTRL_DOWN_MASK);
        assertInstanceOf(Ledger_New.class, edit);
        List<JTextField> f = find(edit, JTextField.class);
        f.get(0).setText("BABU & CO");
        f.get(3).setText("2500");
        find(edit, AbstractButton.class).get(0).doClick();
        // The whole row is read back, so the alias and group must be left as they were.
        assertEquals("BABU & CO|B|SUNDRY CREDITORS|2500.000000",
                cell("SELECT CONCAT_WS('|', LEDGER_NAME, LEDGER_ALIAS, GROUP_NAME, CREDIT_LIMIT) FROM LEDGER_MASTER WHERE ID = ?", 8));
        list.setSelected(true);
        // The list shows the new name once it is selected again.
        assertEquals("BABU & CO", list.getTable().getValueAt(select(8), 1));
    }

    @Test
    void uOnASundryRowSavesItsAddressRowInsertingThenUpdating() throws Exception {
        String row = "SELECT CONCAT_WS('|', ADDRESS, PHONE_NO, STATE, GSTN) FROM ADDRESS_BOOK WHERE LEDGER_ID = ?";
        assertEquals("", cell(row, 7));
        for (String phone : new String[] { "111", "222" }) {
            select(7);
            JInternalFrame entry = press(KeyEvent.VK_U, 0);
            assertInstanceOf(Ledger_Address.class, entry);
            List<JTextField> f = find(entry, JTextField.class);
            f.get(0).setText("MG ROAD");
            f.get(1).setText(phone);
            f.get(2).setText("Kerala");
            find(entry, AbstractButton.class).get(0).doClick();
            list.setSelected(true);
        }
        // A single row with the second phone shows the second save updated the row the first one
        // inserted; with two rows, cell would join both.
        assertEquals("MG ROAD|222|Kerala|", cell(row, 7));
    }

    @Test
    void uOnAnotherRowAndKeysWithoutASelectionOpenNothing() {
        select(1);
        // Ledger 1 is not a sundry row, so U leaves the list selected.
        assertEquals(list, press(KeyEvent.VK_U, 0));
        list.getTable().clearSelection();
        assertEquals(list, press(KeyEvent.VK_U, 0));
        assertEquals(list, press(KeyEvent.VK_ENTER, 0));
        assertEquals(1, desktop.getAllFrames().length);
    }
}
