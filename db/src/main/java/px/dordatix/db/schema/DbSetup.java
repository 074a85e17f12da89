/*
 * Builds the schema of a new database in a fixed order and returns at once when INV_VOUCHER_ITEM
 * already exists, so DbSetupTest can call it twice. TableCreator's statements run first, then
 * schema.sql statement by statement, then the company's state goes to ledger 1's address, and the
 * Q_ view fields run last, after every table exists.
 */
package px.dordatix.db.schema;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.db2.query.DbLoader;
import com.dordatix.desktop.db2.query.DbUpdater;
import com.dordatix.desktop.db2.schema.TableCreator;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import px.dordatix.db.schema.tables.invvch.T__InvVoucherItem;
import px.dordatix.db.schema.views.V_InvVoucherMaster;
import px.dordatix.db.schema.views.V_Stock;

/**
 * Sets up a new database once: INV_VOUCHER_ITEM from its interface, then schema.sql (the other
 * tables, seed rows and views), then every Q_ view of V_InvVoucherMaster and V_Stock.
 */
public class DbSetup {

    public static void setup() {
        // INV_VOUCHER_ITEM is the first table created, so a count above 0 means setup has already
        // run.
        double exists = new DbLoader()
                .setQuery("SELECT COUNT(*) FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_NAME = 'INV_VOUCHER_ITEM'")
                .getDoubleValue(1);
        if (exists > 0) {
            return;
        }
        TableCreator.getStatements(T__InvVoucherItem.class).forEach(DbSetup::execute);
        try (InputStream in = DbSetup.class.getResourceAsStream("schema.sql")) {
            // (?m) lets ^ and $ match at every line, so each line starting with -- is blanked
            // before the split, and a ';' inside such a comment cannot cut a statement.
            String sql = new String(in.readAllBytes(), StandardCharsets.UTF_8).replaceAll("(?m)^--.*$", "");
            // Every ';' ends a statement, so schema.sql must keep ';' out of string literals.
            for (String statement : sql.split(";")) {
                // Skips empty pieces, such as the text after the last ';'.
                if (!statement.isBlank()) {
                    execute(statement);
                }
            }
        } catch (IOException ex) {
            System.out.println("Error: " + ex.toString());
        }
        // Needs the ADDRESS_BOOK table from schema.sql, so it must follow that script.
        new DbUpdater().setQuery("UPDATE ADDRESS_BOOK SET STATE = ? WHERE LEDGER_ID = 1")
                .bindParam(Application.getCompany().getState()).execute();
        for (Class<?> views : new Class<?>[] { V_InvVoucherMaster.class, V_Stock.class }) {
            // Class.getFields returns public fields in no set order, so no Q_ view may rely on
            // another Q_ view being created first.
            for (Field f : views.getFields()) {
                if (f.getName().startsWith("Q_")) {
                    try {
                        // get(null) reads a static field; toString turns whatever the field holds
                        // into the statement text.
                        execute(f.get(null).toString());
                    } catch (IllegalAccessException ex) {
                        System.out.println("Error: " + ex.toString());
                    }
                }
            }
        }
    }

    static void execute(String statement) {
        new DbUpdater().setQuery(statement).execute();
    }
}
