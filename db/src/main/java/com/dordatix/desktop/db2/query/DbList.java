package com.dordatix.desktop.db2.query;

import java.sql.ResultSet;
import java.util.ArrayList;

/**
 * Runs a query and maps every row onto the model class.
 */
public class DbList<T> extends DbQuery<DbList<T>> {

    Class<T> cls;

    public DbList(Class<T> cls) {
        this.cls = cls;
    }

    public ArrayList<T> getAll() {
        return run(ps -> {
            try (ResultSet rs = ps.executeQuery()) {
                return new Result<>(cls).setResult(rs).build().getList();
            }
        }, new ArrayList<>());
    }
}
