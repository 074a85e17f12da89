/*
 * Declares the INV_VOUCHER_ITEM table, which holds the line rows of a voucher, each tied to its
 * master row by MASTER_ID. Each constant is a column name whose string value equals the field
 * name. Its @DataType gives the SQL type text for that column, and @Index marks the columns meant
 * to be indexed. The interface has no methods, so other code can use these constants when building
 * SQL instead of spelling out column names. Quantities, prices, discounts, taxes and totals are
 * stored side by side, and no type string declares a check or formula tying them together.
 */
package px.dordatix.db.schema.tables.invvch;

import com.dordatix.desktop.db2.schema.DataType;
import com.dordatix.desktop.db2.schema.Index;
import com.dordatix.desktop.db2.schema.Table;

/**
 * Interface fields are implicitly public, static and final, so the modifiers repeated on each
 * constant change nothing. Each value is a compile-time constant that Java inlines into the code
 * using it, so any change to a value means that code must be recompiled.
 */
@Table(tableName = "INV_VOUCHER_ITEM")
public interface T__InvVoucherItem {

	/**
	 * The type has no generated default, so whoever inserts a row must supply a unique ID.
	 */
	@DataType(type = "BIGINT PRIMARY KEY")
	public static final String ID = "ID";

	/**
	 * Indexed so that all lines sharing one master id can be fetched without a full scan.
	 */
	@DataType(type = "BIGINT")
	@Index
	public static final String MASTER_ID = "MASTER_ID";

	/**
	 * Indexed like MASTER_ID, so the lines that refer to one item can be found without scanning
	 * the whole table.
	 */
	@Index
	@DataType(type = "BIGINT")
	public static final String ITEM_ID = "ITEM_ID";

	@DataType(type = "BIGINT")
	public static final String PRICING_ID = "PRICING_ID";

	@DataType(type = "BIGINT")
	public static final String STOCK_ID = "STOCK_ID";
	
	@DataType(type = "BIGINT")
	public static final String ITEM_LEDGER_ID = "ITEM_LEDGER_ID";
	
	/**
	 * A numeric form of an expiry date, separate from the text EXP_DATE column below. Nothing in
	 * the schema keeps the two in step.
	 */
	@DataType(type = "BIGINT")
	public static final String ITEM_EXP_DATE = "ITEM_EXP_DATE";
	
	/**
	 * Batch numbers are text limited to 30 characters, so a longer batch code does not fit this
	 * column.
	 */
	@DataType(type = "VARCHAR(30)")
	public static final String BATCH_NO = "BATCH_NO";

	/**
	 * Indexed, so lines can be selected by godown without a full scan.
	 */
	@Index
	@DataType(type = "BIGINT")
	public static final String GODOWN_ID = "GODOWN_ID";

	@DataType(type = "VARCHAR(250)")
	public static final String DESCRIPTION = "DESCRIPTION";

	/**
	 * The manufacturer is stored twice, as this indexed id and as the name in the next column.
	 * Nothing in the schema keeps the two in step, so updating one does not change the other.
	 */
	@Index
	@DataType(type = "BIGINT")
	public static final String MNF_COMPANY_ID = "MNF_COMPANY_ID";

	@DataType(type = "VARCHAR(250)")
	public static final String MNF_COMPANY = "MNF_COMPANY";

	/**
	 * Also limited to 30 characters. Because it is text, ordering by this column sorts characters,
	 * not dates.
	 */
	@DataType(type = "VARCHAR(30)")
	public static final String EXP_DATE = "EXP_DATE";

	/**
	 * Quantities are DOUBLE, so fractions are allowed, but sums can carry binary rounding, unlike
	 * the DECIMAL money columns.
	 */
	@DataType(type = "DOUBLE")
	public static final String QNTY_BILLED = "QNTY_BILLED";

	/**
	 * The billed, shipped and unbilled quantities are three independent DOUBLE columns. The schema
	 * does not require unbilled to equal shipped minus billed, so code writing one must keep the
	 * others consistent.
	 */
	@DataType(type = "DOUBLE")
	public static final String QNTY_SHIPPED = "QNTY_SHIPPED";

	@DataType(type = "DOUBLE")
	public static final String QNTY_UNBILLED = "QNTY_UNBILLED";

	/**
	 * Text forms of the quantities, at most 20 characters each. They are stored apart from the
	 * DOUBLE values, and the database does not derive them.
	 */
	@DataType(type = "VARCHAR(20)")
	public static final String QNTY_STR_UNBILLED = "QNTY_STR_UNBILLED";

	@DataType(type = "VARCHAR(20)")
	public static final String QNTY_STR_BILLED = "QNTY_STR_BILLED";

	@DataType(type = "VARCHAR(20)")
	public static final String QNTY_STR_SHIPPED = "QNTY_STR_SHIPPED";

	/**
	 * A DOUBLE like the quantities, so fractional stock is allowed and sums carry the same
	 * rounding.
	 */
	@DataType(type = "DOUBLE")
	public static final String LIVE_STOCK = "LIVE_STOCK";

	@DataType(type = "DOUBLE")
	public static final String PKGING_QNTY = "PKGING_QNTY";

	@DataType(type = "VARCHAR(20)")
	public static final String PKGING_UNIT = "PKGING_UNIT";

	/**
	 * Unlike the quantity strings, which allow 20 characters, this packaging text allows 30.
	 */
	@DataType(type = "VARCHAR(30)")
	public static final String PKGING_STR_QNTY = "PKGING_STR_QNTY";

	@DataType(type = "VARCHAR(50)")
	public static final String GST_UQC = "GST_UQC";

	@DataType(type = "VARCHAR(20)")
	public static final String UNIT = "UNIT";

	/**
	 * DECIMAL(30, 6) allows 24 digits before the point and 6 after. For example, 12.5 is held as
	 * 12.500000, and a seventh fractional digit cannot be stored exactly.
	 */
	@DataType(type = "DECIMAL(30, 6)")
	public static final String MRP = "MRP";

	@DataType(type = "DECIMAL(30, 6)")
	public static final String PTR = "PTR";

	@DataType(type = "DECIMAL(30, 6)")
	public static final String PRICE = "PRICE";

	@DataType(type = "DECIMAL(30, 6)")
	public static final String COST_INCL_TAX = "COST_INCL_TAX";

	@DataType(type = "DECIMAL(30, 6)")
	public static final String COST_EXCL_TAX = "COST_EXCL_TAX";

	@DataType(type = "DECIMAL(30, 6)")
	public static final String PRICE_INCL_TAX = "PRICE_INCL_TAX";

	@DataType(type = "DECIMAL(30, 6)")
	public static final String PRICE_EXCL_TAX = "PRICE_EXCL_TAX";

	/**
	 * A percentage is held in the same DECIMAL(30, 6) type as the amounts, so 7.5 percent is
	 * stored as 7.500000. The matching amount is a separate column that the database does not
	 * compute from it.
	 */
	@DataType(type = "DECIMAL(30, 6)")
	public static final String TREAD_DISC_PERCENTAGE = "TREAD_DISC_PERCENTAGE";

	@DataType(type = "DECIMAL(30, 6)")
	public static final String TREAD_DISC_AMOUNT = "TREAD_DISC_AMOUNT";

	@DataType(type = "DECIMAL(30, 6)")
	public static final String TREAD_DISCOUNTED_PRICE = "TREAD_DISCOUNTED_PRICE";
	
	@DataType(type = "DECIMAL(30, 6)")
	public static final String TREAD_DISCOUNTED_PRICE_INCL_TAX = "TREAD_DISCOUNTED_PRICE_INCL_TAX";
	
	
	@DataType(type = "DECIMAL(30, 6)")
	public static final String TREAD_DISCOUNTED_PRICE_EXCL_TAX = "TREAD_DISCOUNTED_PRICE_EXCL_TAX";
	
	
	
	@DataType(type = "DECIMAL(30, 6)")
	public static final String CASH_DISC_PERCENTAGE = "CASH_DISC_PERCENTAGE";

	@DataType(type = "DECIMAL(30, 6)")
	public static final String CASH_DISC_AMOUNT = "CASH_DISC_AMOUNT";
	
	@DataType(type = "DECIMAL(30, 6)")
	public static final String DISCOUNTED_PRICE = "DISCOUNTED_PRICE";
	
	@DataType(type = "DECIMAL(30, 6)")
	public static final String DISC_PRICE_INCL_TAX = "DISC_PRICE_INCL_TAX";
	
	
	@DataType(type = "DECIMAL(30, 6)")
	public static final String DISC_PRICE_EXCL_TAX = "DISC_PRICE_EXCL_TAX";
	



	/**
	 * The tax class is a numeric id, while the tax type and name next to it are free text copied
	 * onto each line.
	 */
	@DataType(type = "BIGINT")
	public static final String TAX_CLASS = "TAX_CLASS";

	@DataType(type = "VARCHAR(30)")
	public static final String TAX_TYPE = "TAX_TYPE";

	@DataType(type = "VARCHAR(50)")
	public static final String TAX_NAME = "TAX_NAME";

	/**
	 * For example, a rate of 18 is stored as 18.000000. The derived amount in TAX_AMOUNT is
	 * stored, not calculated by the table.
	 */
	@DataType(type = "DECIMAL(30, 6)")
	public static final String TAX_PERCENTAGE = "TAX_PERCENTAGE";

	@DataType(type = "DECIMAL(30, 6)")
	public static final String TAX_AMOUNT = "TAX_AMOUNT";

	@DataType(type = "DECIMAL(30, 6)")
	public static final String CESS_PERCENTAGE = "CESS_PERCENTAGE";

	@DataType(type = "DECIMAL(30, 6)")
	public static final String CESS_AMOUNT = "CESS_AMOUNT";

	/**
	 * A single-character flag column. IS_ACTIVE below shows 'Y' as the value in use.
	 */
	@DataType(type = "VARCHAR(1)")
	public static final String IS_GST_RCM = "IS_GST_RCM";

	/**
	 * The totals from here on are ordinary stored columns, not computed ones. Changing a quantity
	 * or price on a line leaves them unchanged until the writer updates them too.
	 */
	@DataType(type = "DECIMAL(30, 6)")
	public static final String MRP_TOTAL = "MRP_TOTAL";

	@DataType(type = "DECIMAL(30, 6)")
	public static final String BILLED_AMOUNT = "BILLED_AMOUNT";

	@DataType(type = "DECIMAL(30, 6)")
	public static final String SHIPPED_AMOUNT = "SHIPPED_AMOUNT";

	@DataType(type = "DECIMAL(30, 6)")
	public static final String UNBILLED_AMOUNT = "UNBILLED_AMOUNT";

	@DataType(type = "DECIMAL(30, 6)")
	public static final String BILLED_AMOUNT_EXCL_TAX = "BILLED_AMOUNT_EXCL_TAX";

	@DataType(type = "DECIMAL(30, 6)")
	public static final String SHIPPED_AMOUNT_EXCL_TAX = "SHIPPED_AMOUNT_EXCL_TAX";

	@DataType(type = "DECIMAL(30, 6)")
	public static final String UNBILLED_AMOUNT_EXCL_TAX = "UNBILLED_AMOUNT_EXCL_TAX";

	@DataType(type = "DECIMAL(30, 6)")
	public static final String TOTAL_TREAD_DISC = "TOTAL_TREAD_DISC";
	
	@DataType(type = "DECIMAL(30, 6)")
	public static final String TOTAL_TREAD_DISC_INCL_TAX = "TOTAL_TREAD_DISC_INCL_TAX";
	
	
	@DataType(type = "DECIMAL(30, 6)")
	public static final String TOTAL_TREAD_DISC_EXCL_TAX = "TOTAL_TREAD_DISC_EXCL_TAX";
	
	@DataType(type = "DECIMAL(30, 6)")
	public static final String TOTAL_CASH_DISC = "TOTAL_CASH_DISC";
	
	@DataType(type = "DECIMAL(30, 6)")
	public static final String TOTAL_CASH_DISC_INCL_TAX = "TOTAL_CASH_DISC_INCL_TAX";
	
	
	@DataType(type = "DECIMAL(30, 6)")
	public static final String TOTAL_CASH_DISC_EXCL_TAX = "TOTAL_CASH_DISC_EXCL_TAX";
	

	
	@DataType(type = "DECIMAL(30, 6)")
	public static final String TOTAL_DISC_AMOUNT = "TOTAL_DISC_AMOUNT";
	
	@DataType(type = "DECIMAL(30, 6)")
	public static final String TOTAL_DISC_AMOUNT_INCL_TAX = "TOTAL_DISC_AMOUNT_INCL_TAX";
	
	@DataType(type = "DECIMAL(30, 6)")
	public static final String TOTAL_DISC_AMOUNT_EXCL_TAX = "TOTAL_DISC_AMOUNT_EXCL_TAX";
	
	
	

	/**
	 * Each total appears as a plain, an including-tax and an excluding-tax column. All three are
	 * written independently.
	 */
	@DataType(type = "DECIMAL(30, 6)")
	public static final String ITEM_TOTAL = "ITEM_TOTAL";
	
	@DataType(type = "DECIMAL(30, 6)")
	public static final String ITEM_TOTAL_INCL_TAX = "ITEM_TOTAL_INCL_TAX";
	
	
	@DataType(type = "DECIMAL(30, 6)")
	public static final String ITEM_TOTAL_EXCL_TAX = "ITEM_TOTAL_EXCL_TAX";
	

	@DataType(type = "DECIMAL(30, 6)")
	public static final String TOTAL_TAX_AMOUNT = "TOTAL_TAX_AMOUNT";

	@DataType(type = "DECIMAL(30, 6)")
	public static final String TOTAL_CESS_AMOUNT = "TOTAL_CESS_AMOUNT";

	@DataType(type = "DECIMAL(30, 6)")
	public static final String TOTAL_TAX = "TOTAL_TAX";

	@DataType(type = "DECIMAL(30, 6)")
	public static final String TOTAL_AMOUNT = "TOTAL_AMOUNT";
	
	
	@DataType(type = "DECIMAL(30, 6)")
	public static final String TOTAL_AMOUNT_INCL_TAX = "TOTAL_AMOUNT_INCL_TAX";
	
	
	@DataType(type = "DECIMAL(30, 6)")
	public static final String TOTAL_AMOUNT_EXCL_TAX = "TOTAL_AMOUNT_EXCL_TAX";
	

	@DataType(type = "DECIMAL(30, 6)")
	public static final String TOTAL_COST_INCL_TAX = "TOTAL_COST_INCL_TAX";

	@DataType(type = "DECIMAL(30, 6)")
	public static final String TOTAL_COST_EXCL_TAX = "TOTAL_COST_EXCL_TAX";

	/**
	 * These single-character flags, unlike IS_ACTIVE, declare no default. A row inserted without
	 * them holds NULL, which does not equal 'Y' in a comparison.
	 */
	@DataType(type = "VARCHAR(1)")
	public static final String IS_STOCK_RECONCILED = "IS_STOCK_RECONCILED";

	@DataType(type = "VARCHAR(1)")
	public static final String IS_TREAD_DISC_IN_P = "IS_TREAD_DISC_IN_P";

	@DataType(type = "VARCHAR(1)")
	public static final String IS_CASH_DISC_IN_P = "IS_CASH_DISC_IN_P";

	@DataType(type = "VARCHAR(1)")
	public static final String HAS_ADDITIONAL_INFO = "HAS_ADDITIONAL_INFO";

	/**
	 * Audit columns are plain BIGINT, so the database does not treat them as dates or check them
	 * against any other table.
	 */
	@DataType(type = "BIGINT")
	public static final String CREATE_ON = "CREATE_ON";

	/**
	 * The creating and modifying users are plain BIGINT ids, with no reference the database
	 * enforces.
	 */
	@DataType(type = "BIGINT")
	public static final String CREATE_BY = "CREATE_BY";

	@DataType(type = "BIGINT")
	public static final String MODIFY_ON = "MODIFY_ON";

	@DataType(type = "BIGINT")
	public static final String MODIFY_BY = "MODIFY_BY";

	/**
	 * Rows inserted without this column start as 'Y'. The voucher master views keep only master
	 * rows whose IS_ACTIVE equals 'Y'.
	 */
	@DataType(type = "VARCHAR(1) DEFAULT 'Y'")
	public static final String IS_ACTIVE = "IS_ACTIVE";

}
