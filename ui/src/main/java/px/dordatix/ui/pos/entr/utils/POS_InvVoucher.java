/*
 * Builds one InvVoucher line. setPOS and setInv copy the voucher and stock identifiers and
 * per-unit costs, and the other setters store quantities, rates, the discount policy, discounts
 * and tax rates. calculate then writes every derived rate, amount, discount and tax field into the
 * line. The setters only store values, so calculate must run after all of them and again after any
 * change. calculateCashDisc reloads these inputs from a stored line and recalculates it in place
 * with a new cash discount.
 */
package px.dordatix.ui.pos.entr.utils;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

import px.dordatix.db.models.inv.ViewInventory;
import px.dordatix.db.models.pos.InvVoucher;

/**
 * Prices one line: billed and free quantity, a rate inclusive or exclusive of tax, a trade
 * discount in % or as an amount per unit, then a cash discount on the trade-discounted rate, and
 * tax and cess on what remains. Line amounts are rounded to 2 places; taxable value plus tax and
 * cess always equals the amount inclusive of tax.
 */
public class POS_InvVoucher {

    static final BigDecimal HUNDRED = new BigDecimal("100");

    InvVoucher vch = new InvVoucher();
    BigDecimal qnty = BigDecimal.ZERO, freeQnty = BigDecimal.ZERO, mrp = BigDecimal.ZERO, price = BigDecimal.ZERO;
    BigDecimal treadDiscP = BigDecimal.ZERO, treadDiscA = BigDecimal.ZERO, cashDiscP = BigDecimal.ZERO, cashDiscA = BigDecimal.ZERO;
    /**
     * factor is 1 plus the combined tax and cess rate; calculate sets it before incl, excl and
     * amounts use it.
     */
    BigDecimal igst = BigDecimal.ZERO, cess = BigDecimal.ZERO, factor = BigDecimal.ONE;
    /**
     * The rate counts as exclusive until setPrice says otherwise; both discounts default to
     * percentages.
     */
    boolean inclusive, treadDiscInP = true, cashDiscInP = true;

    /**
     * The line goes to the voucher's master and, by default, to the first godown.
     */
    public POS_InvVoucher setPOS(POS_Components components) {
        vch.setMasterId(components.getMaster().getId());
        vch.setGodownId(components.getGodownId(-1));
        return this;
    }

    public POS_InvVoucher setInv(ViewInventory inv) {
        vch.setItemId(inv.getInvId());
        vch.setPricingId(inv.getPricingId());
        vch.setStockId(inv.getId());
        vch.setBatchNo(inv.getBatchNo());
        vch.setExpDate(inv.getExpDate());
        vch.setItemCode(inv.getItemCode());
        vch.setItemName(inv.getItemName());
        BigDecimal conv = BigDecimal.valueOf(inv.getUnitConversion());
        // Costs are per stock unit: the item's cost divided by its unit conversion, rounded
        // half-even to 2 places, so 100 over 12 gives 8.33.
        vch.setCostInclTax(BigDecimal.valueOf(inv.getCostWithTax()).divide(conv, 2, RoundingMode.HALF_EVEN).doubleValue());
        vch.setCostExclTax(BigDecimal.valueOf(inv.getCostWithoutTax()).divide(conv, 2, RoundingMode.HALF_EVEN).doubleValue());
        return this;
    }

    /**
     * Quantities in the given unit; the stock moves by billed plus free quantity.
     */
    public POS_InvVoucher setQnty(String strQnty, String strFreeQnty, String altUnit) {
        // Parsed from the trimmed text; text that is not a number throws NumberFormatException.
        this.qnty = new BigDecimal(strQnty.trim());
        this.freeQnty = new BigDecimal(strFreeQnty.trim());
        vch.setQntyStrBilled(strQnty);
        vch.setQntyStrUnbilled(strFreeQnty);
        // The shipped text is the plain sum, so 2 billed and 1 free give 3.
        vch.setQntyStrShipped(qnty.add(freeQnty).toPlainString());
        vch.setUnit(altUnit);
        return this;
    }

    public POS_InvVoucher setPrice(BigDecimal mrp, BigDecimal price, boolean inclusive) {
        this.mrp = mrp;
        this.price = price;
        this.inclusive = inclusive;
        return this;
    }

    /**
     * Whether the trade discount and the cash discount are percentages (true) or amounts per unit.
     */
    public POS_InvVoucher setDiscPolicy(boolean treadDiscInP, boolean cashDiscInP) {
        this.treadDiscInP = treadDiscInP;
        this.cashDiscInP = cashDiscInP;
        return this;
    }

    public POS_InvVoucher setDiscounts(BigDecimal treadDiscP, BigDecimal treadDiscA, BigDecimal cashDiscP, BigDecimal cashDiscA) {
        this.treadDiscP = treadDiscP;
        this.treadDiscA = treadDiscA;
        this.cashDiscP = cashDiscP;
        this.cashDiscA = cashDiscA;
        return this;
    }

    public POS_InvVoucher setTaxes(BigDecimal igst, BigDecimal cess) {
        this.igst = igst;
        this.cess = cess;
        return this;
    }

    public InvVoucher getInvVoucher() {
        return vch;
    }

    /**
     * Prices the line again with another cash discount percentage, from the quantities, rate,
     * trade discount and taxes it holds.
     */
    public InvVoucher calculateCashDisc(BigDecimal cashDiscP, boolean inclusive, InvVoucher vch) {
        // The given line replaces the held one and is changed in place and returned; its stored
        // cost per unit is kept and feeds the cost totals.
        this.vch = vch;
        this.qnty = BigDecimal.valueOf(vch.getQntyBilled());
        this.freeQnty = BigDecimal.valueOf(vch.getQntyUnbilled());
        setPrice(BigDecimal.valueOf(vch.getMrp()), BigDecimal.valueOf(vch.getPrice()), inclusive);
        // The trade discount keeps its stored form, while the cash discount becomes a percentage
        // with no amount.
        setDiscPolicy("Y".equals(vch.getIsTreadDiscInP()), true);
        setDiscounts(BigDecimal.valueOf(vch.getTreadDiscPercentage()), BigDecimal.valueOf(vch.getTreadDiscAmount()), cashDiscP, BigDecimal.ZERO);
        setTaxes(BigDecimal.valueOf(vch.getTaxPercentage()), BigDecimal.valueOf(vch.getCessPercentage()));
        calculate();
        return vch;
    }

    public void calculate() {
        // Dividing by 100 always ends in a finite decimal, so the exact divide cannot throw here;
        // 18% tax and 0% cess give a factor of 1.18.
        factor = BigDecimal.ONE.add(igst.add(cess).divide(HUNDRED));
        // A percentage trade discount is taken from the rate, while an amount is already per unit.
        // The cash discount then works on the trade-discounted rate, so 118 less 10% is 106.2, and
        // less 5% of that (5.31) it is 100.89.
        BigDecimal treadDisc = treadDiscInP ? price.multiply(treadDiscP).divide(HUNDRED) : treadDiscA;
        BigDecimal treadPrice = price.subtract(treadDisc);
        BigDecimal cashDisc = cashDiscInP ? treadPrice.multiply(cashDiscP).divide(HUNDRED) : cashDiscA;
        BigDecimal discPrice = treadPrice.subtract(cashDisc);
        // Each array holds taxable value, tax, cess and their sum for the billed quantity at the
        // list, trade-discounted and fully discounted rate. With 2 units at an inclusive 118 and
        // 18% tax, the list amount 236.00 splits into 200.00 and 36.00, and the discounted amount
        // 201.78 into 171.00 and 30.78.
        BigDecimal[] billed = amounts(price), item = amounts(treadPrice), line = amounts(discPrice);
        BigDecimal shipped = qnty.add(freeQnty);

        vch.setQntyBilled(qnty.doubleValue());
        vch.setQntyUnbilled(freeQnty.doubleValue());
        vch.setQntyShipped(shipped.doubleValue());
        vch.setMrp(mrp.doubleValue());
        vch.setPrice(price.doubleValue());
        vch.setPriceInclTax(r2(incl(price)).doubleValue());
        vch.setPriceExclTax(r2(excl(price)).doubleValue());
        // A discount given as an amount stores 0 as its percentage.
        vch.setTreadDiscPercentage(treadDiscInP ? treadDiscP.doubleValue() : 0d);
        vch.setTreadDiscAmount(r2(treadDisc).doubleValue());
        vch.setTreadDiscountedPrice(r2(treadPrice).doubleValue());
        vch.setTreadDiscountedPriceInclTax(r2(incl(treadPrice)).doubleValue());
        vch.setTreadDiscountedPriceExclTax(r2(excl(treadPrice)).doubleValue());
        vch.setCashDiscPercentage(cashDiscInP ? cashDiscP.doubleValue() : 0d);
        vch.setCashDiscAmount(r2(cashDisc).doubleValue());
        vch.setDiscountedPrice(r2(discPrice).doubleValue());
        vch.setDiscPriceInclTax(r2(incl(discPrice)).doubleValue());
        vch.setDiscPriceExclTax(r2(excl(discPrice)).doubleValue());
        vch.setIsTreadDiscInP(treadDiscInP ? "Y" : "N");
        vch.setIsCashDiscInP(cashDiscInP ? "Y" : "N");
        vch.setTaxPercentage(igst.doubleValue());
        vch.setCessPercentage(cess.doubleValue());
        // The MRP total counts only billed units, while the cost totals below count billed plus
        // free units.
        vch.setMrpTotal(r2(mrp.multiply(qnty)).doubleValue());
        vch.setBilledAmount(billed[3].doubleValue());
        vch.setBilledAmountExclTax(billed[0].doubleValue());
        vch.setItemTotalInclTax(item[3].doubleValue());
        vch.setItemTotalExclTax(item[0].doubleValue());
        // Discount totals are differences of rounded amounts, so the trade and cash discounts add
        // up exactly to the total discount.
        vch.setTotalTreadDiscInclTax(billed[3].subtract(item[3]).doubleValue());
        vch.setTotalTreadDiscExclTax(billed[0].subtract(item[0]).doubleValue());
        vch.setTotalCashDiscInclTax(item[3].subtract(line[3]).doubleValue());
        vch.setTotalCashDiscExclTax(item[0].subtract(line[0]).doubleValue());
        vch.setTotalDiscAmountInclTax(billed[3].subtract(line[3]).doubleValue());
        vch.setTotalDiscAmountExclTax(billed[0].subtract(line[0]).doubleValue());
        vch.setTotalAmountExclTax(line[0].doubleValue());
        vch.setTotalTaxAmount(line[1].doubleValue());
        vch.setTotalCessAmount(line[2].doubleValue());
        vch.setTotalTax(line[1].add(line[2]).doubleValue());
        vch.setTotalAmountInclTax(line[3].doubleValue());
        vch.setTotalCostInclTax(r2(shipped.multiply(BigDecimal.valueOf(vch.getCostInclTax()))).doubleValue());
        vch.setTotalCostExclTax(r2(shipped.multiply(BigDecimal.valueOf(vch.getCostExclTax()))).doubleValue());
    }

    /**
     * Taxable value, tax, cess and their sum for the billed quantity at a rate: the rounded amount
     * of an inclusive rate is split, the rounded amount of an exclusive rate is taxed.
     */
    BigDecimal[] amounts(BigDecimal rate) {
        BigDecimal amount = r2(qnty.multiply(rate));
        // An inclusive amount is divided at 16 significant digits, because dividing by a factor
        // such as 1.18 may not end and an exact divide would throw. Tax is then what remains, so
        // the four parts add back to the amount. An exclusive amount is taxed instead: 100.00 at
        // 18% gives 18.00.
        BigDecimal taxable = inclusive ? r2(amount.divide(factor, MathContext.DECIMAL64)) : amount;
        BigDecimal cessAmt = r2(taxable.multiply(cess).divide(HUNDRED));
        BigDecimal taxAmt = inclusive ? amount.subtract(taxable).subtract(cessAmt) : r2(taxable.multiply(igst).divide(HUNDRED));
        return new BigDecimal[] { taxable, taxAmt, cessAmt, taxable.add(taxAmt).add(cessAmt) };
    }

    BigDecimal incl(BigDecimal rate) {
        // Rates are converted here without rounding; callers round them with r2.
        return inclusive ? rate : rate.multiply(factor);
    }

    BigDecimal excl(BigDecimal rate) {
        return inclusive ? rate.divide(factor, MathContext.DECIMAL64) : rate;
    }

    /**
     * Rounds half-up to two places: 2.345 becomes 2.35.
     */
    static BigDecimal r2(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP);
    }
}
