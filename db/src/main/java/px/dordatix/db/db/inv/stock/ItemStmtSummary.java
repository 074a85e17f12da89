/*
 * Builds and runs read-only aggregate queries for stock reports, returning rows mapped by DbList.
 * Some queries give per-item opening and movement totals from the stock views. Others give
 * per-stock inward or outward quantities and amounts over an inclusive LONGDATE range, optionally
 * narrowed by a filter id and a direction. Each method stands alone with no shared state: it
 * composes its SQL, binds values in the order the ? placeholders appear, and returns getAll(). In
 * several queries an integer method flag chooses between tax-exclusive and tax-inclusive amounts.
 */
package px.dordatix.db.db.inv.stock;

import com.dordatix.desktop.db2.query.DbList;

import java.util.ArrayList;

import px.dordatix.db.models.inv.InvStock;
import px.dordatix.db.models.pos.InvVoucher;

public class ItemStmtSummary {

    /**
     * Sums opening stock and opening value per item row and sorts the result by item name. Every
     * selected non-aggregate column is also in GROUP BY, so rows that share an ID but differ in,
     * say, UNIT come back as separate rows.
     */
    public ArrayList<InvStock> loadItemSummary(int vMethod) {
        
        String QUERY_SUMMARY = "SELECT "
                + " ID, INV_ID, ITEM_CODE, ITEM_NAME, "
                + " UNIT, ALT_UNIT, UNIT_CONVERSION, UNIT_DECIMAL_SCALE, TAX_PERCENTAGE, "
                + " SUM(OPENING_STOCK) AS OPENING_STOCK, "
                + " SUM(OPENING_VALUE) AS OPENING_VALUE "
                + " FROM VIEW_STOCK GROUP BY "
                + " ID, INV_ID, ITEM_CODE, ITEM_NAME, "
                + " UNIT, ALT_UNIT, UNIT_CONVERSION, UNIT_DECIMAL_SCALE, TAX_PERCENTAGE "
                + " ORDER BY ITEM_NAME ASC ";

        // Only vMethod 1 switches the source to VIEW_STOCK_WITH_TAX and sums PRODUCT_VALUE under
        // the alias OPENING_VALUE, so the mapped field name is the same for either choice. A value
        // of 0, 2 or anything else keeps the default query.
        if (vMethod == 1) {
            QUERY_SUMMARY = "SELECT "
                    + " ID, INV_ID, ITEM_CODE, ITEM_NAME, "
                    + " UNIT, ALT_UNIT, UNIT_CONVERSION, UNIT_DECIMAL_SCALE, TAX_PERCENTAGE, "
                    + " SUM(OPENING_STOCK) AS OPENING_STOCK, "
                    + " SUM(PRODUCT_VALUE) AS OPENING_VALUE "
                    + " FROM VIEW_STOCK_WITH_TAX " + " GROUP BY "
                    + " ID, INV_ID, ITEM_CODE, ITEM_NAME, "
                    + " UNIT, ALT_UNIT, UNIT_CONVERSION, UNIT_DECIMAL_SCALE, TAX_PERCENTAGE "
                    + " ORDER BY ITEM_NAME ASC ";
        }

        System.out.println("Valuation method is " + vMethod);

        DbList<InvStock> db = new DbList(InvStock.class);
        db.setQuery(QUERY_SUMMARY);
        return db.getAll();
    }

    /**
     * Totals opening, inward, outward and closing quantity and value per stock row from
     * VIEW_STOCK. Unlike loadItemSummary, it selects no INV_ID and has no ORDER BY, so the rows
     * come back in whatever order the database returns.
     */
    public ArrayList<InvStock> loadSummary() {

        String QUERY_SUMMARY = "SELECT "
                + " ID, ITEM_CODE, ITEM_NAME, "
                + " UNIT, ALT_UNIT, UNIT_CONVERSION, UNIT_DECIMAL_SCALE, TAX_PERCENTAGE, "
                + " SUM(OPENING_STOCK) AS OPENING_STOCK, "
                + " SUM(OPENING_VALUE) AS OPENING_VALUE, "
                + " SUM(INWARD_STOCK) AS INWARD_STOCK, "
                + " SUM(INWARD_VALUE) AS INWARD_VALUE, "
                + " SUM(OUTWARD_STOCK) AS OUTWARD_STOCK, "
                + " SUM(OUTWARD_VALUE) AS OUTWARD_VALUE, "
                + " SUM(CLOSING_STOCK) AS CLOSING_STOCK, "
                + " SUM(CLOSING_VALUE) AS CLOSING_VALUE "
                + " FROM VIEW_STOCK ";
        String GROUP_BY = " GROUP BY "
                + " ID, ITEM_CODE, ITEM_NAME, "
                + " UNIT, ALT_UNIT, UNIT_CONVERSION, UNIT_DECIMAL_SCALE, TAX_PERCENTAGE ";

        DbList<InvStock> db = new DbList(InvStock.class);
        db.setQuery(QUERY_SUMMARY + GROUP_BY);
        return db.getAll();
    }

    /**
     * Returns per-stock inward ('I') quantity and amount for rows whose LONGDATE lies between
     * period[0] and period[1], with both ends inclusive. The period array needs at least two
     * elements, or indexing it throws. COALESCE turns a group whose summed values are all NULL
     * into 0.
     */
    public ArrayList<InvVoucher> getInwardSummary(long[] period, int method) {

        String query0 = ""
                + "SELECT STOCK_ID, "
                + " COALESCE(SUM(QNTY_SHIPPED), 0) AS QNTY_SHIPPED, "
                + " COALESCE(SUM(ITEM_TOTAL_EXCL_TAX), 0) AS ITEM_TOTAL_EXCL_TAX "
                + " FROM VIEW_INV_VOUCHER "
                + " WHERE INVENTORY_IO = 'I' AND ( LONGDATE >= ? AND LONGDATE <= ? ) "
                + " GROUP BY STOCK_ID " ;
        
        // Same as query0, but it sums the tax-inclusive total under the ITEM_TOTAL_EXCL_TAX alias,
        // so callers read either figure from the same field.
        String query1 = ""
                + "SELECT STOCK_ID, "
                + " COALESCE(SUM(QNTY_SHIPPED), 0) AS QNTY_SHIPPED, "
                + " COALESCE(SUM(ITEM_TOTAL_INCL_TAX), 0) AS ITEM_TOTAL_EXCL_TAX "
                + " FROM VIEW_INV_VOUCHER "
                + " WHERE INVENTORY_IO = 'I' AND ( LONGDATE >= ? AND LONGDATE <= ? ) "
                + " GROUP BY STOCK_ID " ;
        
        System.out.println("Valuation Method is: " + method);

        DbList<InvVoucher> db = new DbList(InvVoucher.class);
        // Only method 0 gives tax-exclusive amounts; 1, or any other value such as -1, picks
        // query1. The two bindParam calls must stay in this order, because the first fills the
        // lower date bound and the second the upper.
        db.setQuery(method == 0 ? query0 : query1);
        db.bindParam(period[0]);
        db.bindParam(period[1]);
                
        return db.getAll();

    }
    
        /**
         * Filters VIEW_STOCK_IO by publisher id, direction and inclusive date range, and sums the
         * results per stock. The values bind in placeholder order: pubId, ioType, from, to. ioType
         * is compared with INVENTORY_IO, which elsewhere in this class takes 'I' or 'O'. There is
         * no COALESCE here, so a group whose values are all NULL yields NULL sums.
         */
        public ArrayList<InvVoucher> getSummaryByPub(long pubId, String ioType, long[] period) {

        String query = "SELECT STOCK_ID, "
                + " SUM(QNTY_SHIPPED) AS QNTY_SHIPPED, "
                + " SUM(ITEM_TOTAL_EXCL_TAX) AS ITEM_TOTAL_EXCL_TAX "
                + " FROM VIEW_STOCK_IO "
                + " WHERE BK_PUB_ID = ? AND INVENTORY_IO = ? AND ( LONGDATE >= ? AND LONGDATE <= ? ) "
                + " GROUP BY STOCK_ID " ;

        DbList<InvVoucher> db = new DbList(InvVoucher.class);
        db.setQuery(query);
        db.bindParam(pubId);
        db.bindParam(ioType);
        db.bindParam(period[0]);
        db.bindParam(period[1]);
                
        return db.getAll();

    }

        /**
         * Same shape as getSummaryByPub, with GROUP_ID as the filter in the first placeholder.
         */
        public ArrayList<InvVoucher> getSummaryByGroup(long grpId, String ioType, long[] period) {

        String query = "SELECT STOCK_ID, "
                + " SUM(QNTY_SHIPPED) AS QNTY_SHIPPED, "
                + " SUM(ITEM_TOTAL_EXCL_TAX) AS ITEM_TOTAL_EXCL_TAX "
                + " FROM VIEW_STOCK_IO "
                + " WHERE GROUP_ID = ? AND INVENTORY_IO = ? AND ( LONGDATE >= ? AND LONGDATE <= ? ) "
                + " GROUP BY STOCK_ID " ;

        DbList<InvVoucher> db = new DbList(InvVoucher.class);
        db.setQuery(query);
        db.bindParam(grpId);
        db.bindParam(ioType);
        db.bindParam(period[0]);
        db.bindParam(period[1]);
                
        return db.getAll();

    }
        
            /**
             * Same shape again, filtering on CATEGORY_ID.
             */
            public ArrayList<InvVoucher> getSummaryByCategory(long catId, String ioType, long[] period) {

        String query = "SELECT STOCK_ID, "
                + " SUM(QNTY_SHIPPED) AS QNTY_SHIPPED, "
                + " SUM(ITEM_TOTAL_EXCL_TAX) AS ITEM_TOTAL_EXCL_TAX "
                + " FROM VIEW_STOCK_IO "
                + " WHERE CATEGORY_ID = ? AND INVENTORY_IO = ? AND ( LONGDATE >= ? AND LONGDATE <= ? ) "
                + " GROUP BY STOCK_ID " ;

        DbList<InvVoucher> db = new DbList(InvVoucher.class);
        db.setQuery(query);
        db.bindParam(catId);
        db.bindParam(ioType);
        db.bindParam(period[0]);
        db.bindParam(period[1]);
                
        return db.getAll();

    }
    
        
    /**
     * Outward ('O') counterpart of getInwardSummary, with the same period bounds and method rule.
     * Method 0 sums tax-exclusive totals; any other value sums tax-inclusive totals under the
     * exclusive alias.
     */
    public ArrayList<InvVoucher> getOutwardSummary(long[] period, int method) {

        String query0 = ""
                + "SELECT STOCK_ID, "
                + " COALESCE(SUM(QNTY_SHIPPED), 0) AS QNTY_SHIPPED, "
                + " COALESCE(SUM(ITEM_TOTAL_EXCL_TAX), 0) AS ITEM_TOTAL_EXCL_TAX "
                + " FROM VIEW_INV_VOUCHER "
                + " WHERE INVENTORY_IO = 'O' AND ( LONGDATE >= ? AND LONGDATE <= ? ) "
                + " GROUP BY STOCK_ID " ;
        
        String query1= ""
                + "SELECT STOCK_ID, "
                + " COALESCE(SUM(QNTY_SHIPPED), 0) AS QNTY_SHIPPED, "
                + " COALESCE(SUM(ITEM_TOTAL_INCL_TAX), 0) AS ITEM_TOTAL_EXCL_TAX "
                + " FROM VIEW_INV_VOUCHER "
                + " WHERE INVENTORY_IO = 'O' AND ( LONGDATE >= ? AND LONGDATE <= ? ) "
                + " GROUP BY STOCK_ID " ;

        System.out.println("Valuation Method is: " + method);
        
        DbList<InvVoucher> db = new DbList(InvVoucher.class);
        db.setQuery(method == 0 ? query0 : query1);
        db.bindParam(period[0]);
        db.bindParam(period[1]);
        return db.getAll();

    }
    
}
