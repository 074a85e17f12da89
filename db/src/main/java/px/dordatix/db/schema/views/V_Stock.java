/*
 * Holds SQL text that defines two database views over stock rows, each joined to its item master,
 * godown and pricing rows and limited to items whose IS_ACTIVE is 'Y'. Both views expose the same
 * columns and the same weighted-average CLOSING_VALUE; they differ only in how PRODUCT_VALUE is
 * computed. Running either string against the database creates the matching view, and nothing here
 * executes them.
 */
package px.dordatix.db.schema.views;

/**
 * Fields of an interface are implicitly public static final, so implementors and callers read
 * these as shared constants.
 */
public interface V_Stock {
    
    /**
     * Concatenated into the CREATE VIEW text below, so queries that use this name select from the
     * view that statement creates.
     */
    String VIEW_STOCK = "VIEW_STOCK";
    String VIEW_STOCK_WITH_TAX = "VIEW_STOCK_WITH_TAX";
    
    /**
     * CLOSING_VALUE prices the closing quantity at the average cost of opening plus inward stock:
     * opening 10 units worth 100 plus inward 30 worth 500 gives 600/40 = 15, and a closing stock
     * of 25 yields 375. When opening plus inward is zero or less, the value is 0, which avoids
     * dividing by zero. PRODUCT_VALUE is the pre-tax cost divided by UNIT_CONVERSION, a per-unit
     * figure not multiplied by any quantity, so a cost of 120 with a conversion of 12 gives 10.
     * The inner joins drop any stock row that lacks a matching master, godown or pricing row.
     */
    String Q_VIEW_STOCK = "CREATE VIEW "+ VIEW_STOCK+" AS "
            + "SELECT " 
            + " STK.ID, "
            + "STK.PRICING_ID, "
            + "STK.INV_ID, "
            + "STK.BATCH_NO, "
            + "PRICE.EXP_DATE, "
            + "STK.GODOWN_ID, "
                    
            + " GOD.GODOWN_NAME, "     
                    
            + " STK.OPENING_STOCK, "
            + " STK.OPENING_VALUE, "
            + " STK.INWARD_STOCK,"
            + " STK.INWARD_VALUE, "            
            + " STK.OUTWARD_STOCK,"
            + " STK.OUTWARD_VALUE, "
            + " STK.CLOSING_STOCK, "
            
            + " CASE WHEN (OPENING_STOCK + INWARD_STOCK) > 0 "
                + "THEN ((STK.OPENING_VALUE + STK.INWARD_VALUE ) / "
                + "( STK.OPENING_STOCK + STK.INWARD_STOCK )) * STK.CLOSING_STOCK " 
            + " ELSE 0 "
            + "END AS CLOSING_VALUE, "
                    
            + " PRICE.COST_WITHOUT_TAX"
                    + "/IM.UNIT_CONVERSION" + " AS PRODUCT_VALUE, "
             
            + " PRICE.TAX_PERCENTAGE, "
            + " PRICE.CESS_PERCENTAGE, "
                    
            + " STK.CREATE_ON, "
            + "STK.CREATE_BY, "
            + "STK.MODIFY_ON, "
            + "STK.MODIFY_BY, "
                    
            + " IM.ITEM_CODE, "
            + "IM.ITEM_NAME, "
                    
            + " IM.UNIT, "
            + "IM.ALT_UNIT, "            
            + "IM.UNIT_CONVERSION, "
            + "IM.UNIT_DECIMAL_SCALE, "
            
            + " IM.PACKING, "
            + "IM.SUPPLY_TYPE, "
            + "IM.MAINTAIN_STOCK, "
            
            + " IM.GROUP_ID, "
            + "IM.GROUP_NAME, "
                    
            + " IM.CATEGORY_ID, "
            + "IM.CATEGORY_NAME, "    
                    
            + " IM.BK_PUB_ID, "
            + "IM.BK_PUB_NAME, "
                    
            + " IM.BK_LANG_ID, "
            + "IM.BK_LANG_NAME "
                    
            + " FROM INVENTORY_STOCKS STK "
                
            + " INNER JOIN INVENTORY_MASTER IM ON IM.ID = STK.INV_ID "
            + " INNER JOIN INVENTORY_GODOWN GOD ON GOD.ID = STK.GODOWN_ID "
            + " INNER JOIN INVENTORY_PRICING PRICE ON PRICE.ID = STK.PRICING_ID "
                    
            + " WHERE IM.IS_ACTIVE = 'Y' ";       
    
    /**
     * Same columns, joins and filter as the view above, except that PRODUCT_VALUE uses the cost
     * including tax and multiplies the per-unit figure by OPENING_STOCK. For example, a cost of
     * 240, a conversion of 12 and an opening stock of 5 give 20 × 5 = 100.
     */
    String Q_VIEW_STOCK_WITH_TAX = "CREATE VIEW "+ VIEW_STOCK_WITH_TAX+" AS "
            + "SELECT " 
            + " STK.ID, "
            + "STK.PRICING_ID, "
            + "STK.INV_ID, "
            + "STK.BATCH_NO, "
            + "PRICE.EXP_DATE, "
            + "STK.GODOWN_ID, "
                    
            + " GOD.GODOWN_NAME, "     
                    
            + " STK.OPENING_STOCK, "
            + " STK.OPENING_VALUE, "
            + " STK.INWARD_STOCK,"
            + " STK.INWARD_VALUE, "            
            + " STK.OUTWARD_STOCK,"
            + " STK.OUTWARD_VALUE, "
            + " STK.CLOSING_STOCK, "
            
            + " CASE WHEN (OPENING_STOCK + INWARD_STOCK) > 0 "
                + "THEN ((STK.OPENING_VALUE + STK.INWARD_VALUE ) / "
                + "( STK.OPENING_STOCK + STK.INWARD_STOCK )) * STK.CLOSING_STOCK " 
            + " ELSE 0 "
            + "END AS CLOSING_VALUE, "
                    
            + " ((PRICE.COST_WITH_TAX"
                    + "/IM.UNIT_CONVERSION" + " ) * STK.OPENING_STOCK" + " ) AS PRODUCT_VALUE, "
             
            + " PRICE.TAX_PERCENTAGE, "
            + " PRICE.CESS_PERCENTAGE, "
                    
            + " STK.CREATE_ON, "
            + "STK.CREATE_BY, "
            + "STK.MODIFY_ON, "
            + "STK.MODIFY_BY, "
                    
            + " IM.ITEM_CODE, "
            + "IM.ITEM_NAME, "
                    
            + " IM.UNIT, "
            + "IM.ALT_UNIT, "            
            + "IM.UNIT_CONVERSION, "
            + "IM.UNIT_DECIMAL_SCALE, "
            
            + " IM.PACKING, "
            + "IM.SUPPLY_TYPE, "
            + "IM.MAINTAIN_STOCK, "
            
            + " IM.GROUP_ID, "
            + "IM.GROUP_NAME, "
                    
            + " IM.CATEGORY_ID, "
            + "IM.CATEGORY_NAME, "    
                    
            + " IM.BK_PUB_ID, "
            + "IM.BK_PUB_NAME, "
                    
            + " IM.BK_LANG_ID, "
            + "IM.BK_LANG_NAME "
                    
            + " FROM INVENTORY_STOCKS STK "
                
            + " INNER JOIN INVENTORY_MASTER IM ON IM.ID = STK.INV_ID "
            + " INNER JOIN INVENTORY_GODOWN GOD ON GOD.ID = STK.GODOWN_ID "
            + " INNER JOIN INVENTORY_PRICING PRICE ON PRICE.ID = STK.PRICING_ID "
                    
            + " WHERE IM.IS_ACTIVE = 'Y' ";       
    
}
