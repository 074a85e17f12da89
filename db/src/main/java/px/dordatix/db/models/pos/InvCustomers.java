/*
 * A counter customer row; name and phoneNo default to empty text.
 */
package px.dordatix.db.models.pos;

/**
 * A counter customer (INV_CUSTOMERS).
 */
public class InvCustomers {

    long id;
    String name = "";
    String phoneNo = "";

    public String getName() {
        return name;
    }
}
