package com.dordatix.desktop.conf;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Reads settings.properties from the working directory and holds the one database connection.
 * A system property of the same name overrides a setting (the tests set db.url this way).
 */
public class Application {

    static Properties settings;
    static Connection connection;

    public static synchronized String getSetting(String key) {
        if (settings == null) {
            settings = new Properties();
            try (InputStream in = new FileInputStream("settings.properties")) {
                settings.load(in);
            } catch (IOException ex) {
                System.out.println("Error: " + ex.toString());
            }
        }
        return System.getProperty(key, settings.getProperty(key, ""));
    }

    public static synchronized Connection getConnection() throws SQLException {
        if (connection == null || connection.isClosed()) {
            String url = getSetting("db.url");
            connection = DriverManager.getConnection(url.isEmpty() ? "jdbc:h2:./data/shop" : url);
        }
        return connection;
    }

    public static Company getCompany() {
        return new Company();
    }
}
