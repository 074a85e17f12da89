package px.xrpts.inv.stmts;

import com.dordatix.desktop.print.design.barcode.DesignPreview;
import com.dordatix.desktop.print.design.utils.JasperCompiler;
import com.dordatix.desktop.utils.xtra.DateTimes;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SpinnerDateModel;
import javax.swing.SwingWorker;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.table.DefaultTableModel;

import px.dordatix.db.models.inv.InvStock;
import px.dordatix.db.models.pos.InvVoucher;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

/**
 * The inventory statement: one row per stock with its opening, inward, outward and closing
 * quantities and values over a period. A subclass loads the stocks and the voucher sums through
 * the hooks; they run once the frame is shown (a subclass sets its own fields only after super()
 * returns), and the loads again when LOAD is pressed or the valuation method changes.
 */
public abstract class Stmt_AllItems extends JInternalFrame {

    static final String[] COLUMNS = { "ITEM_CODE", "ITEM_NAME", "UNIT", "OPENING_QNTY", "OPENING_VALUE", "INWARD_QNTY",
            "INWARD_VALUE", "OUTWARD_QNTY", "OUTWARD_VALUE", "CLOSING_QNTY", "CLOSING_VALUE" };

    JLabel lTitle = new JLabel("INVENTORY STATEMENT");
    JSpinner dateFrom, dateTo;
    JComboBox<String> method = new JComboBox<>(new String[] { "VALUE WITHOUT TAX", "VALUE WITH TAX" });
    DefaultTableModel model = new DefaultTableModel(COLUMNS, 0) {
        @Override
        public Class<?> getColumnClass(int col) {
            return col < 3 ? String.class : Double.class;
        }

        @Override
        public boolean isCellEditable(int row, int col) {
            return false;
        }
    };
    JTable table = new JTable(model);

    long[] period;
    int vMethod;
    ArrayList<InvStock> items = new ArrayList<>();
    Map<Long, double[]> openings = new HashMap<>(), closings = new HashMap<>();

    public Stmt_AllItems() {
        super("INVENTORY STATEMENT", true, true, true, true);
        // the financial year, April to March, that holds today
        LocalDate today = LocalDate.now();
        int year = today.getMonthValue() >= 4 ? today.getYear() : today.getYear() - 1;
        dateFrom = dateSpinner(LocalDate.of(year, 4, 1));
        dateTo = dateSpinner(LocalDate.of(year + 1, 3, 31));

        JButton load = new JButton("LOAD"), print = new JButton("PRINT");
        load.addActionListener(e -> reload());
        method.addActionListener(e -> reload());
        print.addActionListener(e -> printReport());
        JPanel bar = new JPanel(new FlowLayout(FlowLayout.LEFT));
        bar.add(new JLabel("FROM"));
        bar.add(dateFrom);
        bar.add(new JLabel("TO"));
        bar.add(dateTo);
        bar.add(method);
        bar.add(load);
        bar.add(print);
        lTitle.setFont(lTitle.getFont().deriveFont(Font.BOLD, 18f));
        JPanel top = new JPanel(new BorderLayout());
        top.add(lTitle, BorderLayout.NORTH);
        top.add(bar, BorderLayout.SOUTH);
        add(top, BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);

        new TableKeysAction(table).onEnter(this::setOnEnter);
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2 && table.getSelectedRow() >= 0) {
                    setOnEnter();
                }
            }
        });
        addInternalFrameListener(new InternalFrameAdapter() {
            @Override
            public void internalFrameOpened(InternalFrameEvent e) {
                setHeadLine();
                loadDetails();
                reload();
            }
        });
        setSize(1100, 600);
    }

    static JSpinner dateSpinner(LocalDate date) {
        Date value = Date.from(date.atStartOfDay(ZoneId.systemDefault()).toInstant());
        JSpinner spinner = new JSpinner(new SpinnerDateModel(value, null, null, Calendar.DAY_OF_MONTH));
        spinner.setEditor(new JSpinner.DateEditor(spinner, "dd-MM-yyyy"));
        return spinner;
    }

    /**
     * The start of the day that the spinner shows, plus days, in epoch ms.
     */
    static long dayStart(JSpinner spinner, int days) {
        ZoneId zone = ZoneId.systemDefault();
        return ((Date) spinner.getValue()).toInstant().atZone(zone).toLocalDate().plusDays(days).atStartOfDay(zone)
                .toInstant().toEpochMilli();
    }

    /**
     * Takes the period (from the first instant of the first day to the last of the last day) and
     * the method, then runs the three loads.
     */
    void reload() {
        period = new long[] { dayStart(dateFrom, 0), dayStart(dateTo, 1) - 1 };
        vMethod = method.getSelectedIndex();
        loadAllItems();
        loadOpenings();
        loadClosing();
    }

    public int getValuationMethod() {
        return vMethod;
    }

    public long[] getPeriod() {
        return period;
    }

    public void setItems(ArrayList<InvStock> items) {
        this.items = items;
        showRows();
    }

    /**
     * The inward and outward sums before the period.
     */
    public void setOpenings(ArrayList<InvVoucher> inList, ArrayList<InvVoucher> outList) {
        openings = sums(inList, outList);
        showRows();
    }

    /**
     * The inward and outward sums within the period.
     */
    public void setClosing(ArrayList<InvVoucher> inList, ArrayList<InvVoucher> outList) {
        closings = sums(inList, outList);
        showRows();
    }

    /**
     * By STOCK_ID: inward quantity, inward value, outward quantity, outward value.
     */
    static Map<Long, double[]> sums(ArrayList<InvVoucher> inList, ArrayList<InvVoucher> outList) {
        Map<Long, double[]> map = new HashMap<>();
        for (int k = 0; k < 2; k++) {
            for (InvVoucher v : k == 0 ? inList : outList) {
                double[] s = map.computeIfAbsent(v.getStockId(), id -> new double[4]);
                s[2 * k] += v.getQntyShipped();
                s[2 * k + 1] += v.getItemTotalExclTax();
            }
        }
        return map;
    }

    /**
     * Opening quantity = the stock's opening + inward before - outward before, valued at the
     * weighted average of the stock's opening and the inward before; closing quantity = opening +
     * inward - outward, valued at the weighted average of the stock's opening and all inward up to
     * the period's end (as VIEW_STOCK's CLOSING_VALUE). Both are at cost, so a period's closing is
     * always the next period's opening.
     */
    void showRows() {
        model.setRowCount(0);
        for (InvStock s : items) {
            double[] o = openings.getOrDefault(s.getId(), new double[4]);
            double[] c = closings.getOrDefault(s.getId(), new double[4]);
            double heldQ = s.getOpeningStock() + o[0], heldV = s.getOpeningValue() + o[1], openQ = heldQ - o[2];
            double openV = heldQ > 0 ? heldV / heldQ * openQ : 0;
            double closeQ = openQ + c[0] - c[2];
            double closeV = heldQ + c[0] > 0 ? (heldV + c[1]) / (heldQ + c[0]) * closeQ : 0;
            model.addRow(new Object[] { s.getItemCode(), s.getItemName(), s.getUnit(), openQ, openV, c[0], c[1], c[2], c[3],
                    closeQ, closeV });
        }
    }

    /**
     * A load that failed in the background: its lists are not passed on, and the user is told.
     */
    public void showError(Exception ex) {
        JOptionPane.showMessageDialog(this, "Error : " + (ex.getCause() == null ? ex : ex.getCause()), getTitle(),
                JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Whether the worker's load went through; when it failed, the error is shown.
     */
    public boolean loaded(SwingWorker<?, ?> worker) {
        try {
            worker.get();
            return true;
        } catch (InterruptedException | ExecutionException ex) {
            showError(ex);
            return false;
        }
    }

    /**
     * The item (INV_ID) of the selected row, 0 when none is selected.
     */
    public long getItemId() {
        int row = table.getSelectedRow();
        return row < 0 ? 0 : items.get(row).getInvId();
    }

    public void setStatementTitle(String title) {
        lTitle.setText(title);
        setTitle(title);
    }

    public void setStatementTitle(String title, String name) {
        setStatementTitle(title + " : " + name);
    }

    /**
     * Compiles info/print/[name].jrxml to info/print/[file] and shows it, filled from the
     * statement's table, in a new frame.
     */
    public void print(String title, String name, String file) {
        new JasperCompiler().compile("info/print/" + name + ".jrxml", "info/print/" + file);
        DateTimes dt = new DateTimes();
        Map<String, Object> params = new HashMap<>();
        params.put("TITLE", title);
        params.put("PERIOD", dt.getStrDate(period[0], "dd-MM-yyyy") + " TO " + dt.getStrDate(period[1], "dd-MM-yyyy"));
        JPanel panel = new JPanel(new GridBagLayout());
        JInternalFrame frame = new JInternalFrame(title, true, true, true, true);
        frame.add(panel);
        frame.setSize(1000, 650);
        new DesignPreview(file, params, table).loadTableRpt(panel);
        new WindowOpener(this).OpenDown(frame);
    }

    public abstract void setHeadLine();

    public abstract void loadDetails();

    public abstract void loadAllItems();

    public abstract void loadOpenings();

    public abstract void loadClosing();

    public abstract void printReport();

    public abstract void setOnEnter();
}
