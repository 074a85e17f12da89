/*
 * Lists sale vouchers as InvVoucherMaster objects. Each query method builds a new DbLoader from
 * SQL pieces, binds its parameters and returns this; get then runs the stored loader and maps the
 * result set. SELECT_ALL, BY_PARTY and PARTY_SUMMARY come from Q_Sales, and the filters and
 * orderings are declared at the end of this class. Only the last query method called is used, and
 * calling get before any of them throws NullPointerException.
 */
package px.dordatix.db.db.pos.sale;

import com.dordatix.desktop.db2.query.DbLoader;
import com.dordatix.desktop.db2.query.Result;

import java.util.ArrayList;

import px.dordatix.db.db.pos.q.Q_Sales;
import px.dordatix.db.models.pos.InvVoucherMaster;

public class SalesList implements Q_Sales {

    DbLoader loader;

    public SalesList byDate(long f, long t) {
        loader = new DbLoader().setQuery(SELECT_ALL + FILTER_DATE + ORDER_SL_NO_DESC).bindParam(1, f).bindParam(2, t);
        return this;
    }

     public SalesList byDateOldestFirst(long f, long t) {
        loader = new DbLoader().setQuery(SELECT_ALL + FILTER_DATE + ORDER_LONGDATE_ASC).bindParam(1, f).bindParam(2, t);
        return this;
    }

    /**
     * duration[0] and duration[1] are the inclusive start and end, bound after creator to follow
     * FILTER_CREATOR's placeholder order.
     */
    public SalesList byCreator(long creator, long[] duration) {
        loader = new DbLoader().setQuery(SELECT_ALL + FILTER_CREATOR + ORDER_SL_NO_DESC)
                .bindParam(1, creator)
                .bindParam(2, duration[0])
                .bindParam(3, duration[1]);
        return this;
    }

    public SalesList byParty(long ledgerId, long f, long t) {
        loader = new DbLoader().setQuery(BY_PARTY).bindParam(ledgerId).bindParam(f).bindParam(t);
        return this;
    }

    public SalesList partySummary(long f, long t) {
        loader = new DbLoader().setQuery(PARTY_SUMMARY).bindParam(f).bindParam(t);
        return this;
    }

    public SalesList byVchType(long f, long t, String vchType) {
        // Parameters go in placeholder order: from, to, then the voucher type.
        loader = new DbLoader().setQuery(SELECT_ALL + FILTER_VCH_TYPE + ORDER_LONGDATE_ASC).bindParam(f).bindParam(t).bindParam(vchType);
        return this;
    }

    public SalesList search(String text) {
        // The same substring pattern is bound three times, so a row matches when its ledger name,
        // voucher number or alias contains text; "12" matches a VCH_NO of "S-120".
        loader = new DbLoader().setQuery(SELECT_ALL + FILTER_SEARCH + ORDER_SL_NO_DESC).bindParam(1, "%" + text + "%").bindParam(2, "%" + text + "%").bindParam(3, "%" + text + "%");
        return this;
    }

    public ArrayList<InvVoucherMaster> get() {
        // The callback replaces sList, so get returns the list built by the last load. Before any
        // load it returns the empty list created with the object.
        loader.load(rs -> {
            sList = new Result<>(InvVoucherMaster.class).setResult(rs).build().getList();
        });
        return sList;
    }

    

    String FILTER_VCH_TYPE = " WHERE (LONGDATE >= ? AND LONGDATE <= ?) AND VCH_TYPE = ? ";
    String FILTER_DATE = " WHERE LONGDATE >= ? AND LONGDATE <= ? ";
    String FILTER_CREATOR = " WHERE CREATE_BY = ? AND ( LONGDATE >= ? AND LONGDATE <= ? ) ";
    String FILTER_SEARCH = " WHERE LEDGER_NAME LIKE ? OR VCH_NO LIKE ? OR LEDGER_ALIAS LIKE ?";
    String ORDER_SL_NO_DESC = " ORDER BY SL_NO DESC";
    /**
     * Sorts oldest first, with vouchers of the same LONGDATE ordered by ascending serial number.
     */
    String ORDER_LONGDATE_ASC = " ORDER BY LONGDATE ASC, SL_NO ASC";

    ArrayList<InvVoucherMaster> sList = new ArrayList<>();
}
