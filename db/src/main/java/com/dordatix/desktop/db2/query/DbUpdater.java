package com.dordatix.desktop.db2.query;

/**
 * Runs an INSERT, UPDATE, DELETE or DDL statement.
 */
public class DbUpdater extends DbQuery<DbUpdater> {

    /**
     * The number of rows touched; 0 on an SQL error.
     */
    public int execute() {
        return run(ps -> ps.executeUpdate(), 0);
    }
}
