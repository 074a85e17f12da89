/*
 * Loads challan vouchers from VIEW_CHALLAN as InvVoucherMaster rows in two steps. First a query
 * method (byDate, partySummary or search) builds a new DbList with its SQL and bound parameters,
 * stores it in loader and returns this for chaining. Then get runs that stored query. Each query
 * method replaces loader, so only the last one called is run.
 */
package px.dordatix.db.db.pos.challan;

import com.dordatix.desktop.db2.query.DbList;

import java.util.ArrayList;

import px.dordatix.db.db.pos.q.Q_Challan;
import px.dordatix.db.models.pos.InvVoucherMaster;

public class ChallanList implements Q_Challan {

    /**
     * Set only by the query methods, so calling get before any of them throws
     * NullPointerException.
     */
    DbList<InvVoucherMaster> loader;

    public ChallanList byDate(long f, long t) {
        loader = new DbList<>(InvVoucherMaster.class);
        // Both bounds are inclusive; f equal to t selects a single LONGDATE value.
        loader.setQuery("SELECT * FROM VIEW_CHALLAN  WHERE LONGDATE >= ? AND LONGDATE <= ? ORDER BY SL_NO DESC");
        loader.bindParam(1, f);
        loader.bindParam(2, t);
        return this;
    }

    public ChallanList partySummary(long f, long t) {
        loader = new DbList<>(InvVoucherMaster.class);
        // One row per ledger, with the voucher count and column totals; COALESCE returns 0 for a
        // sum whose values in that group are all null.
        loader.setQuery("SELECT LEDGER_ID, LEDGER_NAME, COUNT(ID) AS INVOICE_COUNT,  COALESCE(SUM(SUM_ITEM_TOTAL), 0) AS SUM_ITEM_TOTAL,  COALESCE(SUM(SUM_BILLED_AMOUNT), 0) AS SUM_BILLED_AMOUNT,  COALESCE(SUM(TOTAL_AMOUNT), 0) AS TOTAL_AMOUNT,  COALESCE(SUM(TAXABLE_VALUE), 0) AS TAXABLE_VALUE,  COALESCE(SUM(SUM_MRP), 0) AS SUM_MRP,  COALESCE(SUM(TOTAL_DISC_AMOUNT), 0) AS TOTAL_DISC_AMOUNT,  COALESCE(SUM(TAXABLE_VALUE), 0) AS TAXABLE_VALUE,  COALESCE(SUM(TAX_AMOUNT), 0) AS TAX_AMOUNT,  COALESCE(SUM(TOTAL_AMOUNT), 0) AS TOTAL_AMOUNT,  COALESCE(SUM(EXTRA_CHARGE), 0) AS EXTRA_CHARGE,  COALESCE(SUM(ADJUSTMENT), 0) AS ADJUSTMENT,  COALESCE(SUM(GRAND_TOTAL), 0) AS GRAND_TOTAL  FROM VIEW_CHALLAN  WHERE LONGDATE >= ? AND LONGDATE <= ?  GROUP BY LEDGER_ID, LEDGER_NAME ");
        loader.bindParam(f);
        loader.bindParam(t);
        return this;

    }

    public ChallanList search(String text) {
        loader = new DbList<>(InvVoucherMaster.class);
        loader.setQuery("SELECT * FROM VIEW_CHALLAN  WHERE LEDGER_NAME LIKE ? ");
        // Matches any ledger name containing text, e.g. "ram" becomes "%ram%".
        loader.bindParam("%" + text + "%");
        return this;
    }
    
    public ArrayList<InvVoucherMaster> get() {
        return loader.getAll();
    }

    ArrayList<InvVoucherMaster> sList = new ArrayList<>();

}
