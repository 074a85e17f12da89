/*
 * Drives POS_Components end to end against the test database. Each test builds a fresh voucher,
 * adds, updates or deletes lines, then checks what was written to the voucher master, bill
 * sundries, ledger entries and stock rows. The class registers itself as the POSObserver, so the
 * callbacks at the bottom store what the components report in fields that the tests then assert.
 * Lines are priced through POS_InvVoucher before they are handed over, and most database checks
 * poll with await rather than reading once.
 */
package px.dordatix.ui.pos.entr.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static px.dordatix.db.TestData.await;
import static px.dordatix.db.TestData.value;

import com.dordatix.desktop.db2.query.DbModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import px.accounts.v3.models.Ledgers;
import px.dordatix.db.TestData;
import px.dordatix.db.models.inv.ViewInventory;
import px.dordatix.db.models.pos.InvVoucher;
import px.dordatix.db.models.pos.InvVoucherMaster;

class POS_ComponentsTest implements POSObserver {

    /**
     * shown holds the last POS_UI passed to updateUI, balance and limit the last
     * onLedgerBalanceChange arguments, and additional the last voucher passed to showAdditional.
     */
    POS_Components components;
    POS_UI shown;
    double balance, limit;
    InvVoucher additional;

    @BeforeAll
    static void items() {
        TestData.setup();
        for (int i = 1; i <= 4; i++) {
            // Four stock items. Odd ids get 18 and even ids 5 as the last argument, which the
            // totals below use as the tax percentage: item 1 at 2 units posts 2 x 100 x 1.18 =
            // 236.
            TestData.item(i, "C" + i, "ITEM " + i, 1, 1, 10, 50, 100, i % 2 == 1 ? 18 : 5);
        }
    }

    @BeforeEach
    void voucher() {
        // The test itself is passed as the observer. A new master per test keeps each test's
        // writes under its own master id.
        components = new POS_Components(null, this);
        components.setMaster(new InvVoucherMaster());
        components.setGodowns();
        components.setInvVoucherType(1);
        components.setupUI(new JTable());
    }

    InvVoucher line(long stockId, String qnty) {
        // Prices come from the inventory view row, so a line carries the item's price without tax
        // and its tax percentage.
        ViewInventory inv = new DbModel<>(ViewInventory.class).setQuery("SELECT * FROM VIEW_INVENTORY WHERE ID = ?").bindParam(stockId).get();
        // The price flag false means the price is exclusive of tax, and the second tax argument
        // (cess) is zero.
        POS_InvVoucher p = new POS_InvVoucher().setPOS(components).setInv(inv).setQnty(qnty, "0", "PCS")
                .setPrice(BigDecimal.ZERO, BigDecimal.valueOf(inv.getPriceWithoutTax()), false)
                .setTaxes(BigDecimal.valueOf(inv.getTaxPercentage()), BigDecimal.ZERO);
        // calculate fills the line's totals before getInvVoucher hands them out; item 2 at 1 unit
        // comes to 100 x 1.05 = 105.
        p.calculate();
        return p.getInvVoucher();
    }

    /**
     * Checks four views of one voucher: the master grand total, the bill sundry total, the party's
     * debit on ledger 7, and that all entries for the master balance (debits minus credits is 0).
     */
    void awaitVoucher(double amount, double grandTotal) throws InterruptedException {
        long id = components.getMaster().getId();
        await(grandTotal, "SELECT GRAND_TOTAL FROM INV_VOUCHER_MASTER WHERE ID = ?", id);
        await(amount, "SELECT SUM(TAXABLE_VALUE + TAX_AMOUNT) FROM INV_BILL_SUNDRY WHERE MASTER_ID = ?", id);
        await(grandTotal, "SELECT SUM(DEBIT) FROM LEDGER_ENTRIES WHERE MASTER_ID = ? AND LEDGER_ID = 7", id);
        await(0, "SELECT SUM(DEBIT - CREDIT) FROM LEDGER_ENTRIES WHERE MASTER_ID = ?", id);
    }

    @Test
    void writesKeepTheDatabaseInStepWithTheVoucher() throws Exception {
        // Party ledger 7 has a credit limit of 5000 and a GSTN address in Goa; the voucher is
        // later expected to be saved as interstate and GST registered.
        TestData.sql("INSERT INTO LEDGER_MASTER (ID, LEDGER_NAME, CREDIT_LIMIT) VALUES (7, 'RAVI', 5000)");
        TestData.sql("INSERT INTO ADDRESS_BOOK (LEDGER_ID, STATE, GSTN) VALUES (7, 'Goa', '30ABCDE1234F1Z5')");
        components.setLedger(new DbModel<>(Ledgers.class).setQuery("SELECT * FROM LEDGER_MASTER JOIN ADDRESS_BOOK ON ID = LEDGER_ID WHERE ID = 7").get());
        components.addItem(line(1, "2"));
        // posted before addItem returns, from the totals of this change
        assertEquals(236, value("SELECT SUM(DEBIT) FROM LEDGER_ENTRIES WHERE MASTER_ID = ? AND LEDGER_ID = 7", components.getMaster().getId()));
        // Row 0 is replaced with 3 units, then item 2 is added: 3 x 118 + 105 = 459.
        components.updateItem(line(1, "3"), 0);
        components.addAll(new ArrayList<>(List.of(line(2, "1"))));
        assertEquals(5000, limit);
        awaitVoucher(459, 459);
        // Stock started at 10, so 3 sold leaves 7 and 1 sold leaves 9.
        await(7, "SELECT CLOSING_STOCK FROM INVENTORY_STOCKS WHERE ID = 1");
        await(9, "SELECT CLOSING_STOCK FROM INVENTORY_STOCKS WHERE ID = 2");
        assertEquals(1, value("SELECT COUNT(*) FROM INV_VOUCHER_MASTER WHERE LEDGER_ID = 7 AND IS_INTERSTATE = 'Y' AND IS_GST_REGISTERED = 'Y'"));

        // 10% cash discount: 3 x 90 x 1.18 + 90 x 1.05 = 413.10
        components.getMaster().setCashDiscPercentage(10);
        // Lines are recalculated with the new discount before they are written; the grand total
        // rounds 413.10 down to 413.
        components.calculateAll();
        components.updateAllItems();
        awaitVoucher(413.10, 413);
        assertEquals(413, balance, 0.001);
        // Outward value is the discounted taxable value: 3 x 90 = 270.
        assertEquals(270, value("SELECT OUTWARD_VALUE FROM INVENTORY_STOCKS WHERE ID = 1"));

        // The extra charge reaches only the grand total (413 + 20 = 433); the bill sundry sum
        // stays 413.10.
        components.getMaster().setExtraCharge(20);
        components.calculateMaster();
        components.updateMaster(true, true);
        awaitVoucher(413.10, 433);

        // Emptying the in-memory list shows that reloadItems rebuilds both rows from the database
        // and pushes the components' POS_UI to the observer.
        components.getPosItems().setItemList(new ArrayList<>());
        shown = null;
        components.reloadItems();
        assertEquals(2, components.getPosItems().getItemCount());
        assertSame(components.getPosUI(), shown);
        // reconcileStock recomputes closing stock from the saved voucher, so the zeroed row
        // returns to 7.
        TestData.sql("UPDATE INVENTORY_STOCKS SET CLOSING_STOCK = 0");
        components.reconcileStock();
        assertEquals(7, value("SELECT CLOSING_STOCK FROM INVENTORY_STOCKS WHERE ID = 1"));
    }

    @Test
    void deletesTakeTheirRowsAwayEverywhere() throws Exception {
        // No party ledger is set here; both lines are deleted again before anything else.
        components.addItem(line(3, "1"));
        components.addItem(line(4, "2"));
        long id = components.getMaster().getId();
        // Clearing every line restores both stocks to 10 and removes the entries and sundries,
        // leaving a zero grand total.
        components.deleteItems();
        await(10, "SELECT CLOSING_STOCK FROM INVENTORY_STOCKS WHERE ID = 4");
        await(10, "SELECT CLOSING_STOCK FROM INVENTORY_STOCKS WHERE ID = 3");
        await(0, "SELECT COUNT(*) FROM LEDGER_ENTRIES WHERE MASTER_ID = ?", id);
        assertEquals(0, value("SELECT COUNT(*) FROM INV_BILL_SUNDRY WHERE MASTER_ID = ?", id));
        assertEquals(0, value("SELECT GRAND_TOTAL FROM INV_VOUCHER_MASTER WHERE ID = ?", id));

        components.addItem(line(3, "1"));
        // A foreign ledger entry on the same master; deleteInvoice is expected to remove it
        // together with the voucher's own entries.
        TestData.sql("INSERT INTO LEDGER_ENTRIES (MASTER_ID, VCH_TYPE, LEDGER_ID, CREDIT) VALUES (?, 9, 1, 118)", id);
        components.deleteInvoice();
        assertEquals(0, value("SELECT COUNT(*) FROM INV_VOUCHER_MASTER WHERE ID = ? AND IS_ACTIVE = 'Y'", id));
        assertEquals(0, value("SELECT COUNT(*) FROM INV_VOUCHER_ITEM WHERE MASTER_ID = ?", id));
        await(10, "SELECT CLOSING_STOCK FROM INVENTORY_STOCKS WHERE ID = 3");
        await(0, "SELECT COUNT(*) FROM LEDGER_ENTRIES WHERE MASTER_ID = ?", id);
        await(0, "SELECT COUNT(*) FROM INV_BILL_SUNDRY WHERE MASTER_ID = ?", id);
    }

    @Test
    void balanceAndAdditionalInfoReachTheScreen() {
        // With a balance of 5000 and a grand total of 1200, the observer receives 5000 and the
        // stored balance drops to 5000 - 1200 = 3800.
        components.ledgerBalance = 5000;
        components.getMaster().setGrandTotal(1200);
        components.showBalance();
        assertEquals(5000, balance);
        assertEquals(3800, components.ledgerBalance);
        InvVoucher vch = new InvVoucher();
        // Nothing reaches the observer until setHasAdditionalInfo(true); the same voucher is then
        // forwarded as is.
        components.showAdditionalInfo(vch);
        assertNull(additional);
        components.setHasAdditionalInfo(true);
        components.showAdditionalInfo(vch);
        assertSame(vch, additional);
    }

    /**
     * Item and reset events are ignored; no test checks them.
     */
    public void onItemIO() {
    }

    public void updateUI(POS_UI posUI) {
        shown = posUI;
    }

    public void onLedgerBalanceChange(double currentBalance, double creditLimit) {
        balance = currentBalance;
        limit = creditLimit;
    }

    public void showAdditional(InvVoucher voucher) {
        additional = voucher;
    }

    public void resetVoucher() {
    }
}
