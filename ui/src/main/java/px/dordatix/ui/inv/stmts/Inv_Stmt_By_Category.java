/*
 * Builds an inventory statement limited to one category, whose id is fixed by the constructor, by
 * filling in the hooks of the Stmt_AllItems report base. Each data hook runs its query on a
 * SwingWorker background thread and stores the result in a field. In done(), the result is handed
 * to the base only when loaded(this) returns true. The results are the category name for the
 * title, the category's stock items, and "I" and "O" voucher summaries before and within the
 * period for the openings and closings. setHeadLine shows a plain title, which loadDetails later
 * extends with the category name.
 */
package px.dordatix.ui.inv.stmts;

import java.util.ArrayList;

import javax.swing.SwingWorker;

import px.dordatix.db.db.inv.category.CategoryLoader;
import px.dordatix.db.db.inv.stock.ItemStmtSummary;
import px.dordatix.db.db.inv.stock.Stock_ListLoader;
import px.dordatix.db.models.inv.InvCategory;
import px.dordatix.db.models.inv.InvStock;
import px.dordatix.db.models.pos.InvVoucher;
import px.dordatix.ui.inv.stcokio.items.ItemIO_ByDate;
import px.xrpts.inv.stmts.Stmt_AllItems;

import uiAction.win.WindowOpener;

public class Inv_Stmt_By_Category extends Stmt_AllItems {

    /**
     * The id is kept for the life of the statement, and every query below filters by it.
     */
    public Inv_Stmt_By_Category(long catId) {
        this.catId = catId;
    }

    @Override
    public void setHeadLine() {
        setStatementTitle("INVENTORY STATEMENT BY CATEGORY");
    }

    @Override
    public void loadDetails() {
        SwingWorker<Void, Void> worker = new SwingWorker<>() {
            @Override
            protected Void doInBackground() throws Exception {
                // If this lookup throws, done() shows the error and leaves the title as it is.
                master = new CategoryLoader().getById(catId).get();
                return null;
            }

            @Override
            protected void done() {
                if (loaded(this)) {
                    // The name is read here, on the event dispatch thread, after the lookup has
                    // replaced the default InvCategory.
                    setStatementTitle("INVENTORY STATEMENT BY CATEGORY", master.getCategoryName());
                }
            }
        };
        worker.execute();
    }

    @Override
    public void loadAllItems() {
        SwingWorker<Void, Void> worker = new SwingWorker<>() {
            @Override
            protected Void doInBackground() throws Exception {
                stockList = new Stock_ListLoader().loadItemByCategory(catId);
                return null;
            }

            @Override
            protected void done() {
                if (loaded(this)) {
                    setItems(stockList);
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
                // period[0] is the start of the period; for a start of 1000 the opening range is
                // {0, 999}.
                long[] period = getPeriod();
                // everything before the start of the period
                long[] duration = new long[] { 0, period[0] - 1 };
                // The "I" result fills vchListI0 and the "O" result fills vchListO0, which
                // setOpenings takes in that order. Unlike the all-items statement, no valuation
                // method is passed.
                vchListI0 = new ItemStmtSummary().getSummaryByCategory(catId, "I", duration);
                vchListO0 = new ItemStmtSummary().getSummaryByCategory(catId, "O", duration);
                return null;
            }

            @Override
            protected void done() {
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
                // These are the same two queries run over the period itself, giving the movements
                // inside it.
                vchListI = new ItemStmtSummary().getSummaryByCategory(catId, "I", period);
                vchListO = new ItemStmtSummary().getSummaryByCategory(catId, "O", period);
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
    }

    @Override
    public void setOnEnter() {
        // Opens the by-date movement view for the item from getItemId() over the statement's
        // current period.
        new WindowOpener(this).OpenDown(new ItemIO_ByDate(getItemId(), getPeriod()));
    }

    long catId = 0;
    /**
     * Starts as an empty InvCategory, so the field holds a value before loadDetails replaces it.
     */
    InvCategory master = new InvCategory();
    ArrayList<InvStock> stockList = new ArrayList<>();
    /**
     * These lists are written on worker threads and read in done(), and each load replaces a list
     * whole.
     */
    ArrayList<InvVoucher> vchListI0 = new ArrayList<>(), vchListO0 = new ArrayList<>(), vchListI = new ArrayList<>(),
            vchListO = new ArrayList<>();

}
