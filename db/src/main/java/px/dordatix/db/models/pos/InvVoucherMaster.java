/*
 * Holds one voucher row as plain fields. These are the stored INV_VOUCHER_MASTER columns, the
 * ledger and address-book columns that the list queries return with them, and the per-party
 * INVOICE_COUNT of the summaries. Query results fill the fields by column name, with underscores
 * dropped and case ignored, as DbQueryTest shows for its Row, and the tests read them back the
 * same way. The getters and setters only copy values, and no total here is derived from the
 * others.
 */
package px.dordatix.db.models.pos;

/**
 * A voucher (INV_VOUCHER_MASTER), with the ledger columns that the master views add and the
 * INVOICE_COUNT of the summaries.
 */
public class InvVoucherMaster {

    /**
     * Row key; TestData gives each voucher and its one item line the same id, and SalesQueriesTest
     * compares its lists by it.
     */
    long id;
    long slNo;
    /**
     * Text fields start as "" because an SQL NULL leaves a field as it was, so a NULL column reads
     * back as an empty string rather than null.
     */
    String prefix = "";
    String vchNo = "";
    /**
     * In the tests, group 1 is a sale, 3 a purchase that brings stock in, 7 a challan and 25 a
     * quotation that moves no stock.
     */
    int vchGroup;
    String vchType = "";
    String printName = "";
    /**
     * Voucher date in epoch milliseconds; the date ranges the lists take include both ends, so
     * {2000, 2000} finds a voucher dated 2000.
     */
    long longdate;
    /**
     * Party ledger of the voucher; ledger 1 is the CASH ledger that database setup provides, and
     * the party summaries group on this id.
     */
    long ledgerId;
    /**
     * With the four fields after it, names the ledgers that take the account, tax, extra-charge,
     * adjustment and round-off parts of the voucher, one per amount, like the ledger ids of
     * InvVoucherType.
     */
    long acLedger;
    long taxLedger;
    long extraChargeLedger;
    long adjustmentLedger;
    long roundOffLedger;
    String buyerName = "";
    String buyerAddress = "";
    String buyerPhoneNo = "";
    String buyerGstn = "";
    String isInterstate = "";
    String isGSTRegistered = "";
    String isInclusiveOfTax = "";
    int itemCount;
    double totalQnty;
    double sumMRP;
    double sumBilledAmount;
    double sumBilledAmountInclTax;
    double sumTreadDiscount;
    double sumTreadDiscountInclTax;
    double cashDiscPercentage;
    double cashDiscAmount;
    double cashDiscAmountInclTax;
    double totalDiscAmount;
    double totalDiscAmountInclTax;
    double sumItemTotal;
    double sumBillSundry;
    double taxableValue;
    double taxAmount;
    double totalAmount;
    double extraCharge;
    double adjustment;
    double roundOff;
    /**
     * Party summaries add this per ledger: in SalesQueriesTest ledger 7 has sales of 50 and 20,
     * giving 70, while its challan of 30 goes only to the challan summary.
     */
    double grandTotal;
    long createOn;
    long createBy;
    long modifyOn;
    long modifyBy;
    /**
     * 'N' takes a voucher out of the stock summaries: in StockQueriesTest, inactive voucher 5
     * sells 100 Apples, yet only vouchers 2 and 3 count as sales.
     */
    String isActive = "";
    /**
     * Not an INV_VOUCHER_MASTER column; the name and the alias come from the LEDGER_MASTER row of
     * ledgerId, so ledger 7 reads 'RAVI TRADERS'.
     */
    String ledgerName = "";
    String ledgerAlias = "";
    /**
     * Read from the party's ADDRESS_BOOK row: ledger 7 has EXT_FIELD_1 'NORTH', which each of its
     * vouchers carries in a search.
     */
    String extField1 = "";
    String extField2 = "";
    String extField3 = "";
    /**
     * Set by the party summaries to the number of vouchers per party, for example 2 for ledger 7
     * between 0 and 10000 (vouchers 11 and 12); no accessor reads or writes it.
     */
    long invoiceCount;

    public long getId() {
        return id;
    }

    public double getCashDiscPercentage() {
        return cashDiscPercentage;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getTaxAmount() {
        return taxAmount;
    }

    public double getExtraCharge() {
        return extraCharge;
    }

    public double getGrandTotal() {
        return grandTotal;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setVchGroup(int vchGroup) {
        this.vchGroup = vchGroup;
    }

    public void setVchType(String vchType) {
        this.vchType = vchType;
    }

    public void setLedgerId(long ledgerId) {
        this.ledgerId = ledgerId;
    }

    public void setAcLedger(long acLedger) {
        this.acLedger = acLedger;
    }

    public void setTaxLedger(long taxLedger) {
        this.taxLedger = taxLedger;
    }

    public void setExtraChargeLedger(long extraChargeLedger) {
        this.extraChargeLedger = extraChargeLedger;
    }

    public void setAdjustmentLedger(long adjustmentLedger) {
        this.adjustmentLedger = adjustmentLedger;
    }

    public void setRoundOffLedger(long roundOffLedger) {
        this.roundOffLedger = roundOffLedger;
    }

    public void setPrintName(String printName) {
        this.printName = printName;
    }

    public void setLedgerName(String ledgerName) {
        this.ledgerName = ledgerName;
    }

    /**
     * setName, setAddress and setPhoneNo store the buyer's name, address and phone number.
     */
    public void setName(String buyerName) {
        this.buyerName = buyerName;
    }

    public void setAddress(String buyerAddress) {
        this.buyerAddress = buyerAddress;
    }

    public void setPhoneNo(String buyerPhoneNo) {
        this.buyerPhoneNo = buyerPhoneNo;
    }

    public void setBuyerGSTN(String buyerGstn) {
        this.buyerGstn = buyerGstn;
    }

    public void setIsInterstate(String isInterstate) {
        this.isInterstate = isInterstate;
    }

    public void setIsGSTRegistered(String isGSTRegistered) {
        this.isGSTRegistered = isGSTRegistered;
    }

    public void setIsInclusiveOfTax(String isInclusiveOfTax) {
        this.isInclusiveOfTax = isInclusiveOfTax;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setTotalQnty(double totalQnty) {
        this.totalQnty = totalQnty;
    }

    public void setSumMRP(double sumMRP) {
        this.sumMRP = sumMRP;
    }

    public void setSumBilledAmount(double sumBilledAmount) {
        this.sumBilledAmount = sumBilledAmount;
    }

    public void setSumBilledAmountInclTax(double sumBilledAmountInclTax) {
        this.sumBilledAmountInclTax = sumBilledAmountInclTax;
    }

    public void setSumTreadDiscount(double sumTreadDiscount) {
        this.sumTreadDiscount = sumTreadDiscount;
    }

    public void setCashDiscAmount(double cashDiscAmount) {
        this.cashDiscAmount = cashDiscAmount;
    }

    public void setTotalDiscAmount(double totalDiscAmount) {
        this.totalDiscAmount = totalDiscAmount;
    }

    public void setSumTreadDiscountInclTax(double sumTreadDiscountInclTax) {
        this.sumTreadDiscountInclTax = sumTreadDiscountInclTax;
    }

    public void setCashDiscAmountInclTax(double cashDiscAmountInclTax) {
        this.cashDiscAmountInclTax = cashDiscAmountInclTax;
    }

    public void setTotalDiscAmountInclTax(double totalDiscAmountInclTax) {
        this.totalDiscAmountInclTax = totalDiscAmountInclTax;
    }

    public void setSumItemTotal(double sumItemTotal) {
        this.sumItemTotal = sumItemTotal;
    }

    public void setSumBillSundry(double sumBillSundry) {
        this.sumBillSundry = sumBillSundry;
    }

    public void setTaxableValue(double taxableValue) {
        this.taxableValue = taxableValue;
    }

    public void setTaxAmount(double taxAmount) {
        this.taxAmount = taxAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setAdjustment(double adjustment) {
        this.adjustment = adjustment;
    }

    public void setRoundOff(double roundOff) {
        this.roundOff = roundOff;
    }

    public void setGrandTotal(double grandTotal) {
        this.grandTotal = grandTotal;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public long getLedgerId() {
        return ledgerId;
    }

    public long getAcLedger() {
        return acLedger;
    }

    public long getTaxLedger() {
        return taxLedger;
    }

    public long getExtraChargeLedger() {
        return extraChargeLedger;
    }

    public long getAdjustmentLedger() {
        return adjustmentLedger;
    }

    public long getRoundOffLedger() {
        return roundOffLedger;
    }

    public double getTaxableValue() {
        return taxableValue;
    }

    public double getAdjustment() {
        return adjustment;
    }

    public double getRoundOff() {
        return roundOff;
    }

    public long getLongdate() {
        return longdate;
    }

    public String getPrefix() {
        return prefix;
    }

    public int getVchGroup() {
        return vchGroup;
    }

    public String getVchNo() {
        return vchNo;
    }

    public long getSlNo() {
        return slNo;
    }

    public int getItemCount() {
        return itemCount;
    }

    public double getTotalQnty() {
        return totalQnty;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSlNo(long slNo) {
        this.slNo = slNo;
    }

    public void setVchNo(String vchNo) {
        this.vchNo = vchNo;
    }

    public void setCreateOn(long createOn) {
        this.createOn = createOn;
    }

    public void setModifyOn(long modifyOn) {
        this.modifyOn = modifyOn;
    }

    public void setLongdate(long longdate) {
        this.longdate = longdate;
    }

    public void setCashDiscPercentage(double cashDiscPercentage) {
        this.cashDiscPercentage = cashDiscPercentage;
    }

    public void setExtraCharge(double extraCharge) {
        this.extraCharge = extraCharge;
    }
}
