/*
 * Binds keys on the debtors-and-creditors ledger table so that Enter opens the selected ledger's
 * monthly statement, Ctrl+Enter opens Ledger_New, and U opens an address entry for sundry rows,
 * each through WindowOpener.OpenDown.
 */
package px.dordatix.ui.acc.ledger;

import px.accounts.v3ui.account.ledger.ui.LedgerView_DebtorsNcreditors;
import px.accounts.v3ui.account.ledger.ui.Ledger_New;
import px.dordatix.ui.acc.ledger.entr.Ledger_Address;
import px.dordatix.ui.acc.stmts.MonthlyStatement_Ledger;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

public class Ledger_DebtorNCreditor extends LedgerView_DebtorsNcreditors {

    @Override
    public void setTableKeys() {
        TableKeysAction tKey = new TableKeysAction(getTable());
        // Enter opens the same statement as onEntrKey, keyed by the selected row's id.
        tKey.onEnter(() -> {
            new WindowOpener(this).OpenDown(new MonthlyStatement_Ledger(getSelectedId()));
        });
        tKey.onCtrlEnter(() -> {
            new WindowOpener(this).OpenDown(new Ledger_New(getSelectedId()));
        });
        tKey.onU(() -> {
            // address entry is only opened for rows whose third column mentions SUNDRY
            boolean isSundry = getTable().getValueAt(getTable().getSelectedRow(), 2).toString()
                .contains("SUNDRY");
            // Pressing U on any other row does nothing.
            if (!isSundry) {
                return;
            }
            new WindowOpener(this).OpenDown(new Ledger_Address(getSelectedId()));
        });
    }

    @Override
    public void onEntrKey(long id) {
        // The statement is keyed by getSelectedId(), not by the id argument.
        new WindowOpener(this).OpenDown(new MonthlyStatement_Ledger(getSelectedId()));
    }

    @Override
    public void setColumns() {
    }

}
