package com.dordatix.desktop.db2.query;

import java.sql.ResultSet;
import java.util.function.Consumer;

/**
 * Runs a query and hands its ResultSet to the caller, or reads one value of the first row.
 */
public class DbLoader extends DbQuery<DbLoader> {

    public void load(Consumer<ResultSet> consumer) {
        run(ps -> {
            try (ResultSet rs = ps.executeQuery()) {
                consumer.accept(rs);
            }
            return null;
        }, null);
    }

    /**
     * Column i (from 1) of the first row; 0 when there is no row or the value is null.
     */
    public double getDoubleValue(int i) {
        return run(ps -> {
            try (ResultSet rs = ps.executeQuery()) {
                return rs.next() ? rs.getDouble(i) : 0d;
            }
        }, 0d);
    }
}
