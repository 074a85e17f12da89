package px.dordatix.db.db.pos.lezer;

import com.dordatix.desktop.db2.query.DbUpdater;

import java.util.ArrayList;

import px.dordatix.db.models.pos.InvVoucher;
import px.dordatix.db.models.pos.InvVoucherMaster;

/**
 * Keeps a voucher's INV_BILL_SUNDRY rows (taxable value, tax and cess per tax rate) in step with
 * its stored items. Runs on its own thread beside the other writers, so each rebuild (a delete
 * and an insert) holds the class lock.
 */
public class Update_BillSundry {

    InvVoucherMaster master;

    public Update_BillSundry(InvVoucherMaster master) {
        this.master = master;
    }

    public void onItemAdd(InvVoucher vch) {
        rebuild();
    }

    public void onItemUpdate(InvVoucher vch) {
        rebuild();
    }

    /**
     * The items are gone: so are the voucher's rows.
     */
    public void delete(ArrayList<InvVoucher> list) {
        synchronized (Update_BillSundry.class) {
            new DbUpdater().setQuery("DELETE FROM INV_BILL_SUNDRY WHERE MASTER_ID = ?").bindParam(master.getId()).execute();
        }
    }

    void rebuild() {
        synchronized (Update_BillSundry.class) {
            delete(null);
            new DbUpdater().setQuery("INSERT INTO INV_BILL_SUNDRY (MASTER_ID, TAX_PERCENTAGE, TAXABLE_VALUE, TAX_AMOUNT, CESS_AMOUNT) "
                    + "SELECT MASTER_ID, TAX_PERCENTAGE, SUM(TOTAL_AMOUNT_EXCL_TAX), SUM(TOTAL_TAX_AMOUNT), SUM(TOTAL_CESS_AMOUNT) "
                    + "FROM INV_VOUCHER_ITEM WHERE MASTER_ID = ? GROUP BY MASTER_ID, TAX_PERCENTAGE")
                    .bindParam(master.getId()).execute();
        }
    }
}
