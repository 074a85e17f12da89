package px.dordatix.db.db.acc;

import com.dordatix.desktop.db2.query.DbModel;

import px.accounts.v3.models.Ledgers;

/**
 * Reads a ledger (LEDGER_MASTER) with its ADDRESS_BOOK row, whose columns stay blank when the
 * ledger has none.
 */
public class LedgerLoader {

    public DbModel<Ledgers> getById(long id) {
        DbModel<Ledgers> db = new DbModel<>(Ledgers.class);
        db.setQuery("SELECT LM.*, AB.ADDRESS, AB.PHONE_NO, AB.STATE, AB.GSTN FROM LEDGER_MASTER LM "
                + "LEFT JOIN ADDRESS_BOOK AB ON AB.LEDGER_ID = LM.ID WHERE LM.ID = ? ");
        db.bindParam(id);
        return db;
    }
}
