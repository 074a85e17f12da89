package px.dordatix.ui.pos.entr.utils;

import px.dordatix.db.models.pos.InvVoucher;

/**
 * The screen that holds a POS_Components: told when lines change, when the master totals and the
 * party's balance change, when a line has more to show, and when a new voucher is wanted.
 */
public interface POSObserver {

    void onItemIO();

    void updateUI(POS_UI posUI);

    void onLedgerBalanceChange(double currentBalance, double creditLimit);

    void showAdditional(InvVoucher voucher);

    void resetVoucher();
}
