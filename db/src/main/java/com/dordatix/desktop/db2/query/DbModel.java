package com.dordatix.desktop.db2.query;

import java.sql.ResultSet;
import java.util.ArrayList;

/**
 * Runs a query for one model: the first row, or a blank model when there is none.
 */
public class DbModel<T> extends DbQuery<DbModel<T>> {

    Class<T> cls;

    public DbModel(Class<T> cls) {
        this.cls = cls;
    }

    public T get() {
        ArrayList<T> list = run(ps -> {
            try (ResultSet rs = ps.executeQuery()) {
                return new Result<>(cls).setResult(rs).build().getList();
            }
        }, new ArrayList<>());
        return list.isEmpty() ? Result.newModel(cls) : list.get(0);
    }
}
