/*
 * Starts the application: main sets up the database, then builds the window on the event dispatch
 * thread. The constructor adds three menus whose items create a new internal frame on every click
 * and pass it to open. open places the frame on the desktop pane through WindowOpener. The
 * category and group statements first ask for an id. The barcode designer gets a table of stock
 * items loaded when its item is chosen.
 */
package px.dordatix.ui;

import com.dordatix.desktop.db2.query.DbList;
import com.dordatix.desktop.print.design.uis.Design_Barcode;

import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;
import java.util.function.LongConsumer;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import px.dordatix.db.models.inv.ViewInventory;
import px.dordatix.db.schema.DbSetup;
import px.dordatix.ui.acc.ledger.Ledger_DebtorNCreditor;
import px.dordatix.ui.inv.stmts.Inv_Stmt_All_Items;
import px.dordatix.ui.inv.stmts.Inv_Stmt_By_Category;
import px.dordatix.ui.inv.stmts.Inv_Stmt_By_Group;
import px.dordatix.ui.pos.POS_CounterSale;

import uiAction.win.WindowOpener;

/**
 * The main window: a desktop for the screens and a menu that opens them. The database is set up
 * at start when it is new.
 */
public class MainFrame extends JFrame {

    JDesktopPane desktop = new JDesktopPane();
    JMenuBar menuBar = new JMenuBar();

    public MainFrame() {
        super("Shop ERP");
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setContentPane(desktop);
        setJMenuBar(menuBar);
        setSize(1200, 800);

        JMenu accounts = menuBar.add(new JMenu("Accounts"));
        item(accounts, "Debtors and creditors", e -> open(new Ledger_DebtorNCreditor()));

        JMenu inventory = menuBar.add(new JMenu("Inventory"));
        item(inventory, "Statement: all items", e -> open(new Inv_Stmt_All_Items()));
        // The screen is created only when askId accepts the typed text as an id.
        item(inventory, "Statement by category", e -> askId("Category id", id -> open(new Inv_Stmt_By_Category(id))));
        item(inventory, "Statement by group", e -> askId("Group id", id -> open(new Inv_Stmt_By_Group(id))));
        item(inventory, "Barcode designer", e -> {
            // The designer compiles to barcode.jasper with a TITLE parameter. Its rows come from
            // stockTable, whose column names are the design's field names.
            Design_Barcode design = new Design_Barcode("barcode.jasper", new HashMap<>(Map.of("TITLE", "BARCODE LABELS")),
                    stockTable());
            design.setSize(900, 650);
            open(design);
        });

        JMenu pos = menuBar.add(new JMenu("POS"));
        item(pos, "Counter sale", e -> open(new POS_CounterSale()));
    }

    /**
     * Asks for an id and hands it on; nothing happens on cancel or when it is not a number.
     */
    void askId(String text, LongConsumer then) {
        String id = JOptionPane.showInputDialog(this, text);
        // The text is trimmed before the digits-only check. " 12 " passes as 12, while "-3", "1 2"
        // and an empty entry are ignored.
        if (id != null && id.trim().matches("\\d+")) {
            then.accept(Long.parseLong(id.trim()));
        }
    }

    /**
     * The stock items of VIEW_INVENTORY under the barcode design's field names.
     */
    JTable stockTable() {
        DefaultTableModel model = new DefaultTableModel(new String[] { "ITEM_CODE", "ITEM_NAME", "PRICE" }, 0);
        DbList<ViewInventory> db = new DbList<>(ViewInventory.class);
        db.setQuery("SELECT * FROM VIEW_INVENTORY ORDER BY ITEM_NAME ASC");
        for (ViewInventory v : db.getAll()) {
            // The price with tax becomes two-decimal text, for example 25 becomes "25.00".
            model.addRow(new Object[] { v.getItemCode(), v.getItemName(), String.format("%.2f", v.getPriceWithTax()) });
        }
        return new JTable(model);
    }

    /**
     * A menu item that opens the screen made by the action.
     */
    JMenuItem item(JMenu menu, String text, ActionListener action) {
        JMenuItem item = new JMenuItem(text);
        item.addActionListener(action);
        menu.add(item);
        return item;
    }

    public void open(JInternalFrame frame) {
        new WindowOpener(desktop).OpenDown(frame);
    }

    public static void main(String[] args) {
        // The database setup runs before any window exists, so the first screen opened sees the
        // prepared database.
        DbSetup.setup();
        // The window is built and shown on the event dispatch thread, not on the main thread.
        SwingUtilities.invokeLater(() -> new MainFrame().setVisible(true));
    }
}
