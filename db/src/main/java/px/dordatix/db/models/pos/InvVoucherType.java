/*
 * Carries one voucher type row: its group, the prefix for voucher numbers, a print name, and six
 * ledger ids naming where a voucher's party, account, tax, extra-charge, adjustment and round-off
 * amounts go. It has getters and no setters; database setup seeds one row of this table.
 */
package px.dordatix.db.models.pos;

/**
 * A voucher type (INV_VOUCHER_TYPE): its group, numbering prefix and the ledgers it posts to.
 */
public class InvVoucherType {

    long id;
    int groupId;
    String voucherName = "";
    String vchPrefix = "";
    String printName = "";
    long partyLedgerId;
    long acLedgerId;
    long taxLedgerId;
    long extChargeLedgerId;
    long adjustmentLedgerId;
    long roundOffLedgerId;

    public int getGroupId() {
        return groupId;
    }

    public String getVoucherName() {
        return voucherName;
    }

    public String getVchPrefix() {
        return vchPrefix;
    }

    public String getPrintName() {
        return printName;
    }

    public long getPartyLedgerId() {
        return partyLedgerId;
    }

    public long getAcLedgerId() {
        return acLedgerId;
    }

    public long getTaxLedgerId() {
        return taxLedgerId;
    }

    public long getExtChargeLedgerId() {
        return extChargeLedgerId;
    }

    public long getAdjustmentLedgerId() {
        return adjustmentLedgerId;
    }

    public long getRoundOffLedgerId() {
        return roundOffLedgerId;
    }
}
