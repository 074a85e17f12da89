package px.dordatix.db.db.xtra.vch;

import com.dordatix.desktop.db2.query.DbList;

import java.util.ArrayList;

import px.dordatix.db.models.pos.InvVoucherType;

/**
 * The voucher types (INV_VOUCHER_TYPE) of one voucher group, in id order.
 */
public class VoucherSetup {

    public static ArrayList<InvVoucherType> getList(int vchGroup) {
        return new DbList<>(InvVoucherType.class).setQuery("SELECT * FROM INV_VOUCHER_TYPE WHERE GROUP_ID = ? ORDER BY ID")
                .bindParam(vchGroup).getAll();
    }
}
