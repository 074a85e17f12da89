package px.dordatix.db.models.pos;

/**
 * One line of a voucher (INV_VOUCHER_ITEM), with the master and item columns that VIEW_INV_VOUCHER
 * and VIEW_STOCK_IO add.
 */
public class InvVoucher {

    long id;
    long masterId;
    long itemId;
    long pricingId;
    long stockId;
    long itemLedgerId;
    long itemExpDate;
    String batchNo = "";
    long godownId;
    String description = "";
    long mnfCompanyId;
    String mnfCompany = "";
    String expDate = "";
    double qntyBilled;
    double qntyShipped;
    double qntyUnbilled;
    String qntyStrUnbilled = "";
    String qntyStrBilled = "";
    String qntyStrShipped = "";
    double liveStock;
    double pkgingQnty;
    String pkgingUnit = "";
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
    double totalTaxAmount;
    double totalCessAmount;
    double totalTax;
    double totalAmount;
    double totalAmountInclTax;
    double totalAmountExclTax;
    double totalCostInclTax;
    double totalCostExclTax;
    String isStockReconciled = "";
    String isTreadDiscInP = "";
    String isCashDiscInP = "";
    String hasAdditionalInfo = "";
    long createOn;
    long createBy;
    long modifyOn;
    long modifyBy;
    String isActive = "";
    String vchNo = "";
    int vchGroup;
    String vchType = "";
    long longdate;
    String inventoryIo = "";
    String itemCode = "";
    String itemName = "";
    String itemUnit = "";
    String itemAltUnit = "";
    double unitConversion;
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

    public double getQntyBilledd() {
        return qntyBilled;
    }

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

    public double getQntyShipped() {
        return qntyShipped;
    }

    public double getItemTotalExclTax() {
        return itemTotalExclTax;
    }

    public long getLongdate() {
        return longdate;
    }

    public String getVchNo() {
        return vchNo;
    }

    public String getVchType() {
        return vchType;
    }

    public String getInventoryIo() {
        return inventoryIo;
    }

    public String getItemName() {
        return itemName;
    }
}
