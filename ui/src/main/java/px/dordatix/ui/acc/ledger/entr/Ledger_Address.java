/*
 * Loads the ledger by id, fills four text fields from it and lays them out as label and field
 * pairs. Save writes the trimmed field texts back through one parameter list that is shared by an
 * UPDATE and, when needed, an INSERT.
 */
package px.dordatix.ui.acc.ledger.entr;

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
 * Edits a ledger's ADDRESS_BOOK row (address, phone, state, GSTN); Save updates the row, inserts
 * it when the ledger has none, and closes the frame.
 */
public class Ledger_Address extends JInternalFrame {

    /**
     * The ledger whose ADDRESS_BOOK row is written; it is bound last in both statements.
     */
    long id;
    JTextField address = new JTextField(30), phoneNo = new JTextField(), state = new JTextField(),
            gstn = new JTextField();
    JButton save = new JButton("Save");

    public Ledger_Address(long id) {
        super("ADDRESS", true, true);
        this.id = id;
        Ledgers ledger = new LedgerLoader().getById(id).get();
        setTitle("ADDRESS - " + ledger.getLedgerName());
        address.setText(ledger.getAddress());
        phoneNo.setText(ledger.getPhoneNo());
        state.setText(ledger.getState());
        gstn.setText(ledger.getGstn());
        // Zero rows and two columns: each label sits left of its field, and the empty label pushes
        // Save into the right column.
        JPanel form = new JPanel(new GridLayout(0, 2, 6, 6));
        String[] labels = { "ADDRESS", "PHONE", "STATE", "GSTN" };
        JTextField[] fields = { address, phoneNo, state, gstn };
        for (int i = 0; i < labels.length; i++) {
            form.add(new JLabel(labels[i]));
            form.add(fields[i]);
        }
        form.add(new JLabel());
        form.add(save);
        save.addActionListener(e -> save());
        add(form);
        pack();
    }

    void save() {
        // The UPDATE's row count tells whether the ledger already has a row; 0 means none, so the
        // same values are inserted instead.
        if (write("UPDATE ADDRESS_BOOK SET ADDRESS = ?, PHONE_NO = ?, STATE = ?, GSTN = ? WHERE LEDGER_ID = ?") == 0) {
            write("INSERT INTO ADDRESS_BOOK (ADDRESS, PHONE_NO, STATE, GSTN, LEDGER_ID) VALUES (?, ?, ?, ?, ?)");
        }
        dispose();
    }

    /**
     * Binds in the order ADDRESS, PHONE_NO, STATE, GSTN, LEDGER_ID, which is why the INSERT lists
     * its columns in that order; returns the affected row count.
     */
    int write(String query) {
        return new DbUpdater().setQuery(query).bindParam(address.getText().trim()).bindParam(phoneNo.getText().trim())
                .bindParam(state.getText().trim()).bindParam(gstn.getText().trim()).bindParam(id).execute();
    }
}
