package px.dordatix.db.db.pos.vchitems;

import com.dordatix.desktop.db2.query.DbList;

import java.util.ArrayList;

import px.dordatix.db.models.pos.InvVoucher;

/**
 * The lines of a voucher (INV_VOUCHER_ITEM) in the order they were written, with the item's code
 * and name.
 */
public class VchItemLoader {

    DbList<InvVoucher> db = new DbList<>(InvVoucher.class);

    public VchItemLoader byMasterId(long masterId) {
        db.setQuery("SELECT IVI.*, IM.ITEM_CODE, IM.ITEM_NAME FROM INV_VOUCHER_ITEM IVI "
                + "LEFT JOIN INVENTORY_MASTER IM ON IM.ID = IVI.ITEM_ID WHERE IVI.MASTER_ID = ? ORDER BY IVI.ID")
                .bindParam(masterId);
        return this;
    }

    public ArrayList<InvVoucher> getList() {
        return db.getAll();
    }
}
