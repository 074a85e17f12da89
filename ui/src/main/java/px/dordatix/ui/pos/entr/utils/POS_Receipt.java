package px.dordatix.ui.pos.entr.utils;

import com.dordatix.desktop.db2.query.DbUpdater;

/**
 * The receipts against the open voucher: its LEDGER_ENTRIES of any voucher type other than the
 * voucher's own (POS_Components.getLedgerVchType).
 */
public class POS_Receipt {

    POS_Components components;

    public POS_Receipt(POS_Components components) {
        this.components = components;
    }

    public int delete() {
        return new DbUpdater().setQuery("DELETE FROM LEDGER_ENTRIES WHERE MASTER_ID = ? AND VCH_TYPE <> ?")
                .bindParam(components.getMaster().getId()).bindParam(components.getLedgerVchType()).execute();
    }
}
