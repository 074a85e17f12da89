package px.dordatix.ui.pos.entr.utils;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import px.dordatix.db.models.pos.InvVoucher;
import px.dordatix.db.models.pos.InvVoucherMaster;

/**
 * The items table and the voucher number of a POS screen. The observer reads the master from it.
 */
public class POS_UI {

    JInternalFrame frame;
    POS_Components components;
    InvVoucherMaster master;
    DefaultTableModel model = new DefaultTableModel(new String[] { "#", "CODE", "ITEM", "QNTY", "PRICE", "DISC %", "TAX %", "AMOUNT" }, 0) {
        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };

    /**
     * Called while POS_Components is still being built: its items do not exist yet.
     */
    public POS_UI(JInternalFrame frame, POS_Components components) {
        this.frame = frame;
        this.components = components;
    }

    public void setupTable(JTable table) {
        table.setModel(model);
        table.getColumnModel().getColumn(0).setMaxWidth(40);
        table.getColumnModel().getColumn(2).setPreferredWidth(250);
    }

    public void AddToTable(InvVoucher vch) {
        model.addRow(new Object[] { model.getRowCount() + 1, vch.getItemCode(), vch.getItemName(), vch.getQntyBilled(),
            vch.getPrice(), vch.getTreadDiscPercentage(), vch.getTaxPercentage(), vch.getTotalAmountInclTax() });
    }

    public void updateTable(POS_Items items) {
        model.setRowCount(0);
        items.getItemList().forEach(this::AddToTable);
    }

    public void setMaster(InvVoucherMaster master) {
        this.master = master;
    }

    public InvVoucherMaster getMaster() {
        return master;
    }

    /**
     * The number the master gets when its first line is written.
     */
    public void setNextVchNo(JLabel l) {
        l.setText(master.getPrefix() + POS_toDb.nextSlNo(master.getVchGroup()));
    }
}
