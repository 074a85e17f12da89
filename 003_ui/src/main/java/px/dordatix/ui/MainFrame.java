package px.dordatix.ui;

import java.awt.event.ActionListener;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import px.dordatix.db.schema.DbSetup;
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

        JMenu pos = new JMenu("POS");
        item(pos, "Counter sale", e -> open(new POS_CounterSale()));
        menuBar.add(pos);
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
        DbSetup.setup();
        SwingUtilities.invokeLater(() -> new MainFrame().setVisible(true));
    }
}
