/*
 * Checks the stock statement summaries, the inward/outward lists, the reconciler and the category
 * and stock loaders against one set of rows built once for the class. Purchases (group 3) count as
 * inward and sales (group 1) as outward, while a quotation (group 25) and an inactive sale move
 * nothing. Every test shares these rows, and the reconciler test rewrites stored figures in
 * INVENTORY_STOCKS.
 */
package px.dordatix.db.db.inv.stock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static px.dordatix.db.TestData.col;
import static px.dordatix.db.TestData.get;
import static px.dordatix.db.TestData.sql;

import com.dordatix.desktop.db2.query.DbList;
import com.dordatix.desktop.db2.query.DbModel;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import px.dordatix.db.TestData;
import px.dordatix.db.db.inv.category.CategoryLoader;
import px.dordatix.db.models.inv.InvStock;
import px.dordatix.db.models.inv.ViewInventory;
import px.dordatix.db.models.pos.InvVoucher;

class StockQueriesTest {

    /**
     * A from/to date range that covers every voucher date used here (1000 to 3000).
     */
    static final long[] ALL = { 0, 5000 };

    @BeforeAll
    static void rows() {
        TestData.setup();
        // Apple: opening 10 at cost 5 (opening value 50), price 8, tax 10%, so cost with tax is
        // 5.5.
        TestData.item(1, "A1", "Apple", 10, 20, 10, 5, 8, 10);
        // Banana: opening 4 at cost 2 and 5% tax; its unit conversion is set to 3 below.
        TestData.item(2, "B1", "Banana", 11, 21, 4, 2, 3, 5);
        sql("UPDATE INVENTORY_MASTER SET BK_PUB_ID = 30 WHERE ID = 1");
        sql("UPDATE INVENTORY_MASTER SET UNIT_CONVERSION = 3 WHERE ID = 2");
        sql("INSERT INTO INVENTORY_CATEGORY (ID, CATEGORY_NAME) VALUES (10, 'FRUIT')");
        // Arguments are id, group, date, ledger, stock, quantity, total without tax and total with
        // tax.
        TestData.voucher(1, 3, 1000, 1, 1, 5, 25, 27.5);  // purchase: in
        TestData.voucher(2, 1, 2000, 1, 1, 3, 24, 26.4);  // sale: out
        TestData.voucher(3, 1, 3000, 1, 2, 1, 3, 3.15);
        TestData.voucher(4, 25, 2000, 1, 1, 100, 1, 1);   // quotation: moves no stock
        TestData.voucher(5, 1, 2000, 1, 1, 100, 1, 1);
        sql("UPDATE INV_VOUCHER_MASTER SET IS_ACTIVE = 'N' WHERE ID = 5");
        // Puts manufacturer 40 on the purchase line, so that manufacturer's list shows only inward
        // movement.
        sql("UPDATE INV_VOUCHER_ITEM SET MNF_COMPANY_ID = 40 WHERE ID = 1");
    }

    @Test
    void itemStmtSummaryReadsStocksAndMovements() {
        ItemStmtSummary summary = new ItemStmtSummary();
        List<InvStock> items = summary.loadItemSummary(0);
        assertEquals(List.of("Apple", "Banana"), col(items, "ITEM_NAME"));
        assertEquals(50.0, get(items.get(0), "OPENING_VALUE"));
        // with tax: cost with tax / unit conversion x opening stock
        assertEquals(55.0, (double) get(summary.loadItemSummary(1).get(0), "OPENING_VALUE"), 1e-9);

        // Only voucher 1 is a purchase; the second argument picks the tax basis, so 0 gives 25 and
        // 1 gives 27.5 in the same column.
        List<InvVoucher> in = summary.getInwardSummary(ALL, 0);
        assertEquals(List.of(1L), col(in, "STOCK_ID"));
        assertEquals(List.of(5.0), col(in, "QNTY_SHIPPED"));
        assertEquals(List.of(25.0), col(in, "ITEM_TOTAL_EXCL_TAX"));
        assertEquals(List.of(27.5), col(summary.getInwardSummary(ALL, 1), "ITEM_TOTAL_EXCL_TAX"));
        // 2999 leaves out voucher 3 (dated 3000), so only voucher 2's 3 units remain.
        assertEquals(List.of(3.0), col(summary.getOutwardSummary(new long[] { 0, 2999 }, 0), "QNTY_SHIPPED"));
        assertEquals(2, summary.getOutwardSummary(ALL, 1).size());

        // Publisher 30 is Apple's, so the inward list for it holds voucher 1's 5 units.
        assertEquals(List.of(5.0), col(summary.getSummaryByPub(30, "I", ALL), "QNTY_SHIPPED"));
        assertEquals(List.of(2L), col(summary.getSummaryByGroup(21, "O", ALL), "STOCK_ID"));
        assertEquals(List.of(3.0), col(summary.getSummaryByCategory(10, "O", ALL), "QNTY_SHIPPED"));
        // 1999 ends before the only Apple sale, dated 2000.
        assertEquals(0, summary.getSummaryByCategory(10, "O", new long[] { 0, 1999 }).size());
    }

    @Test
    void stkIOSummaryListSumsEachWay() {
        StkIOSummaryList io = new StkIOSummaryList();
        // Sums sales per item with tax: Apple 26.4 from voucher 2 alone, since voucher 5 is
        // inactive, and Banana 3.15.
        List<InvVoucher> sale = io.getItemSummarySale(1, 0, 5000);
        assertEquals(List.of("Apple", "Banana"), col(sale, "ITEM_NAME"));
        assertEquals(List.of(26.4, 3.15), col(sale, "ITEM_TOTAL_INCL_TAX"));
        assertEquals(List.of("1"), col(io.getItemSummary(3, 0, 5000), "VCH_NO"));
        assertEquals(3, io.getItemSummary(0, 5000).size());
        assertEquals(List.of(5.0), col(io.getItemInSummary(0, 5000), "QNTY_SHIPPED"));
        assertEquals(2, io.getItemOutSummary(0, 5000).size());
        List<InvVoucher> mnf = io.getItemIOSummaryOfMnfCompany(40, ALL);
        // The line with manufacturer 40 is the purchase, hence "I".
        assertEquals(List.of("I"), col(mnf, "INVENTORY_IO"));
        assertEquals(List.of("PCS"), col(mnf, "ITEM_UNIT"));
    }

    /**
     * Reads back the stored figures through VIEW_STOCK.
     */
    InvStock stock(long id) {
        return new DbModel<>(InvStock.class).setQuery("SELECT * FROM VIEW_STOCK WHERE ID = ?").bindParam(id).get();
    }

    @Test
    void stockReconcilerRecomputesStoredFigures() {
        Stock_Reconciler reconciler = new Stock_Reconciler();
        reconciler.reconcile(1);
        InvStock apple = stock(1);
        // Apple: in 5 worth 25, out 3 worth 24, closing 10 + 5 - 3 = 12.
        assertEquals(List.of(5.0, 25.0, 3.0, 24.0, 12.0),
                List.of(get(apple, "INWARD_STOCK"), get(apple, "INWARD_VALUE"), get(apple, "OUTWARD_STOCK"),
                        get(apple, "OUTWARD_VALUE"), get(apple, "CLOSING_STOCK")));
        // weighted average: (50 + 25) / (10 + 5) x 12
        assertEquals(60.0, (double) get(apple, "CLOSING_VALUE"), 1e-9);

        // Zeroes Banana's closing stock so the reconcile below must rebuild it: 4 opening - 1 sold
        // = 3.
        sql("UPDATE INVENTORY_STOCKS SET CLOSING_STOCK = 0 WHERE ID = 2");
        reconciler.reconcileVoucherItems(3);
        assertEquals(3.0, get(stock(2), "CLOSING_STOCK"));

        sql("UPDATE INVENTORY_STOCKS SET CLOSING_STOCK = 0");
        reconciler.reconcileVoucherItems(new DbList<>(InvVoucher.class).setQuery("SELECT * FROM INV_VOUCHER_ITEM WHERE ID = 3").getAll());
        assertEquals(List.of(0.0, 3.0), List.of(get(stock(1), "CLOSING_STOCK"), get(stock(2), "CLOSING_STOCK")));
        reconciler.reconcileItem(1);
        assertEquals(12.0, get(stock(1), "CLOSING_STOCK"));

        // cost 2 / conversion 3 = 0.667 (3 places), x opening 4
        reconciler.updateOpeningValue(new DbModel<>(ViewInventory.class).setQuery("SELECT * FROM VIEW_INVENTORY WHERE ID = 2").get());
        // 2.668 = 0.667 x 4, not 8/3, which shows that the per-unit cost is rounded before
        // multiplying.
        assertEquals(2.668, (double) get(stock(2), "OPENING_VALUE"), 1e-9);
    }

    @Test
    void categoryAndStockListLoaders() {
        assertEquals("FRUIT", new CategoryLoader().getById(10).get().getCategoryName());
        // An unknown category id gives a model with an empty name, not an empty Optional.
        assertEquals("", new CategoryLoader().getById(99).get().getCategoryName());
        // Category 10 holds only Apple and group 21 only Banana.
        assertEquals(List.of(1L), col(new Stock_ListLoader().loadItemByCategory(10), "ID"));
        assertEquals(List.of(2L), col(new Stock_ListLoader().loadItemByGroup(21), "ID"));
    }
}
