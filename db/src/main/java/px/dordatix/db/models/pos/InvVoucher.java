/*
 * Holds one voucher line as read by Result or built up through its setters before it is written.
 * Reading fills each field from the column whose label without underscores matches the name, so
 * TREAD_DISC_PERCENTAGE fills treadDiscPercentage; strings start empty and numbers at zero, so
 * unselected or null columns keep those defaults. The setters only store: none of them recomputes
 * a related amount, so after changing a quantity or price the caller must set every dependent
 * total itself.
 */
package px.dordatix.db.models.pos;

/**
 * One line of a voucher (INV_VOUCHER_ITEM), with the master and item columns that VIEW_INV_VOUCHER
 * and VIEW_STOCK_IO add.
 */
public class InvVoucher {

    /**
     * Stays 0 on a model made through setters until setId is called.
     */
    long id;
    long masterId;
    long itemId;
    long pricingId;
    long stockId;
    long itemLedgerId;
    /**
     * A long field takes a numeric column through BigDecimal, so 20.0 becomes 20, whereas expDate
     * below keeps the column's text.
     */
    long itemExpDate;
    String batchNo = "";
    long godownId;
    String description = "";
    long mnfCompanyId;
    String mnfCompany = "";
    String expDate = "";
    /**
     * The numeric quantities and the qntyStr fields further down are independent: setting
     * qntyBilled leaves qntyStrBilled unchanged, and the reverse.
     */
    double qntyBilled;
    double qntyShipped;
    double qntyUnbilled;
    String qntyStrUnbilled = "";
    String qntyStrBilled = "";
    String qntyStrShipped = "";
    double liveStock;
    double pkgingQnty;
    String pkgingUnit = "";
    /**
     * pkgingQnty and pkgingStrQnty are likewise set separately and never kept in step here.
     */
    String pkgingStrQnty = "";
    String gstUqc = "";
    String unit = "";
    double mrp;
    double ptr;
    double price;
    double costInclTax;
    double costExclTax;
    double priceInclTax;
    double priceExclTax;
    /**
     * Percentage and amount forms of each discount are stored side by side; isTreadDiscInP and
     * isCashDiscInP hold the column text as is, not a boolean.
     */
    double treadDiscPercentage;
    double treadDiscAmount;
    double treadDiscountedPrice;
    double treadDiscountedPriceInclTax;
    double treadDiscountedPriceExclTax;
    double cashDiscPercentage;
    double cashDiscAmount;
    double discountedPrice;
    double discPriceInclTax;
    double discPriceExclTax;
    long taxClass;
    String taxType = "";
    String taxName = "";
    double taxPercentage;
    double taxAmount;
    double cessPercentage;
    double cessAmount;
    /**
     * A String field, so a flag column such as Y or N is kept as text; only boolean fields get
     * Result's Y or true conversion.
     */
    String isGstRcm = "";
    double mrpTotal;
    double billedAmount;
    double shippedAmount;
    double unbilledAmount;
    double billedAmountExclTax;
    double shippedAmountExclTax;
    double unbilledAmountExclTax;
    double totalTreadDisc;
    double totalTreadDiscInclTax;
    double totalTreadDiscExclTax;
    double totalCashDisc;
    double totalCashDiscInclTax;
    double totalCashDiscExclTax;
    double totalDiscAmount;
    double totalDiscAmountInclTax;
    double totalDiscAmountExclTax;
    double itemTotal;
    double itemTotalInclTax;
    double itemTotalExclTax;
    /**
     * Read back from INV_VOUCHER_ITEM, the TOTAL_TAX_AMOUNT and TOTAL_CESS_AMOUNT columns that
     * fill these fields are what Update_BillSundry sums per TAX_PERCENTAGE into its TAX_AMOUNT and
     * CESS_AMOUNT.
     */
    double totalTaxAmount;
    double totalCessAmount;
    double totalTax;
    double totalAmount;
    double totalAmountInclTax;
    /**
     * The TOTAL_AMOUNT_EXCL_TAX column behind this field becomes Update_BillSundry's
     * TAXABLE_VALUE: two lines at 18 percent with 100 and 50 here give one bill sundry row of 150.
     */
    double totalAmountExclTax;
    double totalCostInclTax;
    double totalCostExclTax;
    /**
     * Like the other String flags, compared and stored as raw column text.
     */
    String isStockReconciled = "";
    String isTreadDiscInP = "";
    String isCashDiscInP = "";
    String hasAdditionalInfo = "";
    long createOn;
    long createBy;
    long modifyOn;
    long modifyBy;
    String isActive = "";
    /**
     * These columns come only from queries that select them, such as the voucher and stock
     * movement views; VchItemLoader's query does not name them, so there they keep their defaults
     * unless INV_VOUCHER_ITEM itself holds matching columns.
     */
    String vchNo = "";
    /**
     * An int field: the group number passes through BigDecimal.intValue, so 7 reads as 7 and any
     * fraction is dropped.
     */
    int vchGroup;
    String vchType = "";
    /**
     * Matched without underscores and ignoring case, so a LONGDATE or a LONG_DATE column both fill
     * it.
     */
    long longdate;
    String inventoryIo = "";
    /**
     * VchItemLoader fills these from INVENTORY_MASTER by a left join; a line whose item has no
     * master row gets nulls, which Result skips, leaving empty text.
     */
    String itemCode = "";
    String itemName = "";
    String itemUnit = "";
    String itemAltUnit = "";
    double unitConversion;
    /**
     * Also an int, so a fractional scale is truncated on reading.
     */
    int unitDecimalScale;
    long groupId;
    long categoryId;
    long bkPubId;

    public long getId() {
        return id;
    }

    public long getStockId() {
        return stockId;
    }

    public double getQntyBilled() {
        return qntyBilled;
    }

    /**
     * Used when assembling a line in code; a line loaded from the database already has its id from
     * the ID column.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setGodownId(long godownId) {
        this.godownId = godownId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPkgingQnty(double pkgingQnty) {
        this.pkgingQnty = pkgingQnty;
    }

    public void setPkgingStrQnty(String pkgingStrQnty) {
        this.pkgingStrQnty = pkgingStrQnty;
    }

    public double getCostInclTax() {
        return costInclTax;
    }

    public double getCostExclTax() {
        return costExclTax;
    }

    public double getQntyUnbilled() {
        return qntyUnbilled;
    }

    public double getMrp() {
        return mrp;
    }

    public double getPrice() {
        return price;
    }

    public String getIsTreadDiscInP() {
        return isTreadDiscInP;
    }

    public double getTreadDiscPercentage() {
        return treadDiscPercentage;
    }

    public double getTreadDiscAmount() {
        return treadDiscAmount;
    }

    public double getTaxPercentage() {
        return taxPercentage;
    }

    public double getCessPercentage() {
        return cessPercentage;
    }

    public double getMrpTotal() {
        return mrpTotal;
    }

    public double getBilledAmount() {
        return billedAmount;
    }

    public double getBilledAmountExclTax() {
        return billedAmountExclTax;
    }

    public double getTotalTreadDiscExclTax() {
        return totalTreadDiscExclTax;
    }

    public double getTotalTreadDiscInclTax() {
        return totalTreadDiscInclTax;
    }

    public double getTotalCashDiscExclTax() {
        return totalCashDiscExclTax;
    }

    public double getTotalCashDiscInclTax() {
        return totalCashDiscInclTax;
    }

    public double getTotalDiscAmountExclTax() {
        return totalDiscAmountExclTax;
    }

    public double getTotalDiscAmountInclTax() {
        return totalDiscAmountInclTax;
    }

    public double getItemTotalInclTax() {
        return itemTotalInclTax;
    }

    public double getTotalAmountExclTax() {
        return totalAmountExclTax;
    }

    public double getTotalTax() {
        return totalTax;
    }

    public double getTotalAmountInclTax() {
        return totalAmountInclTax;
    }

    public String getItemCode() {
        return itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    /**
     * Ties the line to its voucher master; Update_BillSundry and VchItemLoader both select lines
     * by this MASTER_ID.
     */
    public void setMasterId(long masterId) {
        this.masterId = masterId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setPricingId(long pricingId) {
        this.pricingId = pricingId;
    }

    /**
     * The stock, pricing and item ids are stored independently; setting one does not look up or
     * change the others.
     */
    public void setStockId(long stockId) {
        this.stockId = stockId;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public void setExpDate(String expDate) {
        this.expDate = expDate;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setCostInclTax(double costInclTax) {
        this.costInclTax = costInclTax;
    }

    public void setCostExclTax(double costExclTax) {
        this.costExclTax = costExclTax;
    }

    /**
     * The string quantities are stored as given and not parsed, so they can differ from the
     * numeric quantities set beside them.
     */
    public void setQntyStrBilled(String qntyStrBilled) {
        this.qntyStrBilled = qntyStrBilled;
    }

    public void setQntyStrUnbilled(String qntyStrUnbilled) {
        this.qntyStrUnbilled = qntyStrUnbilled;
    }

    public void setQntyStrShipped(String qntyStrShipped) {
        this.qntyStrShipped = qntyStrShipped;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Stores only the quantity; billedAmount, the totals and the string form stay as they were
     * until set too.
     */
    public void setQntyBilled(double qntyBilled) {
        this.qntyBilled = qntyBilled;
    }

    public void setQntyUnbilled(double qntyUnbilled) {
        this.qntyUnbilled = qntyUnbilled;
    }

    public void setQntyShipped(double qntyShipped) {
        this.qntyShipped = qntyShipped;
    }

    /**
     * mrpTotal is not derived from mrp and a quantity here; it must be set through setMrpTotal.
     */
    public void setMrp(double mrp) {
        this.mrp = mrp;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPriceInclTax(double priceInclTax) {
        this.priceInclTax = priceInclTax;
    }

    public void setPriceExclTax(double priceExclTax) {
        this.priceExclTax = priceExclTax;
    }

    public void setTreadDiscPercentage(double treadDiscPercentage) {
        this.treadDiscPercentage = treadDiscPercentage;
    }

    public void setTreadDiscAmount(double treadDiscAmount) {
        this.treadDiscAmount = treadDiscAmount;
    }

    public void setTreadDiscountedPrice(double treadDiscountedPrice) {
        this.treadDiscountedPrice = treadDiscountedPrice;
    }

    public void setTreadDiscountedPriceInclTax(double treadDiscountedPriceInclTax) {
        this.treadDiscountedPriceInclTax = treadDiscountedPriceInclTax;
    }

    public void setTreadDiscountedPriceExclTax(double treadDiscountedPriceExclTax) {
        this.treadDiscountedPriceExclTax = treadDiscountedPriceExclTax;
    }

    public void setCashDiscPercentage(double cashDiscPercentage) {
        this.cashDiscPercentage = cashDiscPercentage;
    }

    public void setCashDiscAmount(double cashDiscAmount) {
        this.cashDiscAmount = cashDiscAmount;
    }

    public void setDiscountedPrice(double discountedPrice) {
        this.discountedPrice = discountedPrice;
    }

    public void setDiscPriceInclTax(double discPriceInclTax) {
        this.discPriceInclTax = discPriceInclTax;
    }

    public void setDiscPriceExclTax(double discPriceExclTax) {
        this.discPriceExclTax = discPriceExclTax;
    }

    public void setIsTreadDiscInP(String isTreadDiscInP) {
        this.isTreadDiscInP = isTreadDiscInP;
    }

    public void setIsCashDiscInP(String isCashDiscInP) {
        this.isCashDiscInP = isCashDiscInP;
    }

    /**
     * Changing the tax or cess rate leaves taxAmount, cessAmount and every total unchanged.
     */
    public void setTaxPercentage(double taxPercentage) {
        this.taxPercentage = taxPercentage;
    }

    public void setCessPercentage(double cessPercentage) {
        this.cessPercentage = cessPercentage;
    }

    public void setMrpTotal(double mrpTotal) {
        this.mrpTotal = mrpTotal;
    }

    public void setBilledAmount(double billedAmount) {
        this.billedAmount = billedAmount;
    }

    public void setBilledAmountExclTax(double billedAmountExclTax) {
        this.billedAmountExclTax = billedAmountExclTax;
    }

    public void setItemTotalInclTax(double itemTotalInclTax) {
        this.itemTotalInclTax = itemTotalInclTax;
    }

    public void setItemTotalExclTax(double itemTotalExclTax) {
        this.itemTotalExclTax = itemTotalExclTax;
    }

    public void setTotalTreadDiscInclTax(double totalTreadDiscInclTax) {
        this.totalTreadDiscInclTax = totalTreadDiscInclTax;
    }

    public void setTotalTreadDiscExclTax(double totalTreadDiscExclTax) {
        this.totalTreadDiscExclTax = totalTreadDiscExclTax;
    }

    public void setTotalCashDiscInclTax(double totalCashDiscInclTax) {
        this.totalCashDiscInclTax = totalCashDiscInclTax;
    }

    public void setTotalCashDiscExclTax(double totalCashDiscExclTax) {
        this.totalCashDiscExclTax = totalCashDiscExclTax;
    }

    public void setTotalDiscAmountInclTax(double totalDiscAmountInclTax) {
        this.totalDiscAmountInclTax = totalDiscAmountInclTax;
    }

    public void setTotalDiscAmountExclTax(double totalDiscAmountExclTax) {
        this.totalDiscAmountExclTax = totalDiscAmountExclTax;
    }

    /**
     * Together with setTotalTaxAmount and setTotalCessAmount this sets the values that, once
     * stored and read back, Update_BillSundry aggregates per tax rate.
     */
    public void setTotalAmountExclTax(double totalAmountExclTax) {
        this.totalAmountExclTax = totalAmountExclTax;
    }

    public void setTotalTaxAmount(double totalTaxAmount) {
        this.totalTaxAmount = totalTaxAmount;
    }

    public void setTotalCessAmount(double totalCessAmount) {
        this.totalCessAmount = totalCessAmount;
    }

    /**
     * totalTax is kept apart from totalTaxAmount and totalCessAmount; nothing here adds them up.
     */
    public void setTotalTax(double totalTax) {
        this.totalTax = totalTax;
    }

    public void setTotalAmountInclTax(double totalAmountInclTax) {
        this.totalAmountInclTax = totalAmountInclTax;
    }

    public void setTotalCostInclTax(double totalCostInclTax) {
        this.totalCostInclTax = totalCostInclTax;
    }

    public void setTotalCostExclTax(double totalCostExclTax) {
        this.totalCostExclTax = totalCostExclTax;
    }

    public double getQntyShipped() {
        return qntyShipped;
    }

    public double getItemTotalExclTax() {
        return itemTotalExclTax;
    }

    /**
     * Zero unless the query supplied a date column matching longdate.
     */
    public long getLongdate() {
        return longdate;
    }

    public String getVchNo() {
        return vchNo;
    }

    public String getVchType() {
        return vchType;
    }

    /**
     * Holds the view's direction text as read; it is not converted to a flag or enum.
     */
    public String getInventoryIo() {
        return inventoryIo;
    }
}
