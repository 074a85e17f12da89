package px.dordatix.ui.pos.entr.utils;

import com.dordatix.desktop.db2.query.DbLoader;
import com.dordatix.desktop.db2.query.DbUpdater;
import com.dordatix.desktop.db2.query.Result;

import java.lang.reflect.Field;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import px.dordatix.db.db.pos.lezer.Update_BillSundry;
import px.dordatix.db.models.pos.InvVoucher;
import px.dordatix.db.models.pos.InvVoucherMaster;
import px.dordatix.db.schema.tables.invvch.T__InvVoucherItem;

/**
 * Writes the open voucher: the master (created with the next serial and voucher number when its
 * first line is written), its lines and its totals. Each call returns the rows it touched.
 */
public class POS_toDb {

    static List<String> ITEM_COLUMNS = new ArrayList<>();

    static {
        for (Field f : T__InvVoucherItem.class.getFields()) {
            try {
                ITEM_COLUMNS.add(f.get(null).toString());
            } catch (IllegalAccessException ex) {
                System.out.println("Error: " + ex.toString());
            }
        }
    }

    POS_Components components;
    POSObserver observer;
    InvVoucherMaster master;

    public POS_toDb(POS_Components components, POSObserver observer) {
        this.components = components;
        this.observer = observer;
        this.master = components.getMaster();
    }

    /**
     * The serial number the next voucher of the group gets.
     */
    public static long nextSlNo(int vchGroup) {
        return (long) new DbLoader().setQuery("SELECT COALESCE(MAX(SL_NO), 0) + 1 FROM INV_VOUCHER_MASTER WHERE VCH_GROUP = ?")
                .bindParam(vchGroup).getDoubleValue(1);
    }

    static long nextId(String table) {
        return (long) new DbLoader().setQuery("SELECT COALESCE(MAX(ID), 0) + 1 FROM " + table).getDoubleValue(1);
    }

    public int addItem(InvVoucher vch) {
        int rows = insertItems(List.of(vch));
        updateMaster();
        return rows;
    }

    /**
     * No writer thread follows a bulk add, so its tax lines, the master and its ledger entries are
     * written here too.
     */
    public int addItems(ArrayList<InvVoucher> list) {
        int rows = insertItems(list);
        new Update_BillSundry(master).onItemAdd(null);
        updateMasterNLedger();
        return rows;
    }

    int insertItems(List<InvVoucher> list) {
        if (master.getId() == 0 && createMaster() == 0) {
            return 0;
        }
        int rows = 0;
        for (InvVoucher vch : list) {
            vch.setMasterId(master.getId());
            vch.setId(nextId("INV_VOUCHER_ITEM"));
            rows += write(insert("INV_VOUCHER_ITEM", ITEM_COLUMNS), vch, ITEM_COLUMNS);
        }
        return rows;
    }

    /**
     * vch carries the id of the line it replaces, old.
     */
    public int updateItem(InvVoucher vch, InvVoucher old) {
        int rows = writeItem(vch);
        updateMaster();
        return rows;
    }

    public int deleteItem(InvVoucher vch) {
        int rows = new DbUpdater().setQuery("DELETE FROM INV_VOUCHER_ITEM WHERE ID = ?").bindParam(vch.getId()).execute();
        updateMaster();
        return rows;
    }

    public int deleteAllItems() {
        return new DbUpdater().setQuery("DELETE FROM INV_VOUCHER_ITEM WHERE MASTER_ID = ?").bindParam(master.getId()).execute();
    }

    /**
     * Writes every line as it is in memory (after calculateAll, say) and brings their stocks up
     * to date, then its tax lines, the master and its ledger entries.
     */
    public int updateAllItems() {
        int rows = 0;
        for (InvVoucher vch : components.getPosItems().getItemList()) {
            rows += writeItem(vch);
        }
        if (rows > 0) {
            new POS_Stock(components.getPosItems().getItemList()).onAddAll();
        }
        new Update_BillSundry(master).onItemUpdate(null);
        updateMasterNLedger();
        return rows;
    }

    public int updateMaster() {
        master.setModifyOn(System.currentTimeMillis());
        List<String> columns = masterColumns();
        return write(update("INV_VOUCHER_MASTER", columns), master, columns, master.getId());
    }

    /**
     * Writes the master and, when it is stored, its ledger entries; then shows the party's balance
     * from LEDGER_ENTRIES, which holds this voucher, through showBalance.
     */
    public int updateMasterNLedger() {
        int rows = updateMaster();
        if (rows > 0) {
            new POS_Ledger(master).updateLedger(components.getLedgerVchType());
        }
        // Not while a rewrite is between deleting and posting the voucher's entries.
        synchronized (POS_Ledger.class) {
            components.ledgerBalance = new DbLoader().setQuery("SELECT COALESCE(SUM(DEBIT - CREDIT), 0) FROM LEDGER_ENTRIES WHERE LEDGER_ID = ?")
                    .bindParam(master.getLedgerId()).getDoubleValue(1);
        }
        components.showBalance();
        return rows;
    }

    int createMaster() {
        long now = System.currentTimeMillis();
        master.setId(nextId("INV_VOUCHER_MASTER"));
        master.setSlNo(nextSlNo(master.getVchGroup()));
        master.setVchNo(master.getPrefix() + master.getSlNo());
        master.setCreateOn(now);
        master.setIsActive("Y");
        List<String> columns = masterColumns();
        return write(insert("INV_VOUCHER_MASTER", columns), master, columns);
    }

    int writeItem(InvVoucher vch) {
        vch.setMasterId(master.getId());
        return write(update("INV_VOUCHER_ITEM", ITEM_COLUMNS), vch, ITEM_COLUMNS, vch.getId());
    }

    /**
     * Binds the model's field of each column, then the extra values (the id of an update).
     */
    static int write(String query, Object model, List<String> columns, Object... extra) {
        DbUpdater db = new DbUpdater().setQuery(query);
        try {
            for (String column : columns) {
                db.bindParam(Result.field(model.getClass(), column).get(model));
            }
        } catch (IllegalAccessException ex) {
            System.out.println("Error: " + ex.toString());
            return 0;
        }
        for (Object x : extra) {
            db.bindParam(x);
        }
        return db.execute();
    }

    static String insert(String table, List<String> columns) {
        return "INSERT INTO " + table + " (" + String.join(", ", columns) + ") VALUES (" + "?, ".repeat(columns.size() - 1) + "?)";
    }

    static String update(String table, List<String> columns) {
        return "UPDATE " + table + " SET " + String.join(" = ?, ", columns) + " = ? WHERE ID = ?";
    }

    static List<String> MASTER_COLUMNS = new ArrayList<>();

    /**
     * The columns of INV_VOUCHER_MASTER, each filled from the InvVoucherMaster field of its name;
     * read from the table once.
     */
    static synchronized List<String> masterColumns() {
        if (!MASTER_COLUMNS.isEmpty()) {
            return MASTER_COLUMNS;
        }
        new DbLoader().setQuery("SELECT * FROM INV_VOUCHER_MASTER WHERE 1 = 0").load(rs -> {
            try {
                ResultSetMetaData meta = rs.getMetaData();
                for (int i = 1; i <= meta.getColumnCount(); i++) {
                    MASTER_COLUMNS.add(meta.getColumnLabel(i));
                }
            } catch (SQLException ex) {
                System.out.println("Error: " + ex.toString());
            }
        });
        return MASTER_COLUMNS;
    }
}
