package px.dordatix.db.models.inv;

/**
 * An inventory category or group (INVENTORY_CATEGORY).
 */
public class InvCategory {

    long id;
    String categoryName = "";

    public String getCategoryName() {
        return categoryName;
    }
}
