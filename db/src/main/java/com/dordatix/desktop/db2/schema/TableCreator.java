package com.dordatix.desktop.db2.schema;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns an interface annotated with @Table into CREATE TABLE, with one column per @DataType
 * constant (the constant's value is the column name), and one CREATE INDEX per @Index column.
 */
public class TableCreator {

    public static List<String> getStatements(Class<?> table) {
        String name = table.getAnnotation(Table.class).tableName();
        List<String> columns = new ArrayList<>();
        List<String> statements = new ArrayList<>();
        statements.add(null);
        try {
            for (Field f : table.getDeclaredFields()) {
                DataType type = f.getAnnotation(DataType.class);
                if (type == null) {
                    continue;
                }
                String column = f.get(null).toString();
                columns.add(column + " " + type.type());
                if (f.isAnnotationPresent(Index.class)) {
                    statements.add("CREATE INDEX IDX_" + name + "_" + column + " ON " + name + " (" + column + ")");
                }
            }
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        }
        statements.set(0, "CREATE TABLE " + name + " (" + String.join(", ", columns) + ")");
        return statements;
    }
}
