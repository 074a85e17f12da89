/*
 * Holds one VIEW_INVENTORY row filled by Result from matching column labels, so COST_WITHOUT_TAX
 * fills costWithoutTax. It carries both tax-inclusive and tax-exclusive prices and costs as read;
 * nothing here derives one from the other or from taxPercentage.
 */
package px.dordatix.db.models.inv;

/**
 * One row of VIEW_INVENTORY: a stock with its item and pricing columns; id is the stock id.
 */
public class ViewInventory {

    long id;
    long invId;
    long pricingId;
    long godownId;
    String batchNo = "";
    double closingStock;
    String itemCode = "";
    String itemName = "";
    String unit = "";
    String altUnit = "";
    double unitConversion;
    int unitDecimalScale;
    long groupId;
    long categoryId;
    /**
     * A String field takes any column type by toString, so a date column arrives as that value's
     * text rather than being parsed.
     */
    String expDate = "";
    double mrp;
    double priceWithTax;
    double priceWithoutTax;
    double costWithTax;
    double costWithoutTax;
    double saleDisc;
    double taxPercentage;
    double cessPercentage;

    public long getId() {
        return id;
    }

    /**
     * Reads the same mrp field that an MRP column fills, despite the upper-case accessor name.
     */
    public double getMRP() {
        return mrp;
    }

    public double getPriceWithTax() {
        return priceWithTax;
    }

    public double getPriceWithoutTax() {
        return priceWithoutTax;
    }

    public double getUnitConversion() {
        return unitConversion;
    }

    public double getTaxPercentage() {
        return taxPercentage;
    }

    public double getCessPercentage() {
        return cessPercentage;
    }

    public double getSaleDisc() {
        return saleDisc;
    }

    public String getAltUnit() {
        return altUnit;
    }

    public double getCostWithoutTax() {
        return costWithoutTax;
    }

    public long getInvId() {
        return invId;
    }

    public long getPricingId() {
        return pricingId;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public String getExpDate() {
        return expDate;
    }

    public String getItemCode() {
        return itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public double getCostWithTax() {
        return costWithTax;
    }
}
