/*
 * Builds the counter screen, then starts a bill through resetVoucher, which replaces the
 * POS_Components holding the bill. Scanned codes are looked up in VIEW_INVENTORY and handed to
 * POS_Counter to add. The components call back through the POSObserver methods here to refresh the
 * totals, the party balance and the status line. The listeners read the components field when they
 * fire, so after a new bill they act on the new one.
 */
package px.dordatix.ui.pos;

import com.dordatix.desktop.db2.query.DbModel;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import px.dordatix.db.db.acc.LedgerLoader;
import px.dordatix.db.models.inv.ViewInventory;
import px.dordatix.db.models.pos.InvVoucher;
import px.dordatix.db.models.pos.InvVoucherMaster;
import px.dordatix.ui.pos.entr.utils.POSObserver;
import px.dordatix.ui.pos.entr.utils.POS_Components;
import px.dordatix.ui.pos.entr.utils.POS_Counter;
import px.dordatix.ui.pos.entr.utils.POS_UI;

/**
 * The counter sale: each scanned item code adds one unit on top of the bill (or one more of a line
 * already there, moved to the top); Delete removes the selected line. Prices include tax; the
 * party is the sale type's (cash).
 */
public class POS_CounterSale extends JInternalFrame implements POSObserver {

    POS_Components components;
    JTextField code = new JTextField(15);
    JTable table = new JTable();
    JLabel vchNo = new JLabel(), items = new JLabel(), qnty = new JLabel(), taxable = new JLabel(), tax = new JLabel(),
            roundOff = new JLabel(), grandTotal = new JLabel(), balance = new JLabel(), status = new JLabel(" ");

    public POS_CounterSale() {
        super("Counter Sale", true, true, true, true);
        JPanel top = new JPanel();
        top.add(new JLabel("Bill No:"));
        top.add(vchNo);
        top.add(new JLabel("   Item code:"));
        top.add(code);
        JButton newBill = new JButton("NEW BILL");
        top.add(newBill);
        // Two rows of eight: the names fill the first row and the values the second, so each value
        // sits under its name; the status label takes the cell under the empty name.
        JPanel totals = new JPanel(new GridLayout(2, 8, 6, 2));
        String[] names = { "Items", "Qnty", "Taxable", "Tax", "Round off", "Grand total", "Balance", "" };
        JLabel[] values = { items, qnty, taxable, tax, roundOff, grandTotal, balance, status };
        for (String name : names) {
            totals.add(new JLabel(name));
        }
        for (JLabel value : values) {
            totals.add(value);
        }
        grandTotal.setFont(grandTotal.getFont().deriveFont(Font.BOLD, 16f));
        add(top, BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
        add(totals, BorderLayout.SOUTH);

        // Enter in the code field scans the trimmed code.
        code.addActionListener(e -> scan(code.getText().trim()));
        newBill.addActionListener(e -> components.resetVoucher());
        // The Delete key acts only while the table has focus, and only when a row is selected.
        table.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), "deleteLine");
        table.getActionMap().put("deleteLine", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (table.getSelectedRow() > -1) {
                    components.deleteItem(table.getSelectedRow());
                }
            }
        });
        // Adjusting events are skipped, so one click shows the line's details once.
        table.getSelectionModel().addListSelectionListener(e -> {
            if (!e.getValueIsAdjusting() && table.getSelectedRow() > -1) {
                components.showAdditionalInfo(components.getPosItems().getVoucher(table.getSelectedRow()));
            }
        });
        resetVoucher();
        setSize(950, 500);
    }

    /**
     * A new bill: its master dated now, the sale type and its party with the party's balance.
     */
    @Override
    public void resetVoucher() {
        // A fresh components object drops everything that belonged to the previous bill.
        components = new POS_Components(this, this);
        InvVoucherMaster master = new InvVoucherMaster();
        master.setLongdate(System.currentTimeMillis());
        components.setMaster(master);
        components.setGodowns();
        components.setInvVoucherType(1);
        components.setInclusiveOfTax(true);
        // The party ledger is taken from the sale type just set, so setInvVoucherType must run
        // before this line.
        components.setLedger(new LedgerLoader().getById(components.getInvVoucherType().getPartyLedgerId()).get());
        components.setupUI(table);
        components.setNextVchNo(vchNo);
        components.updateMaster(true, true);
        code.setText("");
        code.requestFocusInWindow();
    }

    void scan(String itemCode) {
        ViewInventory inv = new DbModel<>(ViewInventory.class).setQuery("SELECT * FROM VIEW_INVENTORY WHERE ITEM_CODE = ?")
                .bindParam(itemCode).get();
        // An id above zero marks a found stock row; otherwise the status line names the code. The
        // code field is cleared in both cases.
        if (inv.getId() > 0) {
            new POS_Counter(components, components.isInclusiveOfTax()).setInventory(inv).addItem();
            status.setText(" ");
        } else {
            status.setText("No item " + itemCode);
        }
        code.setText("");
    }

    @Override
    public void onItemIO() {
        // After each line change the cursor returns to the code field for the next scan.
        code.requestFocusInWindow();
    }

    @Override
    public void updateUI(POS_UI posUI) {
        InvVoucherMaster m = posUI.getMaster();
        // An empty number from the master does not blank the number shown by setNextVchNo.
        if (!m.getVchNo().isEmpty()) {
            vchNo.setText(m.getVchNo());
        }
        items.setText("" + m.getItemCount());
        qnty.setText("" + m.getTotalQnty());
        taxable.setText(String.format("%.2f", m.getTaxableValue()));
        tax.setText(String.format("%.2f", m.getTaxAmount()));
        roundOff.setText(String.format("%.2f", m.getRoundOff()));
        grandTotal.setText(String.format("%.2f", m.getGrandTotal()));
    }

    @Override
    public void onLedgerBalanceChange(double currentBalance, double creditLimit) {
        // The credit limit is shown only when it is positive: a balance of 1250.5 with a limit of
        // 5000 reads 1250.50 / 5000.00, and with a limit of 0 just 1250.50.
        balance.setText(String.format("%.2f", currentBalance) + (creditLimit > 0 ? " / " + String.format("%.2f", creditLimit) : ""));
    }

    @Override
    public void showAdditional(InvVoucher voucher) {
        status.setText(voucher.getItemName());
    }
}
