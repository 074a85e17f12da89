/*
 * Both public loaders read VIEW_STOCK rows for one id into InvStock models sorted by ITEM_NAME,
 * differing only in filtering on CATEGORY_ID or GROUP_ID.
 */
package px.dordatix.db.db.inv.stock;

import com.dordatix.desktop.db2.query.DbList;

import java.util.ArrayList;

import px.dordatix.db.models.inv.InvStock;

/**
 * The stocks of VIEW_STOCK in one category or group, ordered by item name.
 */
public class Stock_ListLoader {

    public ArrayList<InvStock> loadItemByCategory(long catId) {
        return load("SELECT * FROM VIEW_STOCK WHERE CATEGORY_ID = ? ORDER BY ITEM_NAME ASC", catId);
    }

    public ArrayList<InvStock> loadItemByGroup(long grpId) {
        return load("SELECT * FROM VIEW_STOCK WHERE GROUP_ID = ? ORDER BY ITEM_NAME ASC", grpId);
    }

    /**
     * The id binds to the query's only placeholder; on an SQL error DbList gives back an empty
     * list rather than throwing.
     */
    ArrayList<InvStock> load(String query, long id) {
        DbList<InvStock> db = new DbList<>(InvStock.class);
        db.setQuery(query);
        db.bindParam(id);
        return db.getAll();
    }
}
