package px.dordatix.ui.pos.entr.utils;

import java.util.ArrayList;
import java.util.List;

import px.dordatix.db.db.inv.stock.Stock_Reconciler;
import px.dordatix.db.models.pos.InvVoucher;

/**
 * Brings the stocks that written lines touch up to date in INVENTORY_STOCKS. May run on its own
 * thread beside the other writers, so one reconciliation runs at a time.
 */
public class POS_Stock {

    ArrayList<InvVoucher> list;

    public POS_Stock(InvVoucher vch) {
        this.list = new ArrayList<>(List.of(vch));
    }

    public POS_Stock(ArrayList<InvVoucher> list) {
        this.list = new ArrayList<>(list);
    }

    public void onAdd() {
        reconcile();
    }

    /**
     * The replaced line's stock too, in case it was another.
     */
    public void onUpdate(InvVoucher old) {
        list.add(old);
        reconcile();
    }

    public void onDelete() {
        reconcile();
    }

    public void onAddAll() {
        reconcile();
    }

    public void onDeleteAll() {
        reconcile();
    }

    void reconcile() {
        synchronized (POS_Stock.class) {
            new Stock_Reconciler().reconcileVoucherItems(list);
        }
    }
}
