package px.dordatix.db.db.pos.q;

/**
 * Marks the readers of VIEW_CHALLAN, the active vouchers of group 7.
 */
public interface Q_Challan {

}
