/*
 * Holds one stock summary row filled by Result: each field takes the column whose label without
 * underscores matches its name, so INWARD_VALUE fills inwardValue. Strings start empty and numbers
 * at zero, so a column the query does not select, or a null, leaves that default.
 */
package px.dordatix.db.models.inv;

/**
 * A stock row as the summaries of VIEW_STOCK and VIEW_STOCK_WITH_TAX give it.
 */
public class InvStock {

    long id;
    long invId;
    long pricingId;
    long godownId;
    String batchNo = "";
    String itemCode = "";
    String itemName = "";
    String unit = "";
    String altUnit = "";
    double unitConversion;
    /**
     * An int field, so a fractional column value is cut by intValue: 2.9 gives 2.
     */
    int unitDecimalScale;
    double taxPercentage;
    double openingStock;
    double openingValue;
    double inwardStock;
    double inwardValue;
    double outwardStock;
    double outwardValue;
    double closingStock;
    double closingValue;
    long groupId;
    long categoryId;

    public long getId() {
        return id;
    }

    public long getInvId() {
        return invId;
    }

    public String getItemCode() {
        return itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public String getUnit() {
        return unit;
    }

    public double getOpeningStock() {
        return openingStock;
    }

    public double getOpeningValue() {
        return openingValue;
    }
}
