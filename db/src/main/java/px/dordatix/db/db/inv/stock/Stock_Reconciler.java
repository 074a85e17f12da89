/*
 * Recomputes the stored inward, outward and closing figures of INVENTORY_STOCKS rows from the
 * movement lines in VIEW_STOCK_IO, and sets opening value from a per-unit cost. The entry points
 * collect stock ids from a voucher's items, a given list or an inventory item's stock rows. Each
 * id goes to reconcile, which runs five UPDATE statements held in instance fields. Each update
 * replaces a column with a fully recomputed sum rather than adding to it, so reconciling the same
 * id twice gives the same result.
 */
package px.dordatix.db.db.inv.stock;

import com.dordatix.desktop.db2.query.DbList;
import com.dordatix.desktop.db2.query.DbUpdater;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

import px.dordatix.db.models.inv.InvStock;
import px.dordatix.db.models.inv.ViewInventory;
import px.dordatix.db.models.pos.InvVoucher;

public class Stock_Reconciler {

    /**
     * Reconciles each stock referenced by the lines of one voucher master. A stock that appears on
     * several lines is simply recomputed again, and a master with no lines does nothing.
     */
    public void reconcileVoucherItems(long masterId) {

        DbList<InvVoucher> db = new DbList(InvVoucher.class);
        db.setQuery("SELECT * FROM INV_VOUCHER_ITEM WHERE MASTER_ID = ? ");
        db.bindParam(masterId);
        ArrayList<InvVoucher> list = db.getAll();

        for (InvVoucher item : list) {
            reconcile(item.getStockId());
        }

    }

    public void reconcileVoucherItems(ArrayList<InvVoucher> list) {

        for (InvVoucher item : list) {
            reconcile(item.getStockId());
        }

    }

    /**
     * Reconciles every stock row whose INV_ID matches the given item.
     */
    public void reconcileItem(long itemId) {

        DbList<InvStock> db = new DbList(InvStock.class);
        db.setQuery("SELECT * FROM INVENTORY_STOCKS WHERE INV_ID = ? ");
        db.bindParam(itemId);
        ArrayList<InvStock> list = db.getAll();

        for (InvStock item : list) {
            reconcile(item.getId());
        }
    }

    /**
     * Each of the four movement updaters binds stockId twice, once for the subquery and once for
     * the target row. The closing update runs last because it reads the INWARD_STOCK and
     * OUTWARD_STOCK values written by the earlier updates; run first, it would use stale totals.
     */
    public void reconcile(long stockId) {

        DbUpdater inwardUpdater = new DbUpdater().setQuery(STOCK_INWARD).bindParam(stockId).bindParam(stockId);

        DbUpdater inwardVUpdater = new DbUpdater().setQuery(STOCK_INWARD_VAL).bindParam(stockId).bindParam(stockId);

        DbUpdater outwardUpdater = new DbUpdater().setQuery(STOCK_OUTWARD).bindParam(stockId).bindParam(stockId);

        DbUpdater outwardVUpdater = new DbUpdater().setQuery(STOCK_OUTWARD_VAL).bindParam(stockId).bindParam(stockId);

        DbUpdater closingUpdater = new DbUpdater().setQuery(STOCK_CLOSING).bindParam(stockId);

        System.out.println("Updating Inward: " + stockId);
        inwardUpdater.execute();
        System.out.println("Updating Inward: " + stockId);
        inwardVUpdater.execute();
        System.out.println("Updating Outward: " + stockId);
        outwardUpdater.execute();
        System.out.println("Updating Outward: " + stockId);
        outwardVUpdater.execute();
        System.out.println("Updating Closing: " + stockId);
        closingUpdater.execute();

    }

    /**
     * Opening value is opening quantity times cost per base unit. The unit cost is the cost
     * without tax divided by the unit conversion, kept to 3 decimals with HALF_EVEN rounding. For
     * cost 100 and conversion 12 the rate is 8.333, so 30 units give 249.99. A conversion of 0
     * makes divide throw ArithmeticException.
     */
    public void updateOpeningValue(ViewInventory inv) {
        BigDecimal cost = new BigDecimal(inv.getCostWithoutTax());
        BigDecimal conv = new BigDecimal(inv.getUnitConversion());
        BigDecimal val = cost.divide(conv, 3, RoundingMode.HALF_EVEN);
        String STOCK_OPENING_VALUE = "UPDATE INVENTORY_STOCKS SET OPENING_VALUE = OPENING_STOCK * ? WHERE ID = ? ";
        new DbUpdater()
                .setQuery(STOCK_OPENING_VALUE)
                .bindParam(val.doubleValue())
                .bindParam(inv.getId())
                .execute();

    }

    String STOCK_INWARD = "UPDATE "
            + "INVENTORY_STOCKS STK "
            + "SET INWARD_STOCK = "
            + "(SELECT COALESCE(SUM(QNTY_SHIPPED), 0) FROM VIEW_STOCK_IO IO WHERE IO.STOCK_ID = ? AND IO.INVENTORY_IO = 'I') "
            + "WHERE STK.ID = ? ";

    String STOCK_INWARD_VAL = "UPDATE "
            + "INVENTORY_STOCKS STK "
            + "SET INWARD_VALUE = "
            + "(SELECT COALESCE(SUM(TOTAL_AMOUNT_EXCL_TAX), 0) FROM VIEW_STOCK_IO IO WHERE IO.STOCK_ID = ? AND IO.INVENTORY_IO = 'I') "
            + "WHERE STK.ID = ? ";

    String STOCK_OUTWARD = "UPDATE "
            + "INVENTORY_STOCKS STK "
            + "SET OUTWARD_STOCK = "
            + "(SELECT COALESCE(SUM(QNTY_SHIPPED), 0) FROM VIEW_STOCK_IO IO WHERE IO.STOCK_ID = ? AND IO.INVENTORY_IO = 'O') "
            + "WHERE STK.ID = ? ";

    String STOCK_OUTWARD_VAL = "UPDATE "
            + "INVENTORY_STOCKS STK "
            + "SET OUTWARD_VALUE = "
            + "(SELECT COALESCE(SUM(TOTAL_AMOUNT_EXCL_TAX), 0) FROM VIEW_STOCK_IO IO WHERE IO.STOCK_ID = ? AND IO.INVENTORY_IO = 'O') "
            + "WHERE STK.ID = ? ";

    /**
     * Closing quantity is derived from the stored columns: opening 10, inward 25 and outward 12
     * give 23.
     */
    String STOCK_CLOSING = "UPDATE INVENTORY_STOCKS SET CLOSING_STOCK = "
            + " INWARD_STOCK - OUTWARD_STOCK + OPENING_STOCK "
            + "WHERE ID = ? ";

}
