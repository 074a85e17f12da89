/*
 * Reads customer data: a single InvCustomers record found by exact phone number, and the total
 * billed to a ledger over a date range.
 */
package px.dordatix.db.db.pos.customer;

import com.dordatix.desktop.db2.query.DbLoader;
import com.dordatix.desktop.db2.query.DbModel;

import px.dordatix.db.models.pos.InvCustomers;

public class CustomerLoader {

    public InvCustomers getCustomer(String phoneNo) {
        DbModel<InvCustomers> db = new DbModel<>(InvCustomers.class);
        db.setQuery(Q_BY_PHONE);
        db.bindParam(phoneNo);
        return db.get();
    }

    /**
     * period[0] and period[1] are the inclusive start and end, so the array needs at least two
     * elements.
     */
    public double getTotalBilled(long ledgerId, long[] period) {
        DbLoader db = new DbLoader();
        // COALESCE makes the result 0 rather than null when the ledger has no sales in the range.
        db.setQuery("SELECT COALESCE(SUM(GRAND_TOTAL), 0) AS GRAND_TOTAL  FROM VIEW_SALE_MASTER WHERE LEDGER_ID = ? AND  ( LONGDATE >= ? AND LONGDATE <= ? ) ");
        db.bindParam(ledgerId);
        db.bindParam(period[0]);
        db.bindParam(period[1]);
        return db.getDoubleValue(1);
    }

    String Q_BY_PHONE = "SELECT * FROM INV_CUSTOMERS WHERE PHONE_NO = ? ";
}
