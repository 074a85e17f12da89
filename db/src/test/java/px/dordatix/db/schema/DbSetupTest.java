/*
 * Calls DbSetup.setup twice, then counts base tables, views, INV_VOUCHER_ITEM's non-primary
 * indexes and seed rows. Any change to schema.sql, the TableCreator statements or the Q_ fields
 * must update these numbers.
 */
package px.dordatix.db.schema;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dordatix.desktop.db2.query.DbLoader;

import org.junit.jupiter.api.Test;

class DbSetupTest {

    double count(String query) {
        return new DbLoader().setQuery(query).getDoubleValue(1);
    }

    @Test
    void aNewDatabaseGetsEveryTableAndViewOnce() {
        DbSetup.setup();
        DbSetup.setup();
        assertEquals(13, count("SELECT COUNT(*) FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = 'PUBLIC' AND TABLE_TYPE = 'BASE TABLE'"));
        // 3 views of schema.sql, 16 of V_InvVoucherMaster and 2 of V_Stock
        assertEquals(21, count("SELECT COUNT(*) FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = 'PUBLIC' AND TABLE_TYPE = 'VIEW'"));
        assertEquals(4, count("SELECT COUNT(*) FROM INFORMATION_SCHEMA.INDEXES WHERE TABLE_NAME = 'INV_VOUCHER_ITEM' AND INDEX_TYPE_NAME <> 'PRIMARY KEY'"));
        assertEquals(1, count("SELECT COUNT(*) FROM INV_VOUCHER_TYPE"));
        // Six seed ledgers; SalesQueriesTest adds ledger 7 on top of them.
        assertEquals(6, count("SELECT COUNT(*) FROM LEDGER_MASTER"));
    }
}
