package px.dordatix.db;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dordatix.desktop.db2.query.DbLoader;
import com.dordatix.desktop.db2.query.DbUpdater;
import com.dordatix.desktop.db2.query.Result;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import px.dordatix.db.schema.DbSetup;

/**
 * Rows for the tests, written to the in-memory database that surefire's db.url names.
 */
public class TestData {

    public static void setup() {
        DbSetup.setup();
    }

    public static int sql(String query, Object... params) {
        DbUpdater db = new DbUpdater().setQuery(query);
        for (Object p : params) {
            db.bindParam(p);
        }
        return db.execute();
    }

    /**
     * An item with one pricing and one stock in godown 1, all three under the same id; cost and
     * price exclude tax, and the opening value is opening x cost.
     */
    public static void item(long id, String code, String name, long categoryId, long groupId, double opening, double cost,
            double price, double tax) {
        double withTax = 1 + tax / 100;
        sql("INSERT INTO INVENTORY_MASTER (ID, ITEM_CODE, ITEM_NAME, UNIT, ALT_UNIT, CATEGORY_ID, GROUP_ID) VALUES (?, ?, ?, 'PCS', 'PCS', ?, ?)",
                id, code, name, categoryId, groupId);
        sql("INSERT INTO INVENTORY_PRICING (ID, INV_ID, MRP, PRICE_WITH_TAX, PRICE_WITHOUT_TAX, COST_WITH_TAX, COST_WITHOUT_TAX, TAX_PERCENTAGE) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                id, id, price * withTax, price * withTax, price, cost * withTax, cost, tax);
        sql("INSERT INTO INVENTORY_STOCKS (ID, INV_ID, PRICING_ID, GODOWN_ID, OPENING_STOCK, OPENING_VALUE, CLOSING_STOCK) VALUES (?, ?, ?, 1, ?, ?, ?)",
                id, id, id, opening, opening * cost, opening);
    }

    /**
     * An active voucher of the group, dated date (epoch ms), with one line (same id) for the stock.
     */
    public static void voucher(long id, int group, long date, long ledgerId, long stockId, double qnty, double exclTax,
            double inclTax) {
        sql("INSERT INTO INV_VOUCHER_MASTER (ID, SL_NO, VCH_NO, VCH_GROUP, VCH_TYPE, LONGDATE, LEDGER_ID, TOTAL_AMOUNT, GRAND_TOTAL) VALUES (?, ?, ?, ?, 'TEST', ?, ?, ?, ?)",
                id, id, "T" + id, group, date, ledgerId, inclTax, inclTax);
        sql("INSERT INTO INV_VOUCHER_ITEM (ID, MASTER_ID, ITEM_ID, STOCK_ID, QNTY_BILLED, QNTY_SHIPPED, ITEM_TOTAL_EXCL_TAX, ITEM_TOTAL_INCL_TAX, TOTAL_AMOUNT_EXCL_TAX) "
                + "VALUES (?, ?, (SELECT INV_ID FROM INVENTORY_STOCKS WHERE ID = ?), ?, ?, ?, ?, ?, ?)",
                id, id, stockId, stockId, qnty, qnty, exclTax, inclTax, exclTax);
    }

    /**
     * The value a model holds for a column, read from the field that the column fills.
     */
    public static Object get(Object model, String column) {
        try {
            return Result.field(model.getClass(), column).get(model);
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public static List<Object> col(List<?> models, String column) {
        return models.stream().map(m -> get(m, column)).collect(Collectors.toList());
    }

    /**
     * The components of the class inside a container, in the order they are laid out.
     */
    public static <T extends Component> List<T> find(Container c, Class<T> cls) {
        List<T> found = new ArrayList<>();
        for (Component child : c.getComponents()) {
            if (cls.isInstance(child)) {
                found.add(cls.cast(child));
            } else if (child instanceof Container) {
                found.addAll(find((Container) child, cls));
            }
        }
        return found;
    }

    public static double value(String query, Object... params) {
        DbLoader db = new DbLoader().setQuery(query);
        for (Object p : params) {
            db.bindParam(p);
        }
        return db.getDoubleValue(1);
    }

    /**
     * Waits (5 s at most) for the writer threads to bring the query's value to expected.
     */
    public static void await(double expected, String query, Object... params) throws InterruptedException {
        for (int i = 0; i < 100 && Math.abs(value(query, params) - expected) > 0.001; i++) {
            Thread.sleep(50);
        }
        assertEquals(expected, value(query, params), 0.001, query);
    }
}
