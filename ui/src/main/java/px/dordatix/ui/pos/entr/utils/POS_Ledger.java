package px.dordatix.ui.pos.entr.utils;

import com.dordatix.desktop.db2.query.DbUpdater;

import java.math.BigDecimal;

import px.dordatix.db.models.pos.InvVoucherMaster;

/**
 * Posts a voucher to LEDGER_ENTRIES from its master totals: the party is debited the grand total
 * and the adjustment ledger the rebate; the sales ledger is credited the taxable value, the tax
 * ledger the tax and the extra charge ledger the extra charge; the round-off ledger takes what
 * is left on whichever side keeps debits equal to credits. Runs on the caller's thread, right
 * after the master is recalculated, so it posts the totals of that change; one rewrite runs at a
 * time.
 */
public class POS_Ledger {

    InvVoucherMaster master;

    public POS_Ledger(InvVoucherMaster master) {
        this.master = master;
    }

    /**
     * Replaces the voucher's entries of this voucher type; entries of zero are left out.
     */
    public void updateLedger(int vchType) {
        synchronized (POS_Ledger.class) {
            new DbUpdater().setQuery("DELETE FROM LEDGER_ENTRIES WHERE MASTER_ID = ? AND VCH_TYPE = ?")
                    .bindParam(master.getId()).bindParam(vchType).execute();
            BigDecimal grandTotal = BigDecimal.valueOf(master.getGrandTotal());
            BigDecimal taxable = BigDecimal.valueOf(master.getTaxableValue());
            BigDecimal tax = BigDecimal.valueOf(master.getTaxAmount());
            BigDecimal extra = BigDecimal.valueOf(master.getExtraCharge());
            BigDecimal adjustment = BigDecimal.valueOf(master.getAdjustment());
            // Positive when the grand total was rounded down: a debit.
            BigDecimal roundOff = taxable.add(tax).add(extra).subtract(grandTotal).subtract(adjustment);
            post(vchType, master.getLedgerId(), grandTotal, BigDecimal.ZERO);
            post(vchType, master.getAcLedger(), BigDecimal.ZERO, taxable);
            post(vchType, master.getTaxLedger(), BigDecimal.ZERO, tax);
            post(vchType, master.getExtraChargeLedger(), BigDecimal.ZERO, extra);
            post(vchType, master.getAdjustmentLedger(), adjustment, BigDecimal.ZERO);
            post(vchType, master.getRoundOffLedger(), roundOff.max(BigDecimal.ZERO), roundOff.negate().max(BigDecimal.ZERO));
        }
    }

    /**
     * The voucher is gone: so are its entries.
     */
    public void onInvoiceDelete() {
        synchronized (POS_Ledger.class) {
            new DbUpdater().setQuery("DELETE FROM LEDGER_ENTRIES WHERE MASTER_ID = ?").bindParam(master.getId()).execute();
        }
    }

    void post(int vchType, long ledgerId, BigDecimal debit, BigDecimal credit) {
        if (debit.signum() != 0 || credit.signum() != 0) {
            new DbUpdater().setQuery("INSERT INTO LEDGER_ENTRIES (MASTER_ID, VCH_TYPE, LEDGER_ID, LONGDATE, DEBIT, CREDIT) VALUES (?, ?, ?, ?, ?, ?)")
                    .bindParam(master.getId()).bindParam(vchType).bindParam(ledgerId).bindParam(master.getLongdate())
                    .bindParam(debit).bindParam(credit).execute();
        }
    }
}
