/*
 * Loads the item's VIEW_STOCK_IO rows for the period in date order and adds one table row for
 * each. The shipped quantity goes under INWARD or OUTWARD according to the row's direction flag.
 * The table is then headed with the item name and the period.
 */
package px.dordatix.ui.inv.stcokio.items;

import com.dordatix.desktop.db2.query.DbList;
import com.dordatix.desktop.utils.xtra.DateTimes;

import java.awt.BorderLayout;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import px.dordatix.db.models.pos.InvVoucher;

/**
 * An item's movements over a period (both bounds inclusive), from VIEW_STOCK_IO by date: the
 * voucher, the inward or outward quantity and the amount without tax.
 */
public class ItemIO_ByDate extends JInternalFrame {

    JTable table = new JTable(new DefaultTableModel(
            new String[] { "DATE", "VCH NO", "VCH TYPE", "INWARD", "OUTWARD", "AMOUNT" }, 0));

    public ItemIO_ByDate(long itemId, long[] period) {
        super("ITEM MOVEMENTS", true, true, true, true);
        DbList<InvVoucher> db = new DbList<>(InvVoucher.class);
        db.setQuery("SELECT * FROM VIEW_STOCK_IO WHERE ITEM_ID = ? AND LONGDATE >= ? AND LONGDATE <= ? ORDER BY LONGDATE ASC");
        db.bindParam(itemId).bindParam(period[0]).bindParam(period[1]);

        DateTimes dt = new DateTimes();
        DefaultTableModel model = (DefaultTableModel) table.getModel();
        String name = "";
        for (InvVoucher v : db.getAll()) {
            double in = v.getInventoryIo().equals("I") ? v.getQntyShipped() : 0;
            double out = v.getInventoryIo().equals("O") ? v.getQntyShipped() : 0;
            model.addRow(new Object[] { dt.getStrDate(v.getLongdate(), "dd-MM-yyyy"), v.getVchNo(), v.getVchType(), in, out,
                    v.getItemTotalExclTax() });
            // Taken from the rows, so it is the last row's item name, and it stays empty when the
            // period has no rows.
            name = v.getItemName();
        }
        // With no editor for Object columns, which is the class of every DefaultTableModel column
        // here, no cell can be edited.
        table.setDefaultEditor(Object.class, null);
        add(new JLabel(name + "   " + dt.getStrDate(period[0], "dd-MM-yyyy") + " TO " + dt.getStrDate(period[1], "dd-MM-yyyy")),
                BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
        setSize(700, 400);
    }
}
