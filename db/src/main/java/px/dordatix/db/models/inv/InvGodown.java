/*
 * A godown row; godownName stays empty when no column fills it.
 */
package px.dordatix.db.models.inv;

/**
 * A godown (INVENTORY_GODOWN).
 */
public class InvGodown {

    long id;
    String godownName = "";

    public long getId() {
        return id;
    }
}
