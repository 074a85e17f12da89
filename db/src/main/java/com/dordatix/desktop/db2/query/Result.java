/*
 * Turns a JDBC ResultSet into a list of model objects by reflection. The caller sets the class,
 * hands over the ResultSet with setResult, then calls build and getList, as DbList and DbModel do.
 * build matches columns to fields once from the metadata, then creates one model per row and
 * converts each non-null value to its field's type.
 */
package com.dordatix.desktop.db2.query;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Maps rows onto a model class: a column fills the field whose name equals the column label
 * without underscores, ignoring case (STOCK_ID fills stockId). Columns with no such field, and
 * SQL nulls, are skipped.
 */
public class Result<T> {

    Class<T> cls;
    ResultSet rs;
    ArrayList<T> list = new ArrayList<>();

    public Result(Class<T> cls) {
        this.cls = cls;
    }

    public Result<T> setResult(ResultSet rs) {
        this.rs = rs;
        return this;
    }

    public Result<T> build() {
        try {
            ResultSetMetaData meta = rs.getMetaData();
            HashMap<Integer, Field> fields = new HashMap<>();
            // Columns are matched once per query, not per row, and a column that finds no field
            // never enters the map.
            for (int i = 1; i <= meta.getColumnCount(); i++) {
                Field f = field(cls, meta.getColumnLabel(i));
                if (f != null) {
                    fields.put(i, f);
                }
            }
            while (rs.next()) {
                T model = newModel(cls);
                for (Integer i : fields.keySet()) {
                    Object v = rs.getObject(i);
                    if (v != null) {
                        fields.get(i).set(model, convert(v, fields.get(i).getType()));
                    }
                }
                list.add(model);
            }
        } catch (SQLException | IllegalAccessException ex) {
            System.out.println("Error: " + ex.toString());
        }
        return this;
    }

    public ArrayList<T> getList() {
        return list;
    }

    /**
     * The field of cls (or a superclass) that a column label fills, or null.
     */
    public static Field field(Class<?> cls, String column) {
        String name = column.replace("_", "");
        // Walks from cls up through its superclasses, so a field declared in the subclass wins
        // over a same-named one above it.
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equalsIgnoreCase(name)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    static <T> T newModel(Class<T> cls) {
        try {
            return cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException ex) {
            throw new IllegalArgumentException(cls + " needs a no-argument constructor", ex);
        }
    }

    static Object convert(Object v, Class<?> type) {
        if (type == String.class) {
            return v.toString();
        }
        if (type == boolean.class || type == Boolean.class) {
            // A boolean field gets a Boolean as it is; any other value is true only for the text Y
            // or true in any case, so N or 1 give false.
            return v instanceof Boolean ? v : "Y".equalsIgnoreCase(v.toString()) || "true".equalsIgnoreCase(v.toString());
        }
        // Every other field goes through a BigDecimal of the value's text: 12.75 becomes 12 for an
        // int or long field, and an unlisted type receives the BigDecimal itself.
        BigDecimal n = new BigDecimal(v.toString());
        if (type == long.class || type == Long.class) {
            return n.longValue();
        }
        if (type == int.class || type == Integer.class) {
            return n.intValue();
        }
        if (type == double.class || type == Double.class) {
            return n.doubleValue();
        }
        return n;
    }
}
