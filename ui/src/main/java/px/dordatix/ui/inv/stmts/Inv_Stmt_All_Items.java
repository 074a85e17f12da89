/*
 * Builds an inventory statement over every stock item by filling in the hooks of the Stmt_AllItems
 * report base. Each data hook starts a SwingWorker that runs ItemStmtSummary queries off the event
 * dispatch thread and hands the result to the base in done(). The item list goes to setItems, the
 * inward and outward voucher summaries from before the period go to setOpenings, and those within
 * the period go to setClosing. Every query passes getValuationMethod(), so the figures follow
 * whatever valuation method the base holds at the time of the call.
 */
package px.dordatix.ui.inv.stmts;

import com.dordatix.desktop.utils.xtra.DateTimes;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

import px.dordatix.db.db.inv.stock.ItemStmtSummary;
import px.dordatix.db.models.inv.InvStock;
import px.dordatix.db.models.pos.InvVoucher;
import px.dordatix.ui.inv.stcokio.items.ItemIO_ByDate;
import px.xrpts.inv.stmts.Stmt_AllItems;

import uiAction.win.WindowOpener;

public class Inv_Stmt_All_Items extends Stmt_AllItems {

    @Override
    public void setHeadLine() {
    }

    @Override
    public void loadDetails() {
    }

    @Override
    public void loadAllItems() {
        // The item list is returned from doInBackground and read back through get(), whereas the
        // opening and closing workers pass their lists through fields.
        SwingWorker<ArrayList<InvStock>, ArrayList<InvStock>> worker = new SwingWorker<>() {
            @Override
            protected ArrayList<InvStock> doInBackground() throws Exception {
                System.out.println("Valuation method is: " + getValuationMethod());
                return new ItemStmtSummary().loadItemSummary(getValuationMethod());
            }

            @Override
            protected void done() {
                // get() rethrows a failed query as ExecutionException; then the error is shown
                // and setItems is not called.
                try {
                    // done() runs only after the task has finished, so get() returns at once
                    // instead of blocking the event dispatch thread.
                    setItems(get());
                } catch (InterruptedException | ExecutionException ex) {
                    showError(ex);
                }
            }

        };
        worker.execute();
    }

    @Override
    public void loadOpenings() {
        SwingWorker<Void, Void> worker = new SwingWorker<>() {
            @Override
            protected Void doInBackground() throws Exception {
                // period[0] is used as the start of the statement period; with a start of 1000 the
                // opening range becomes {0, 999}.
                long[] period = getPeriod();
                // everything before the start of the period
                long[] duration = new long[] { 0, period[0] - 1 };

                System.out.println("OPENING DATE 0: " + new DateTimes().getStrDate(duration[0], "dd-MM-yy HH:mm:ss") + duration[0]);
                System.out.println("OPENING DATE 1: " + new DateTimes().getStrDate(duration[1], "dd-MM-yy HH:mm:ss") + duration[1]);
               
                System.out.println("Valuation method is: " + getValuationMethod());
                // The inward list is stored first and the outward list second, matching the
                // argument order of setOpenings.
                vchListI0 = new ItemStmtSummary().getInwardSummary(duration, getValuationMethod());
                vchListO0 = new ItemStmtSummary().getOutwardSummary(duration, getValuationMethod());
                return null;
            }

            @Override
            protected void done() {
                // This runs on the event dispatch thread, and the lists are applied only when
                // loaded(this) returns true for this finished worker.
                if (loaded(this)) {
                    setOpenings(vchListI0, vchListO0);
                }
            }
        };
        worker.execute();
    }

    @Override
    public void loadClosing() {
        SwingWorker<Void, Void> worker = new SwingWorker<>() {
            @Override
            protected Void doInBackground() throws Exception {
                long[] period = getPeriod();
                System.out.println("Valuation method is: " + getValuationMethod());
                // The closing queries use the period exactly as getPeriod() returns it, so they
                // hold only the movements inside it, while the openings hold everything before it.
                vchListI = new ItemStmtSummary().getInwardSummary(period, getValuationMethod());
                vchListO = new ItemStmtSummary().getOutwardSummary(period, getValuationMethod());
                return null;
            }

            @Override
            protected void done() {
                if (loaded(this)) {
                    setClosing(vchListI, vchListO);
                }
            }
        };
        worker.execute();
    }

    @Override
    public void printReport() {
        print("INVENTORY STATEMENT", "inv_statement", "inv_statement.jasper");
    }

    @Override
    public void setOnEnter() {
        // Opens an ItemIO_ByDate window for the item id from getItemId() over the statement's
        // current period.
        new WindowOpener(this).OpenDown(new ItemIO_ByDate(getItemId(), getPeriod()));
    }

    /**
     * These lists are written on worker threads and read in done(). Each load replaces a list
     * whole rather than adding to it, so a repeated load shows only the latest result.
     */
    ArrayList<InvVoucher> vchListI0 = new ArrayList<>(), vchListO0 = new ArrayList<>(), vchListI = new ArrayList<>(),
            vchListO = new ArrayList<>();

}
