/*
 * Scans items into a counter sale and checks the screen's totals, the voucher, stocks, tax lines
 * and ledger entries written for it, and that the sales list and outward summary see the sale;
 * then deletes a line, starts the next voucher and adds lines through POS_Counter.
 */
package px.dordatix.ui.pos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static px.dordatix.db.TestData.await;

import com.dordatix.desktop.db2.query.DbModel;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import px.dordatix.db.TestData;
import px.dordatix.db.db.inv.stock.ItemStmtSummary;
import px.dordatix.db.db.pos.sale.SalesList;
import px.dordatix.db.models.inv.ViewInventory;
import px.dordatix.db.models.pos.InvVoucher;
import px.dordatix.ui.pos.entr.utils.POS_Counter;

class POS_CounterSaleTest {

    /**
     * Fills the code field and fires its action, as a scanner's Enter would.
     */
    static void scan(POS_CounterSale f, String code) {
        f.code.setText(code);
        f.code.postActionEvent();
    }

    @Test
    void scannedItemsMakeASaleThatTheOtherScreensShow() throws Exception {
        TestData.setup();
        TestData.item(1, "A1", "SOAP", 1, 1, 10, 40, 50.5, 18);
        TestData.item(2, "B2", "PASTE", 1, 1, 5, 80, 100, 5);
        long start = System.currentTimeMillis();
        POS_CounterSale f = new POS_CounterSale();
        // No voucher is stored yet, so the label shows the number the first one will get.
        assertEquals("S1", f.vchNo.getText());
        scan(f, "A1");
        scan(f, "B2");
        scan(f, "A1");
        assertEquals("SOAP", f.table.getValueAt(0, 2));
        // Scanning A1 a second time raises its line to 2 instead of adding a third line.
        assertEquals(2.0, f.table.getValueAt(0, 3));
        // 2 x 59.59 + 105.00 = 224.18
        assertEquals("224.00", f.grandTotal.getText());
        // The grand total is rounded to 224 and the 0.18 difference is shown as round-off.
        assertEquals("0.18", f.roundOff.getText());
        assertEquals("224.00", f.balance.getText());
        await(224, "SELECT GRAND_TOTAL FROM INV_VOUCHER_MASTER WHERE VCH_NO = 'S1' AND ITEM_COUNT = 2 AND TOTAL_QNTY = 3");
        await(8, "SELECT CLOSING_STOCK FROM INVENTORY_STOCKS WHERE ID = 1");
        await(4, "SELECT CLOSING_STOCK FROM INVENTORY_STOCKS WHERE ID = 2");
        await(224.18, "SELECT SUM(TAXABLE_VALUE + TAX_AMOUNT + CESS_AMOUNT) FROM INV_BILL_SUNDRY WHERE MASTER_ID = 1");
        // The voucher's own ledger entries balance: debits equal credits.
        await(0, "SELECT SUM(DEBIT - CREDIT) FROM LEDGER_ENTRIES WHERE MASTER_ID = 1");
        // Ledger 1 carries the grand total as its balance.
        await(224, "SELECT SUM(DEBIT - CREDIT) FROM LEDGER_ENTRIES WHERE LEDGER_ID = 1");

        long[] period = { start, System.currentTimeMillis() };
        assertEquals(224, new SalesList().byDate(period[0], period[1]).get().get(0).getGrandTotal(), 0.001);
        InvVoucher soap = new ItemStmtSummary().getOutwardSummary(period, 0).stream().filter(v -> v.getStockId() == 1).findFirst().get();
        assertEquals(2, soap.getQntyShipped(), 0.001);
        // The outward value is without tax: 101 for the two SOAP units.
        assertEquals(101, soap.getItemTotalExclTax(), 0.001);

        f.table.setRowSelectionInterval(1, 1);
        KeyStroke delete = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0);
        // Fires the table's Delete binding as a key press on row 1, the PASTE line.
        SwingUtilities.notifyAction(f.table.getActionMap().get(f.table.getInputMap().get(delete)), delete,
                new KeyEvent(f.table, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_DELETE, KeyEvent.CHAR_UNDEFINED), f.table, 0);
        assertEquals(1, f.table.getRowCount());
        assertEquals("119.00", f.grandTotal.getText());
        // The deleted unit goes back to PASTE's stock.
        await(5, "SELECT CLOSING_STOCK FROM INVENTORY_STOCKS WHERE ID = 2");
        await(119.18, "SELECT SUM(TAXABLE_VALUE + TAX_AMOUNT) FROM INV_BILL_SUNDRY WHERE MASTER_ID = 1");
        await(119, "SELECT SUM(DEBIT - CREDIT) FROM LEDGER_ENTRIES WHERE LEDGER_ID = 1");

        f.components.resetVoucher();
        assertEquals(0, f.table.getRowCount());
        assertEquals("S2", f.vchNo.getText());
        // The balance is the ledger's, which still holds the first voucher, so it stays at 119
        // while the new voucher is empty.
        assertEquals("119.00", f.balance.getText());

        // a row billed at 2.5 goes up by one unit to 3.5; the next new item is one unit
        scan(f, "A1");
        f.components.getPosItems().getItemList().get(0).setQntyBilled(2.5);
        POS_Counter counter = new POS_Counter(f.components, false).setInventory(inventory("A1"));
        counter.addItem();
        // Adding an item already in the list raises its quantity by exactly one, from 2.5 to 3.5.
        assertEquals(3.5, f.table.getValueAt(0, 3));
        counter.setInventory(inventory("B2")).addItem();
        // Row 0 now holds the new B2 line at quantity 1, so a new line is put at the top of the
        // table.
        assertEquals(1.0, f.table.getValueAt(0, 3));
    }

    static ViewInventory inventory(String code) {
        return new DbModel<>(ViewInventory.class).setQuery("SELECT * FROM VIEW_INVENTORY WHERE ITEM_CODE = ?").bindParam(code).get();
    }
}
