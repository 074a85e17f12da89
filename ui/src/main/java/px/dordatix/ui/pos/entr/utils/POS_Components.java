/*
 * Holds one point-of-sale voucher while it is edited: the master record, its item list
 * (POS_Items), the table view (POS_UI) and a set of option flags. Each item change takes the same
 * path. The in-memory list changes first, then calculateMaster recomputes the master totals, then
 * POS_toDb writes them. Only when that write reports rows are the table and observer refreshed and
 * stock, bill sundry and ledger posted. setMaster must run before any setter that writes into the
 * master (voucher type, ledger, tax mode) and before any item change. The balance shown to the
 * observer is ledgerBalance plus the master's grand total.
 */
package px.dordatix.ui.pos.entr.utils;

import com.dordatix.desktop.conf.Application;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;

import px.accounts.v3.models.Ledgers;
import px.dordatix.db.db.inv.godown.Godowns;
import px.dordatix.db.db.inv.stock.Stock_Reconciler;
import px.dordatix.db.db.pos.lezer.Update_BillSundry;
import px.dordatix.db.db.pos.vchitems.VchItemLoader;
import px.dordatix.db.db.xtra.vch.VoucherSetup;
import px.dordatix.db.models.inv.InvGodown;
import px.dordatix.db.models.pos.InvVoucher;
import px.dordatix.db.models.pos.InvVoucherMaster;
import px.dordatix.db.models.pos.InvVoucherType;

public class POS_Components {

    /**
     * Builds the table helper with a back-reference to this object and a fresh item holder;
     * master, godowns and voucher type stay unset until their setters run.
     */
    public POS_Components(JInternalFrame frame, POSObserver observer) {
        this.frame = frame;
        this.observer = observer;
        this.posUI = new POS_UI(frame, this);
        this.posItems = new POS_Items();
    }

    public void setMaster(InvVoucherMaster master) {
        this.master = master;
    }

    public InvVoucherMaster getMaster() {
        return master;
    }

    public POS_UI getPosUI() {
        return posUI;
    }

    public void setLedgerVchType(int type) {
        LEDGER_VCH_TYPE = type;
    }

    public int getLedgerVchType() {
        return LEDGER_VCH_TYPE;
    }

    public POSObserver getObserver() {
        return observer;
    }

    public JInternalFrame getFrame() {
        return frame;
    }

    public void setGodowns() {
        // Loads the godown list from the database; getGodownId reads only this cached list.
        this.godowns = Godowns.getList();
    }

    public ArrayList<InvGodown> getGodowns() {
        return this.godowns;
    }

    public long getGodownId(int row) {
        // A negative row falls back to the first godown. Until setGodowns has loaded a list, the
        // list is empty and get throws IndexOutOfBoundsException.
        return this.godowns.get(row < 0 ? 0 : row).getId();
    }

    public void setInvVoucherType(int vchGroup) {
        // Picks the first voucher type of the group.
        setInvVoucherType(vchGroup, 0);
    }

    public void setInvVoucherType(int vchGroup, int index) {
        // An index past the end of the group's list throws from get.
        setInvVoucherType(VoucherSetup.getList(vchGroup).get(index));
    }

    public void setInvVoucherType(InvVoucherType invVchType) {
        // Copies the type's prefix, group, name and print name into the master, along with its
        // party, account, tax, extra-charge, adjustment and round-off ledger ids, overwriting any
        // ledger chosen earlier; master must already be set.
        this.invVchType = invVchType;
        master.setPrefix(invVchType.getVchPrefix());
        master.setVchGroup(invVchType.getGroupId());
        master.setVchType(invVchType.getVoucherName());
        master.setLedgerId(invVchType.getPartyLedgerId());
        master.setAcLedger(invVchType.getAcLedgerId());
        master.setTaxLedger(invVchType.getTaxLedgerId());
        master.setExtraChargeLedger(invVchType.getExtChargeLedgerId());
        master.setAdjustmentLedger(invVchType.getAdjustmentLedgerId());
        master.setRoundOffLedger(invVchType.getRoundOffLedgerId());
        master.setPrintName(invVchType.getPrintName());
    }

    public InvVoucherType getInvVoucherType() {
        return this.invVchType;
    }

    public POS_Items getPosItems() {
        return posItems;
    }

    public void setupUI(JTable table) {
        this.item_table = table;
        this.posUI.setupTable(item_table);
    }

    public void addAll() {
        // Hands the holder's current list back to addAll, so those items go through addItems, the
        // table refresh and the database write.
        addAll(this.posItems.getItemList());
    }

    public void addAll(ArrayList<InvVoucher> list) {
        // The table and master totals change before the write. Only a write that reports rows
        // reloads the master view and posts stock for the whole list; no ledger or bill sundry is
        // posted here.
        this.posItems.addItems(list);
        this.posUI.updateTable(posItems);
        calculateMaster();
        int rows = new POS_toDb(this, observer).addItems(list);
        if (rows > 0) {
            reloadMasterUI();
            new POS_Stock(list).onAddAll();
        }
    }

    public void updateAllItems() {
        new POS_toDb(this, observer).updateAllItems();
    }

    public void updateStock(ArrayList<InvVoucher> list) {

    }

    public void addItem(InvVoucher vch) {
        long start = System.currentTimeMillis();
        // The item joins the in-memory list and the totals before the database write and stays
        // there even when the write reports no rows; the table row is appended only after a
        // successful write.
        this.posItems.addItem(vch);
        calculateMaster();
        int rows = new POS_toDb(this, observer).addItem(vch);
        if (rows > 0) {
            posUI.AddToTable(vch);
            observer.onItemIO();
            reloadMasterUI();
            // Stock and bill sundry run on threads of their own; the ledger is posted here, from the
            // master as this change left it, before the next change can rewrite it.
            new Thread(() -> new POS_Stock(vch).onAdd()).start();
            new Thread(() -> new Update_BillSundry(master).onItemAdd(vch)).start();
            new POS_Ledger(this.master).updateLedger(LEDGER_VCH_TYPE);
        }
        long end = System.currentTimeMillis();
        System.out.println("Item added. Time taken: " + (end - start));
    }

    public void updateItem(InvVoucher vch, int index) {
        long start = System.currentTimeMillis();
        // The edited voucher takes the stored id of the row it replaces, so the database update
        // targets the same record; oldVch is kept so stock gets the values from before the edit.
        InvVoucher oldVch = this.posItems.getVoucher(index);
        vch.setId(oldVch.getId());
        this.posItems.updateItem(vch, index);
        calculateMaster();
        int rows = new POS_toDb(this, observer).updateItem(vch, oldVch);
        if (rows > 0) {
            posUI.updateTable(posItems);
            observer.onItemIO();
            reloadMasterUI();
            new Thread(() -> new POS_Stock(vch).onUpdate(oldVch)).start();
            new Thread(() -> new Update_BillSundry(this.master).onItemUpdate(vch)).start();
            new POS_Ledger(this.master).updateLedger(LEDGER_VCH_TYPE);
        }
        long end = System.currentTimeMillis();
        System.out.println("Item updated. Time taken: " + (end - start));
    }

    public void addItemCS(InvVoucher vch) {
        // Counter-sale variant: the new item goes to index 0 so the latest scan sits on top, which
        // is why the whole table is redrawn instead of appended to.
        this.posItems.addItem(0, vch);
        calculateMaster();
        int rows = new POS_toDb(this, observer).addItem(vch);
        if (rows > 0) {
            posUI.updateTable(posItems);
            observer.onItemIO();
            reloadMasterUI();
            new Thread(() -> new POS_Stock(vch).onAdd()).start();
            new Thread(() -> new Update_BillSundry(master).onItemAdd(vch)).start();
            new POS_Ledger(this.master).updateLedger(LEDGER_VCH_TYPE);
        }
    }

    public void updateItemCS(InvVoucher vch, int index) {
        InvVoucher oldVch = this.posItems.getVoucher(index);
        vch.setId(oldVch.getId());
        // Moves the edited row to the top first, so the update then replaces index 0; the new
        // voucher still carries the old row's id.
        this.posItems.shiftItemToTop(index);
        this.posItems.updateItem(vch, 0);
        calculateMaster();
        int rows = new POS_toDb(this, observer).updateItem(vch, oldVch);
        if (rows > 0) {
            posUI.updateTable(posItems);
            observer.onItemIO();
            reloadMasterUI();
            new Thread(() -> new POS_Stock(vch).onUpdate(oldVch)).start();
            new Thread(() -> new Update_BillSundry(master).onItemUpdate(vch)).start();
            new POS_Ledger(this.master).updateLedger(LEDGER_VCH_TYPE);
        }
    }

    public void deleteItem(int index) {
        long start = System.currentTimeMillis();
        // The voucher is read before removal because the database delete, stock and bill sundry
        // all need it.
        InvVoucher oldVch = this.posItems.getVoucher(index);
        this.posItems.removeItem(index);
        calculateMaster();
        int rows = new POS_toDb(this, observer).deleteItem(oldVch);
        if (rows > 0) {
            posUI.updateTable(posItems);
            observer.onItemIO();
            reloadMasterUI();
            new Thread(() -> new POS_Stock(oldVch).onDelete()).start();
            // Here the ledger is posted before the bill-sundry thread starts, and bill sundry
            // receives onItemUpdate with the removed voucher.
            new POS_Ledger(this.master).updateLedger(LEDGER_VCH_TYPE);
            new Thread(() -> new Update_BillSundry(this.master).onItemUpdate(oldVch)).start();
        }
        long end = System.currentTimeMillis();
        System.out.println("Item deleted. Time taken: " + (end - start));
    }

    public void deleteItems() {
        // Stock and bill sundry get the item list before removeItems clears it, so swapping these
        // steps would hand them an empty list; they and the ledger run only when the delete
        // removed rows.
        int rows = new POS_toDb(this, observer).deleteAllItems();
        if (rows > 0) {
            new POS_Stock(posItems.getItemList()).onDeleteAll();
            new Update_BillSundry(this.master).delete(this.posItems.getItemList());
            new POS_Ledger(this.master).updateLedger(LEDGER_VCH_TYPE);
        }
        // The list, table and totals are cleared even when no rows were deleted; the master and
        // its ledgers are then written and the view reloaded.
        this.posItems.removeItems();
        this.posUI.updateTable(posItems);
        calculateMaster();
        updateMaster(true, true);
    }

    public void updateMaster(boolean reloadUI, boolean updateLedgers) {
        // updateLedgers picks the database call that also rewrites ledgers; reloadUI also sets
        // edit mode, through reloadMasterUI.
        if (updateLedgers) {
            new POS_toDb(this, observer).updateMasterNLedger();
        } else {
            new POS_toDb(this, observer).updateMaster();
        }
        if (reloadUI) {
            reloadMasterUI();
        }
    }

    public void calculateAll() {
        System.out.println("tax is inclusive: " + inclusiveOfTax);
        // Reapplies the master's cash-discount percentage to each item in the current tax mode,
        // rebuilds the list from the results, and recomputes item and master totals; nothing is
        // written to the database here.
        ArrayList<InvVoucher> tempList = new ArrayList<>();
        for (int i = 0; i < this.posItems.getItemCount(); i++) {
            InvVoucher invVch = this.posItems.getVoucher(i);
            invVch = new POS_InvVoucher().calculateCashDisc(new BigDecimal(this.master.getCashDiscPercentage()),
                    inclusiveOfTax, invVch);
            tempList.add(invVch);
        }
        this.posItems.setItemList(tempList);
        this.posItems.calculateTotal();
        calculateMaster();
        reloadMasterUI();
        this.posUI.updateTable(this.posItems);
    }

    public void calculateMaster() {
        // Copies every sum from the item holder into the master, then derives the adjustment,
        // round-off and grand total from those stored values.
        master.setItemCount(posItems.getItemCount());
        master.setTotalQnty(posItems.getQntyBilled());
        master.setSumMRP(posItems.getMrpTotal().doubleValue());
        master.setSumBilledAmount(posItems.getBilledAmount().doubleValue());
        master.setSumBilledAmountInclTax(posItems.getBilledAmountInclTax().doubleValue());
        master.setSumTreadDiscount(posItems.getTreadDiscA().doubleValue());
        master.setCashDiscAmount(posItems.getCashDiscA().doubleValue());
        master.setTotalDiscAmount(posItems.getDiscA().doubleValue());
        master.setSumTreadDiscountInclTax(posItems.getTreadDiscAInTax().doubleValue());
        master.setCashDiscAmountInclTax(posItems.getCashDiscAInTax().doubleValue());
        master.setTotalDiscAmountInclTax(posItems.getDiscAInTax().doubleValue());
        master.setSumItemTotal(posItems.getItemTotal().doubleValue());
        master.setSumBillSundry(posItems.getBillSundryTotal().doubleValue());
        master.setTaxableValue(posItems.getTaxableAmount().doubleValue());
        master.setTaxAmount(posItems.getTaxAmount().doubleValue());
        master.setTotalAmount(posItems.getTotalAmountInclTax().doubleValue());

        // Example with roundOffGT on: total 1234.56, tax 100, gstRebate 0.5 and extra charge 10
        // give adjustment 50.000, tempTotal 1234.56 + 10 - 50 = 1194.56, grand total 1195 and
        // round-off 0.44. With gstRebate at its default 0 the adjustment is zero.
        BigDecimal totalAm = new BigDecimal(master.getTotalAmount()).setScale(2, RoundingMode.HALF_UP);
        // The master's doubles go through new BigDecimal(double), so setScale rounds their exact
        // binary expansion; the adjustment keeps three decimals until it is stored.
        BigDecimal adjst = new BigDecimal(master.getTaxAmount()).multiply(new BigDecimal(gstRebate)).setScale(3, RoundingMode.HALF_EVEN);
        BigDecimal extChrg = new BigDecimal(master.getExtraCharge()).setScale(2, RoundingMode.HALF_UP);
        BigDecimal tempTotal = totalAm.add(extChrg).subtract(adjst).setScale(2, RoundingMode.HALF_UP);
        // roundOffGT chooses whole units or two decimals, both rounded HALF_UP.
        BigDecimal grandTotal = tempTotal.setScale(roundOffGT ? 0 : 2, RoundingMode.HALF_UP);
        // Round-off is stored as the absolute difference: a tempTotal of 1194.40 rounds to 1194
        // and stores 0.40, so its sign is not kept.
        BigDecimal roundOff = (grandTotal.compareTo(tempTotal) > 0) ? grandTotal.subtract(tempTotal)
                : tempTotal.subtract(grandTotal);
        master.setAdjustment(adjst.doubleValue());
        master.setRoundOff(roundOff.setScale(2, RoundingMode.HALF_UP).doubleValue());
        master.setGrandTotal(grandTotal.doubleValue());
    }

    public void reloadItems() {
        // Replaces the in-memory items with the rows stored under the master's id and redraws;
        // master totals are not recomputed here.
        ArrayList<InvVoucher> list = new VchItemLoader().byMasterId(master.getId()).getList();
        this.posItems.setItemList(list);
        this.posUI.setMaster(master);
        this.posUI.updateTable(posItems);
        this.observer.updateUI(posUI);
    }

    public void deleteInvoice() {
        // Items, stock and bill sundry go first, then the master is marked inactive with
        // recomputed totals; the ledger reversal and receipt deletion run only when that master
        // update reports rows.
        int rows = new POS_toDb(this, observer).deleteAllItems();
        if (rows > 0) {
            new POS_Stock(posItems.getItemList()).onDeleteAll();
            new Update_BillSundry(this.master).delete(this.posItems.getItemList());
        }
        this.posItems.removeItems();
        master.setIsActive("N");
        calculateMaster();
        rows = new POS_toDb(this, observer).updateMaster();
        if (rows > 0) {
            new POS_Ledger(master).onInvoiceDelete();
            new POS_Receipt(this).delete();
        }
    }

    public void reconcileStock() {
        new Stock_Reconciler().reconcileVoucherItems(this.posItems.getItemList());
    }

    public void reloadMasterUI() {
        // Every successful item write passes through here, so after the first one setNextVchNo
        // stops showing a next number.
        setIsEditMode(true);
        // Example: ledgerBalance 500 and grand total 1195 give a current balance of 1695, which is
        // sent to the observer with the credit limit taken from setLedger.
        this.currentBalance = this.ledgerBalance + master.getGrandTotal();
        posUI.setMaster(this.master);
        observer.updateUI(posUI);
        observer.onLedgerBalanceChange(currentBalance, creditLimit);
    }

    public void setNextVchNo(JLabel l) {
        // Only a voucher not yet in edit mode shows the next voucher number.
        if (!isEditMode) {
            posUI.setMaster(this.master);
            posUI.setNextVchNo(l);
        }
    }

    public void showAdditionalInfo(InvVoucher voucher) {
        // The voucher reaches the observer only after setHasAdditionalInfo(true).
        if (hasAdditionalInfo) {
            System.out.println("Additional Information Exists.." + voucher);
            observer.showAdditional(voucher);
        }
    }

    public void showBalance() {
        // Takes this invoice's grand total out of ledgerBalance, so currentBalance ends equal to
        // the old ledgerBalance. With 1695 and grand total 1195, ledgerBalance becomes 500 and
        // 1695 is shown; a later reloadMasterUI with the same total shows 1695 again.
        this.ledgerBalance = this.ledgerBalance - master.getGrandTotal();
        this.currentBalance = this.ledgerBalance + master.getGrandTotal();
        observer.onLedgerBalanceChange(currentBalance, creditLimit);
    }

    public void resetVoucher() {
        observer.resetVoucher();
    }

    /**
     * Voucher type code handed to POS_Ledger.updateLedger after each item change.
     */
    int LEDGER_VCH_TYPE = 0;
    boolean isEditMode = false;
    boolean inclusiveOfTax = false;
    boolean loadSalePrice = false;
    boolean counterSale = false;
    /**
     * On by default, so calculateMaster rounds the grand total to whole units.
     */
    boolean roundOffGT = true;
    boolean hasAdditionalInfo = false;
    boolean isCounterSale = false;
    boolean negativeAllowed = true;
    boolean expiredItemAllowed = false;
    boolean itemDiscAllowed = true;
    boolean itemDiscInP = true;
    boolean freeQntyAllowed = true;
    boolean allowDuplicateItem = false;
    boolean hasMultipleGodown = false;
    boolean batchEnabled = false;
    boolean autoCreateBatch = false;
    boolean enableItemDescr = false;
    boolean enable3rdUnit = false;
    boolean userCanChangePrice = true;
    boolean userCanDiscountItem = true;
    boolean userCanEditInvoice = true;
    boolean iAmAdmin = true;
    double creditLimit = 0.0d;
    double ledgerBalance = 0.0d;
    /**
     * Recomputed as ledgerBalance plus the master's grand total in reloadMasterUI and showBalance.
     */
    double currentBalance = 0.0d;
    boolean notifyOnLimitExceed = false;
    /**
     * Fraction of the tax amount subtracted from the total as the adjustment; 0 means none.
     */
    double gstRebate = 0d;
    int schemeId = 0;

    BigDecimal ONE_HUNDRED = new BigDecimal("100");
    POS_UI posUI;
    POS_Items posItems;
    InvVoucherType invVchType;
    POSObserver observer;
    /**
     * Empty until setGodowns loads it.
     */
    ArrayList<InvGodown> godowns = new ArrayList<>();
    JInternalFrame frame;
    JTable item_table;
    InvVoucherMaster master;

    Ledgers ledger = new Ledgers();

    public Ledgers getLedger() {
        return ledger;
    }

    public void setLedger(Ledgers ledger) {
        this.ledger = ledger;
        // Copies the party's id, name, address, phone and GSTN into the master; master must be set
        // first.
        master.setLedgerId(ledger.getId());
        master.setLedgerName(ledger.getLedgerName());
        master.setName(ledger.getLedgerName());
        master.setAddress(ledger.getAddress());
        master.setPhoneNo(ledger.getPhoneNo());
        master.setBuyerGSTN(ledger.getGstn());
        // Inter-state when the company's state differs from the ledger's, compared
        // case-insensitively through toLowerCase.
        String isInterState = (Application.getCompany().getState().toLowerCase().equals(ledger.getState().toLowerCase()))
                ? "N"
                : "Y";
        // An empty GSTN marks the buyer as unregistered.
        String isRegistered = (ledger.getGstn().isEmpty()) ? "N" : "Y";
        master.setIsInterstate(isInterState);
        master.setIsGSTRegistered(isRegistered);
        // Kept for the balance notifications sent from reloadMasterUI and showBalance.
        creditLimit = ledger.getCreditLimit();
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    public void setIsEditMode(boolean isEditMode) {
        this.isEditMode = isEditMode;
    }

    public boolean isInclusiveOfTax() {
        return inclusiveOfTax;
    }

    public void setInclusiveOfTax(boolean inclusiveOfTax) {
        this.inclusiveOfTax = inclusiveOfTax;
        // The flag is mirrored into the master as the text YES or NO.
        master.setIsInclusiveOfTax(inclusiveOfTax ? "YES" : "NO");
    }

    public boolean isLoadSalePrice() {
        return loadSalePrice;
    }

    public void setLoadSalePrice(boolean loadSalePrice) {
        this.loadSalePrice = loadSalePrice;
    }

    public boolean isCounterSale() {
        return counterSale;
    }

    public void setCounterSale(boolean counterSale) {
        this.counterSale = counterSale;
    }

    public void setHasAdditionalInfo(boolean hasAdditionalInfo) {
        this.hasAdditionalInfo = hasAdditionalInfo;
    }

    public boolean hasAdditionalInfo() {
        return hasAdditionalInfo;
    }

    public boolean isRoundOffGT() {
        return roundOffGT;
    }

    public void setRoundOffGT(boolean roundOffGT) {
        this.roundOffGT = roundOffGT;
    }

    public void setSchemeId(int schemeId) {
        this.schemeId = schemeId;
    }

    public int getSchemeId() {
        return this.schemeId;
    }

    public void setIsCounterSale(boolean isCounterSale) {
        this.isCounterSale = isCounterSale;
    }

    public void setNegativeAllowed(boolean negativeAllowed) {
        this.negativeAllowed = negativeAllowed;
    }

    public boolean isNegativeAllowed() {
        return negativeAllowed;
    }

    public void setItemDiscAllowed(boolean itemDiscAllowed) {
        this.itemDiscAllowed = itemDiscAllowed;
    }

    public void setItemDiscInP(boolean itemDiscInP) {
        this.itemDiscInP = itemDiscInP;
    }

    public void setFreeQntyAllowed(boolean freeQntyAllowed) {
        this.freeQntyAllowed = freeQntyAllowed;
    }

    public boolean isItemDiscAllowed() {
        return itemDiscAllowed;
    }

    public boolean isItemDiscInP() {
        return itemDiscInP;
    }

    public boolean isFreeQntyAllowed() {
        return freeQntyAllowed;
    }

    public void setAllowDuplicateItem(boolean allowDuplicateItem) {
        this.allowDuplicateItem = allowDuplicateItem;
    }

    public void setHasMultipleGodown(boolean hasMultipleGodown) {
        this.hasMultipleGodown = hasMultipleGodown;
    }

    public void setBatchEnabled(boolean batchEnabled) {
        this.batchEnabled = batchEnabled;
    }

    public void setEnableItemDescr(boolean enableItemDescr) {
        this.enableItemDescr = enableItemDescr;
    }

    public void setEnable3rdUnit(boolean enable3rdUnit) {
        this.enable3rdUnit = enable3rdUnit;
    }

    public void setiAmAdmin(boolean iAmAdmin) {
        this.iAmAdmin = iAmAdmin;
    }

    public boolean isDuplicateItemAllowed() {
        return this.allowDuplicateItem;
    }

    public boolean hasMultipleGodown() {
        return this.hasMultipleGodown;
    }

    public boolean isBatchEnabled() {
        return this.batchEnabled;
    }

    public boolean isEnableItemDescr() {
        return this.enableItemDescr;
    }

    public boolean isEnable3rdUnit() {
        return this.enable3rdUnit;
    }

    public boolean iAmAdmin() {
        return this.iAmAdmin;
    }

    public void setExpiredItemAllowed(boolean expiredItemAllowed) {
        this.expiredItemAllowed = expiredItemAllowed;
    }

    public boolean isExpiredItemAllowed() {
        return expiredItemAllowed;
    }

    public void setUserCanChangePrice(boolean userCanChangePrice) {
        this.userCanChangePrice = userCanChangePrice;
    }

    public void setUserCanDiscountItem(boolean userCanDiscountItem) {
        this.userCanDiscountItem = userCanDiscountItem;
    }

    public boolean isUserCanChangePrice() {
        return this.userCanChangePrice;
    }

    public boolean isUserCanDiscountItem() {
        return this.userCanDiscountItem;
    }

    public void setUserCanEditInvoice(boolean userCanEditInvoice) {
        this.userCanEditInvoice = userCanEditInvoice;
    }

    public boolean isUserCanEditInvoice() {
        return this.userCanEditInvoice;
    }

    public boolean isAutoCreateBatch() {
        return autoCreateBatch;
    }

    public void setAutoCreateBatch(boolean autoCreateBatch) {
        this.autoCreateBatch = autoCreateBatch;
    }

    public void setNotifyOnLimitExceed(boolean notifyOnLimitExceed) {
        this.notifyOnLimitExceed = notifyOnLimitExceed;
    }

    public boolean isNotifyOnLimitExceed() {
        return notifyOnLimitExceed;
    }

    public void setGstRebate(double gstRebate) {
        // Takes effect on the next calculateMaster; setting it alone leaves the stored totals
        // unchanged.
        this.gstRebate = gstRebate;
    }
    public double getGstRebate(){
        return this.gstRebate;
    }

}
