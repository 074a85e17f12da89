package com.dordatix.desktop.db2.query;

import com.dordatix.desktop.conf.Application;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Map;
import java.util.TreeMap;

/**
 * A query with its bound parameters. bindParam(x) binds the next placeholder, bindParam(i, x) the
 * i-th; an SQL error is printed and the caller gets the fallback value.
 */
abstract class DbQuery<Q extends DbQuery<Q>> {

    String query;
    TreeMap<Integer, Object> params = new TreeMap<>();
    int next = 1;

    @SuppressWarnings("unchecked")
    public Q setQuery(String query) {
        this.query = query;
        return (Q) this;
    }

    public Q bindParam(Object value) {
        return bindParam(next, value);
    }

    @SuppressWarnings("unchecked")
    public Q bindParam(int index, Object value) {
        params.put(index, value);
        next = index + 1;
        return (Q) this;
    }

    interface Work<R> {
        R run(PreparedStatement ps) throws SQLException;
    }

    <R> R run(Work<R> work, R fallback) {
        try (PreparedStatement ps = Application.getConnection().prepareStatement(query)) {
            for (Map.Entry<Integer, Object> p : params.entrySet()) {
                ps.setObject(p.getKey(), p.getValue());
            }
            return work.run(ps);
        } catch (SQLException ex) {
            System.out.println("Error: " + ex.toString());
            return fallback;
        }
    }
}
