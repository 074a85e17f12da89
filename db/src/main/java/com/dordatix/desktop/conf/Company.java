package com.dordatix.desktop.conf;

/**
 * The company's details from the settings: name, address, phone, state and gstn.
 */
public class Company {

    public String get(String key) {
        return Application.getSetting("company." + key);
    }

    public String getState() {
        return get("state");
    }
}
