/*
 * Lets callers hang a Runnable on one keystroke of a table: each on* method passes its key and a
 * fixed action name to bind, which fills the table's input map and action map, so calling an on*
 * method again replaces its earlier action.
 */
package uiAction.table;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;

/**
 * Binds keys of a table (Enter, Ctrl+Enter, U) to actions on its selected row; a key does nothing
 * while no row is selected.
 */
public class TableKeysAction {

    JTable table;

    public TableKeysAction(JTable table) {
        this.table = table;
    }

    public void onEnter(Runnable action) {
        bind(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "onEnter", action);
    }

    public void onCtrlEnter(Runnable action) {
        bind(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.CTRL_DOWN_MASK), "onCtrlEnter", action);
    }

    public void onU(Runnable action) {
        bind(KeyStroke.getKeyStroke(KeyEvent.VK_U, 0), "onU", action);
    }

    void bind(KeyStroke key, String name, Runnable action) {
        // WHEN_FOCUSED means the key reaches this action only while the table itself has keyboard
        // focus.
        table.getInputMap(JComponent.WHEN_FOCUSED).put(key, name);
        table.getActionMap().put(name, new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Checked on each key press, not when the key is bound, so the same binding works
                // once a row is selected later.
                if (table.getSelectedRow() >= 0) {
                    action.run();
                }
            }
        });
    }
}
