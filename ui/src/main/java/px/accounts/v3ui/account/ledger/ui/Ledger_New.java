/*
 * Loads an existing ledger by id and fills four text fields from it. Save writes the fields back
 * with one UPDATE keyed by the same id. The form is a two-column grid of label and field rows,
 * with Save in the right column of the last row.
 */
package px.accounts.v3ui.account.ledger.ui;

import com.dordatix.desktop.db2.query.DbUpdater;

import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import px.accounts.v3.models.Ledgers;
import px.dordatix.db.db.acc.LedgerLoader;

/**
 * Edits a ledger's name, alias, group and credit limit; Save writes them to LEDGER_MASTER and
 * closes the frame.
 */
public class Ledger_New extends JInternalFrame {

    long id;
    JTextField name = new JTextField(25), alias = new JTextField(), group = new JTextField(),
            creditLimit = new JTextField();
    JButton save = new JButton("Save");

    public Ledger_New(long id) {
        super("LEDGER", true, true);
        this.id = id;
        // The loader's result is unwrapped with get, so the id is expected to name a stored ledger
        // when the frame is built.
        Ledgers ledger = new LedgerLoader().getById(id).get();
        setTitle("LEDGER - " + ledger.getLedgerName());
        name.setText(ledger.getLedgerName());
        alias.setText(ledger.getLedgerAlias());
        group.setText(ledger.getGroupName());
        creditLimit.setText(String.valueOf(ledger.getCreditLimit()));
        JPanel form = new JPanel(new GridLayout(0, 2, 6, 6));
        String[] labels = { "NAME", "ALIAS", "GROUP", "CREDIT LIMIT" };
        JTextField[] fields = { name, alias, group, creditLimit };
        for (int i = 0; i < labels.length; i++) {
            form.add(new JLabel(labels[i]));
            form.add(fields[i]);
        }
        // An empty label fills the left cell so that Save lines up under the fields.
        form.add(new JLabel());
        form.add(save);
        save.addActionListener(e -> save());
        add(form);
        pack();
    }

    void save() {
        try {
            // Only the credit limit is parsed. Text such as "5,000" makes parseDouble fail before
            // execute runs, so nothing is written and the frame stays open with the entered
            // values. The other fields are stored trimmed.
            new DbUpdater().setQuery("UPDATE LEDGER_MASTER SET LEDGER_NAME = ?, LEDGER_ALIAS = ?, GROUP_NAME = ?, CREDIT_LIMIT = ? WHERE ID = ?")
                    .bindParam(name.getText().trim()).bindParam(alias.getText().trim())
                    .bindParam(group.getText().trim()).bindParam(Double.parseDouble(creditLimit.getText().trim()))
                    .bindParam(id).execute();
            // Dispose runs only after execute returns, so the frame closes only when no exception
            // was thrown.
            dispose();
        } catch (NumberFormatException ex) {
            System.out.println("Error: " + ex.toString());
        }
    }
}
