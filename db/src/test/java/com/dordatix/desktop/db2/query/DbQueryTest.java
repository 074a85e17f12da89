/*
 * Checks the query helpers against a table T created once for the class. DbList and DbModel fill
 * fields from columns by name, ignoring underscores and case. bindParam fills placeholders in turn
 * or by index. A missing row or failing SQL gives a blank model, 0 or an empty list instead of
 * throwing.
 */
package com.dordatix.desktop.db2.query;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DbQueryTest {

    /**
     * Field names match columns once underscores and case are dropped (STOCK_ID to stockId), and
     * EXTRA has no field, so it is skipped; "none" shows whether a column was written.
     */
    static class Row {
        long stockId;
        double mrp;
        String itemName = "none";
        int count;
        BigDecimal amount;
    }

    @BeforeAll
    static void table() {
        new DbUpdater().setQuery("CREATE TABLE T (STOCK_ID BIGINT, MRP DECIMAL(10, 2), ITEM_NAME VARCHAR(20), EXTRA VARCHAR(5))").execute();
        // The three bound values fill the first row and the second row is literal; execute returns
        // the row count, 2.
        assertEquals(2, new DbUpdater().setQuery("INSERT INTO T VALUES (?, ?, ?, 'X'), (6, 1, NULL, 'Y')")
                .bindParam(5).bindParam(12.5).bindParam("Soap").execute());
    }

    @Test
    void columnsFillFieldsByNameWithoutUnderscoresIgnoringCase() {
        List<Row> rows = new DbList<>(Row.class)
                .setQuery("SELECT STOCK_ID, mrp, ITEM_NAME, EXTRA, '7' AS COUNT, MRP AS AMOUNT FROM T ORDER BY STOCK_ID").getAll();
        assertEquals(2, rows.size());
        Row soap = rows.get(0);
        assertEquals(5, soap.stockId);
        assertEquals(12.5, soap.mrp);
        assertEquals("Soap", soap.itemName);
        // The text '7' is converted into the int field.
        assertEquals(7, soap.count);
        // compareTo ignores scale, so 12.5 and 12.50 compare equal.
        assertEquals(0, new BigDecimal("12.50").compareTo(soap.amount));
        // an SQL null leaves the field as it was
        assertEquals("none", rows.get(1).itemName);
    }

    @Test
    void bindParamTakesTheNextOrTheGivenPlaceholder() {
        // bindParam(2, 3) sets the second placeholder and bindParam(1, 10) the first, giving 10 -
        // 3 = 7; in the next line bindParam(3) after index 1 goes to placeholder 2, giving the
        // same 7.
        assertEquals(7, new DbLoader().setQuery("SELECT ? - ?").bindParam(2, 3).bindParam(1, 10).getDoubleValue(1));
        assertEquals(7, new DbLoader().setQuery("SELECT ? - ?").bindParam(1, 10).bindParam(3).getDoubleValue(1));
        Row row = new DbModel<>(Row.class).setQuery("SELECT * FROM T WHERE STOCK_ID = ? AND ITEM_NAME = ?")
                .bindParam(5).bindParam("Soap").get();
        assertEquals(12.5, row.mrp);
    }

    @Test
    void noRowGivesABlankModelAndAnErrorAnEmptyResult() {
        // No row matches 99, so get returns a Row with its initial values.
        Row blank = new DbModel<>(Row.class).setQuery("SELECT * FROM T WHERE STOCK_ID = ?").bindParam(99).get();
        assertEquals(0, blank.stockId);
        assertEquals("none", blank.itemName);
        assertEquals(0, new DbLoader().setQuery("SELECT MRP FROM T WHERE STOCK_ID = 99").getDoubleValue(1));
        // A missing table gives an empty list and an update count of 0, not an exception.
        assertTrue(new DbList<>(Row.class).setQuery("SELECT * FROM MISSING").getAll().isEmpty());
        assertEquals(0, new DbUpdater().setQuery("UPDATE MISSING SET A = 1").execute());
    }
}
