/*
 * Holds the voucher's lines in an ArrayList and, after each add, replacement or removal, sums the
 * line columns into the total fields through sum. Callers read the totals through the getters.
 * Changes made through the list returned by getItemList are summed only at the next
 * calculateTotal.
 */
package px.dordatix.ui.pos.entr.utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.function.ToDoubleFunction;

import px.dordatix.db.models.pos.InvVoucher;

/**
 * The lines of the open voucher and their totals, recalculated on every change. Totals without a
 * suffix exclude tax; those ending in InclTax or InTax include it.
 */
public class POS_Items {

    ArrayList<InvVoucher> itemList = new ArrayList<>();
    double qntyBilled;
    BigDecimal mrpTotal, billedAmount, billedAmountInclTax, treadDiscA, treadDiscAInTax, cashDiscA, cashDiscAInTax,
            discA, discAInTax, itemTotal, billSundryTotal, taxableAmount, taxAmount, totalAmountInclTax;

    /**
     * Summing the empty list leaves every total at zero rather than null before the first line
     * arrives.
     */
    public POS_Items() {
        calculateTotal();
    }

    public void addItem(InvVoucher vch) {
        itemList.add(vch);
        calculateTotal();
    }

    public void addItem(int index, InvVoucher vch) {
        itemList.add(index, vch);
        calculateTotal();
    }

    /**
     * The held list itself (as POS_Components.addAll() passes it) is already here and is not
     * added twice.
     */
    public void addItems(ArrayList<InvVoucher> list) {
        if (list != itemList) {
            itemList.addAll(list);
        }
        calculateTotal();
    }

    public void updateItem(InvVoucher vch, int index) {
        itemList.set(index, vch);
        calculateTotal();
    }

    public InvVoucher getVoucher(int index) {
        return itemList.get(index);
    }

    /**
     * An index outside the list throws IndexOutOfBoundsException and leaves the totals as they
     * were.
     */
    public void removeItem(int index) {
        itemList.remove(index);
        calculateTotal();
    }

    public void removeItems() {
        itemList.clear();
        calculateTotal();
    }

    /**
     * Only the order changes, so the totals are not recalculated.
     */
    public void shiftItemToTop(int index) {
        itemList.add(0, itemList.remove(index));
    }

    /**
     * The row holding the stock, or -1.
     */
    public int alreadyAdded(long stockId) {
        // Scans from the top and returns the first match.
        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i).getStockId() == stockId) {
                return i;
            }
        }
        return -1;
    }

    public ArrayList<InvVoucher> getItemList() {
        return itemList;
    }

    /**
     * The given list is used as is, not copied, so later changes the caller makes to it change
     * these lines.
     */
    public void setItemList(ArrayList<InvVoucher> itemList) {
        this.itemList = itemList;
        calculateTotal();
    }

    public int getItemCount() {
        return itemList.size();
    }

    public void calculateTotal() {
        // The quantity is kept as a double, while the amounts stay BigDecimal.
        qntyBilled = sum(InvVoucher::getQntyBilled).doubleValue();
        mrpTotal = sum(InvVoucher::getMrpTotal);
        billedAmount = sum(InvVoucher::getBilledAmountExclTax);
        billedAmountInclTax = sum(InvVoucher::getBilledAmount);
        treadDiscA = sum(InvVoucher::getTotalTreadDiscExclTax);
        treadDiscAInTax = sum(InvVoucher::getTotalTreadDiscInclTax);
        cashDiscA = sum(InvVoucher::getTotalCashDiscExclTax);
        cashDiscAInTax = sum(InvVoucher::getTotalCashDiscInclTax);
        discA = sum(InvVoucher::getTotalDiscAmountExclTax);
        discAInTax = sum(InvVoucher::getTotalDiscAmountInclTax);
        itemTotal = sum(InvVoucher::getItemTotalInclTax);
        taxableAmount = sum(InvVoucher::getTotalAmountExclTax);
        taxAmount = sum(InvVoucher::getTotalTax);
        // The sundry total is the tax and cess already summed in the line above.
        billSundryTotal = taxAmount;
        totalAmountInclTax = sum(InvVoucher::getTotalAmountInclTax);
    }

    /**
     * Each double goes through BigDecimal.valueOf, which uses its shortest decimal text, so 0.1
     * and 0.2 sum to exactly 0.3 instead of carrying double error; an empty list gives zero.
     */
    BigDecimal sum(ToDoubleFunction<InvVoucher> column) {
        BigDecimal total = BigDecimal.ZERO;
        for (InvVoucher vch : itemList) {
            total = total.add(BigDecimal.valueOf(column.applyAsDouble(vch)));
        }
        return total;
    }

    public double getQntyBilled() {
        return qntyBilled;
    }

    public BigDecimal getMrpTotal() {
        return mrpTotal;
    }

    public BigDecimal getBilledAmount() {
        return billedAmount;
    }

    public BigDecimal getBilledAmountInclTax() {
        return billedAmountInclTax;
    }

    public BigDecimal getTreadDiscA() {
        return treadDiscA;
    }

    public BigDecimal getTreadDiscAInTax() {
        return treadDiscAInTax;
    }

    public BigDecimal getCashDiscA() {
        return cashDiscA;
    }

    public BigDecimal getCashDiscAInTax() {
        return cashDiscAInTax;
    }

    public BigDecimal getDiscA() {
        return discA;
    }

    public BigDecimal getDiscAInTax() {
        return discAInTax;
    }

    /**
     * The lines after trade discount, inclusive of tax.
     */
    public BigDecimal getItemTotal() {
        return itemTotal;
    }

    /**
     * The bill's tax lines: tax and cess.
     */
    public BigDecimal getBillSundryTotal() {
        return billSundryTotal;
    }

    public BigDecimal getTaxableAmount() {
        return taxableAmount;
    }

    /**
     * Tax and cess together, so that taxable amount plus tax amount is the total inclusive of tax.
     */
    public BigDecimal getTaxAmount() {
        return taxAmount;
    }

    public BigDecimal getTotalAmountInclTax() {
        return totalAmountInclTax;
    }
}
