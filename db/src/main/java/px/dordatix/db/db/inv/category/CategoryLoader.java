package px.dordatix.db.db.inv.category;

import com.dordatix.desktop.db2.query.DbModel;

import px.dordatix.db.models.inv.InvCategory;

/**
 * Reads INVENTORY_CATEGORY, which holds the item categories and groups alike.
 */
public class CategoryLoader {

    public DbModel<InvCategory> getById(long id) {
        DbModel<InvCategory> db = new DbModel<>(InvCategory.class);
        db.setQuery("SELECT * FROM INVENTORY_CATEGORY WHERE ID = ? ");
        db.bindParam(id);
        return db;
    }
}
