/*
 * Runs grouped queries over VIEW_STOCK_IO that total voucher line quantities and amounts per item
 * for an inclusive LONGDATE range. Each query can be narrowed by voucher group, movement direction
 * or manufacturing company. Each method builds its own DbList, sets the SQL, binds values in the
 * order of the ? placeholders and returns the mapped InvVoucher rows. The grouping columns decide
 * how many rows one item yields: grouping by INVENTORY_IO or by price columns splits a single item
 * into several rows.
 */
package px.dordatix.db.db.inv.stock;

import com.dordatix.desktop.db2.query.DbList;

import java.util.ArrayList;

import px.dordatix.db.db.inv.q.Q_StockIO;
import px.dordatix.db.models.pos.InvVoucher;

public class StkIOSummaryList implements Q_StockIO {
    
    ArrayList<InvVoucher> itemList = new ArrayList<>();
    
    /**
     * Sale-style summary for one voucher group between f and t inclusive, sorted by item name.
     * Prices and costs are grouping columns, so an item sold at 50 on some lines and 55 on others
     * comes back as two rows, each with its own summed quantity and totals.
     */
    public ArrayList<InvVoucher> getItemSummarySale(long vchGrp, long f, long t) {

        String QUERY = ""
                + "SELECT ITEM_ID, STOCK_ID, ITEM_NAME, "
                + " ITEM_UNIT, ITEM_ALT_UNIT, UNIT_CONVERSION, UNIT_DECIMAL_SCALE, "
                + " PRICE_INCL_TAX, PRICE_EXCL_TAX, "
                + " COST_INCL_TAX, COST_EXCL_TAX, "
                + " SUM(QNTY_SHIPPED) AS QNTY_SHIPPED,  "
                + " SUM(ITEM_TOTAL_INCL_TAX) AS ITEM_TOTAL_INCL_TAX,"
                + " SUM(ITEM_TOTAL_EXCL_TAX) AS ITEM_TOTAL_EXCL_TAX, "
                + " SUM(TOTAL_TAX) AS TOTAL_TAX "
                + " FROM VIEW_STOCK_IO WHERE " + " VCH_GROUP = ? AND ( LONGDATE >= ? AND LONGDATE <= ? ) "
                + " GROUP BY ITEM_ID, STOCK_ID, ITEM_NAME, ITEM_UNIT, ITEM_ALT_UNIT, "
                + " UNIT_CONVERSION, UNIT_DECIMAL_SCALE, PRICE_INCL_TAX, PRICE_EXCL_TAX, "
                + " COST_INCL_TAX, COST_EXCL_TAX "
                + " ORDER BY ITEM_NAME ASC ";

        DbList<InvVoucher> db = new DbList(InvVoucher.class);
        db.setQuery(QUERY);
        // The binding order must match the placeholders: group first, then from and to.
        db.bindParam(vchGrp);
        db.bindParam(f);
        db.bindParam(t);
        return db.getAll();
    }

    /**
     * Per-item totals for one voucher group and date range, with no split by price. COUNT(VCH_NO),
     * returned under the VCH_NO alias, counts lines with a non-null voucher number. A voucher with
     * two lines for the same item therefore adds 2, not 1.
     */
    public ArrayList<InvVoucher> getItemSummary(long vchGrp, long f, long t) {

        DbList<InvVoucher> db = new DbList(InvVoucher.class);

        db.setQuery("SELECT "
                + "ITEM_ID, ITEM_CODE, ITEM_NAME, "
                + "ITEM_UNIT, ITEM_ALT_UNIT, UNIT_CONVERSION, UNIT_DECIMAL_SCALE, "
                + "COUNT(VCH_NO) AS VCH_NO, SUM(QNTY_BILLED) AS QNTY_BILLED, SUM(QNTY_SHIPPED) AS QNTY_SHIPPED, "
                + "  SUM(ITEM_TOTAL_INCL_TAX) AS ITEM_TOTAL_INCL_TAX, "
                + "  SUM(ITEM_TOTAL_EXCL_TAX) AS ITEM_TOTAL_EXCL_TAX, "
                + "  SUM(TOTAL_TAX) AS TOTAL_TAX, "
                + "  SUM(MRP_TOTAL) AS MRP_TOTAL "
                + "  FROM VIEW_STOCK_IO WHERE "
                + " VCH_GROUP = ? AND ( LONGDATE >= ? AND LONGDATE <= ? ) "
                + " GROUP BY ITEM_ID, ITEM_CODE, ITEM_NAME, ITEM_UNIT, ITEM_ALT_UNIT, UNIT_CONVERSION, UNIT_DECIMAL_SCALE");

        db.bindParam(vchGrp);
        db.bindParam(f);
        db.bindParam(t);

        return db.getAll();

    }

    /**
     * Totals every voucher line in the range regardless of group. Because INVENTORY_IO is a
     * grouping column, an item with both inward and outward lines yields one row per direction,
     * for example one 'I' row and one 'O' row.
     */
    public ArrayList<InvVoucher> getItemSummary(long f, long t) {

        DbList<InvVoucher> db = new DbList(InvVoucher.class);

        db.setQuery("SELECT "
                + "ITEM_ID, ITEM_CODE, ITEM_NAME, INVENTORY_IO, "
                + "ITEM_UNIT, ITEM_ALT_UNIT, UNIT_CONVERSION, UNIT_DECIMAL_SCALE, "
                + "SUM(QNTY_BILLED) AS QNTY_BILLED, SUM(QNTY_SHIPPED) AS QNTY_SHIPPED, "
                + "  SUM(ITEM_TOTAL_INCL_TAX) AS ITEM_TOTAL_INCL_TAX, "
                + "  SUM(ITEM_TOTAL_EXCL_TAX) AS ITEM_TOTAL_EXCL_TAX, "
                + "  SUM(TOTAL_TAX) AS TOTAL_TAX, "
                + "  SUM(MRP_TOTAL) AS MRP_TOTAL "
                + "  FROM VIEW_STOCK_IO WHERE "
                + " LONGDATE >= ? AND LONGDATE <= ? "
                + " GROUP BY ITEM_ID, ITEM_CODE, ITEM_NAME, INVENTORY_IO, ITEM_UNIT, ITEM_ALT_UNIT, UNIT_CONVERSION, UNIT_DECIMAL_SCALE");

        db.bindParam(f);
        db.bindParam(t);

        return db.getAll();

    }

    /**
     * Inward-only totals per item. The direction is bound as the literal 'I' ahead of the dates,
     * to match the first placeholder.
     */
    public ArrayList<InvVoucher> getItemInSummary(long f, long t) {

        DbList<InvVoucher> db = new DbList(InvVoucher.class);

        db.setQuery("SELECT "
                + "ITEM_ID, ITEM_CODE, ITEM_NAME, "
                + "ITEM_UNIT, ITEM_ALT_UNIT, UNIT_CONVERSION, UNIT_DECIMAL_SCALE, "
                + "SUM(QNTY_BILLED) AS QNTY_BILLED, SUM(QNTY_SHIPPED) AS QNTY_SHIPPED, "
                + "  SUM(ITEM_TOTAL_INCL_TAX) AS ITEM_TOTAL_INCL_TAX, "
                + "  SUM(ITEM_TOTAL_EXCL_TAX) AS ITEM_TOTAL_EXCL_TAX, "
                + "  SUM(TOTAL_TAX) AS TOTAL_TAX, "
                + "  SUM(MRP_TOTAL) AS MRP_TOTAL "
                + "  FROM VIEW_STOCK_IO WHERE "
                + " INVENTORY_IO = ? AND ( LONGDATE >= ? AND LONGDATE <= ? ) "
                + " GROUP BY ITEM_ID, ITEM_CODE, ITEM_NAME, ITEM_UNIT, ITEM_ALT_UNIT, UNIT_CONVERSION, UNIT_DECIMAL_SCALE");

        db.bindParam("I");
        db.bindParam(f);
        db.bindParam(t);

        return db.getAll();

    }

    /**
     * Outward counterpart of getItemInSummary, binding 'O' in place of 'I'.
     */
    public ArrayList<InvVoucher> getItemOutSummary(long f, long t) {

        DbList<InvVoucher> db = new DbList(InvVoucher.class);
        db.setQuery("SELECT "
                + "ITEM_ID, ITEM_CODE, ITEM_NAME, "
                + "ITEM_UNIT, ITEM_ALT_UNIT, UNIT_CONVERSION, UNIT_DECIMAL_SCALE, "
                + "SUM(QNTY_BILLED) AS QNTY_BILLED, SUM(QNTY_SHIPPED) AS QNTY_SHIPPED, "
                + "  SUM(ITEM_TOTAL_INCL_TAX) AS ITEM_TOTAL_INCL_TAX, "
                + "  SUM(ITEM_TOTAL_EXCL_TAX) AS ITEM_TOTAL_EXCL_TAX, "
                + "  SUM(TOTAL_TAX) AS TOTAL_TAX, "
                + "  SUM(MRP_TOTAL) AS MRP_TOTAL "
                + "  FROM VIEW_STOCK_IO WHERE "
                + " INVENTORY_IO = ? AND ( LONGDATE >= ? AND LONGDATE <= ? ) "
                + " GROUP BY ITEM_ID, ITEM_CODE, ITEM_NAME, ITEM_UNIT, ITEM_ALT_UNIT, UNIT_CONVERSION, UNIT_DECIMAL_SCALE");
        db.bindParam("O");
        db.bindParam(f);
        db.bindParam(t);

        return db.getAll();

    }
    
    /**
     * Totals per item and direction for one manufacturing company. period[0] and period[1] are the
     * inclusive bounds, so period must hold at least two values. As in getItemSummary(f, t), an
     * item with movement in both directions returns two rows.
     */
    public ArrayList<InvVoucher> getItemIOSummaryOfMnfCompany(long companyId, long[] period) {

        DbList<InvVoucher> db = new DbList(InvVoucher.class);
        db.setQuery("SELECT "
                + "ITEM_ID, ITEM_CODE, ITEM_NAME, "
                + "ITEM_UNIT, ITEM_ALT_UNIT, UNIT_CONVERSION, UNIT_DECIMAL_SCALE, INVENTORY_IO, "
                + "SUM(QNTY_BILLED) AS QNTY_BILLED, SUM(QNTY_SHIPPED) AS QNTY_SHIPPED, "
                + "  SUM(ITEM_TOTAL_INCL_TAX) AS ITEM_TOTAL_INCL_TAX, "
                + "  SUM(ITEM_TOTAL_EXCL_TAX) AS ITEM_TOTAL_EXCL_TAX, "
                + "  SUM(TOTAL_TAX) AS TOTAL_TAX, "
                + "  SUM(MRP_TOTAL) AS MRP_TOTAL "
                + "  FROM VIEW_STOCK_IO WHERE "
                + " MNF_COMPANY_ID = ? AND ( LONGDATE >= ? AND LONGDATE <= ? ) "
                + " GROUP BY ITEM_ID, ITEM_CODE, ITEM_NAME, ITEM_UNIT, ITEM_ALT_UNIT, UNIT_CONVERSION, UNIT_DECIMAL_SCALE, INVENTORY_IO");

        db.bindParam(companyId);
        db.bindParam(period[0]);
        db.bindParam(period[1]);

        return db.getAll();

    }

}
