/*
 * Reads every INVENTORY_GODOWN row into InvGodown models ordered by ID; an SQL error yields an
 * empty list.
 */
package px.dordatix.db.db.inv.godown;

import com.dordatix.desktop.db2.query.DbList;

import java.util.ArrayList;

import px.dordatix.db.models.inv.InvGodown;

/**
 * The godowns of INVENTORY_GODOWN, in id order.
 */
public class Godowns {

    public static ArrayList<InvGodown> getList() {
        return new DbList<>(InvGodown.class).setQuery("SELECT * FROM INVENTORY_GODOWN ORDER BY ID").getAll();
    }
}
