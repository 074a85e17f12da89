package px.accounts.v3ui.account.ledger.ui;

import com.dordatix.desktop.db2.query.DbLoader;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;

import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.table.DefaultTableModel;

/**
 * Lists every ledger with its group (third column) and its balance, debit less credit of its
 * LEDGER_ENTRIES. The subclass sets its columns and table keys once the frame is shown, and a
 * double click on a row calls onEntrKey. The list is reloaded whenever the frame is activated, so
 * a change saved in another screen shows on coming back.
 */
public abstract class LedgerView_DebtorsNcreditors extends JInternalFrame {

    DefaultTableModel model = new DefaultTableModel(new String[] { "ID", "LEDGER NAME", "GROUP", "BALANCE" }, 0) {
        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }

        @Override
        public Class<?> getColumnClass(int column) {
            return column == 3 ? Double.class : Object.class;
        }
    };
    JTable table = new JTable(model);

    public LedgerView_DebtorsNcreditors() {
        super("DEBTORS AND CREDITORS", true, true, true, true);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.getColumnModel().getColumn(0).setMaxWidth(60);
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2 && table.rowAtPoint(e.getPoint()) >= 0) {
                    onEntrKey(getSelectedId());
                }
            }
        });
        add(new JScrollPane(table));
        addInternalFrameListener(new InternalFrameAdapter() {
            // the hooks run once the frame is shown, not from this constructor: a subclass's
            // fields are set only after it returns
            @Override
            public void internalFrameOpened(InternalFrameEvent e) {
                setColumns();
                setTableKeys();
            }

            @Override
            public void internalFrameActivated(InternalFrameEvent e) {
                loadLedgers();
            }
        });
        loadLedgers();
        setSize(700, 450);
    }

    /**
     * Reloads the rows, keeping the selected ledger selected.
     */
    void loadLedgers() {
        long id = getSelectedId();
        model.setRowCount(0);
        new DbLoader().setQuery(Q_LEDGERS).load(rs -> {
            try {
                while (rs.next()) {
                    model.addRow(new Object[] { rs.getLong(1), rs.getString(2), rs.getString(3), rs.getDouble(4) });
                }
            } catch (SQLException ex) {
                System.out.println("Error: " + ex.toString());
            }
        });
        for (int i = 0; i < model.getRowCount(); i++) {
            if ((long) model.getValueAt(i, 0) == id) {
                table.setRowSelectionInterval(i, i);
            }
        }
    }

    public JTable getTable() {
        return table;
    }

    /**
     * The ledger id of the selected row, 0 when none is selected.
     */
    public long getSelectedId() {
        int row = table.getSelectedRow();
        return row < 0 ? 0 : (long) model.getValueAt(table.convertRowIndexToModel(row), 0);
    }

    public abstract void setColumns();

    public abstract void setTableKeys();

    public abstract void onEntrKey(long id);

    static final String Q_LEDGERS = "SELECT LM.ID, LM.LEDGER_NAME, COALESCE(LM.GROUP_NAME, ''), "
            + "COALESCE(SUM(LE.DEBIT), 0) - COALESCE(SUM(LE.CREDIT), 0) FROM LEDGER_MASTER LM "
            + "LEFT JOIN LEDGER_ENTRIES LE ON LE.LEDGER_ID = LM.ID "
            + "GROUP BY LM.ID, LM.LEDGER_NAME, LM.GROUP_NAME ORDER BY LM.LEDGER_NAME";
}
