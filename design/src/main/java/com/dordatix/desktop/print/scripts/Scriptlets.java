package com.dordatix.desktop.print.scripts;

import com.dordatix.desktop.conf.Application;

import net.sf.jasperreports.engine.JRDefaultScriptlet;

/**
 * The report's SCRIPT scriptlet: a script text reads the company's details through it.
 */
public class Scriptlets extends JRDefaultScriptlet {

    /**
     * The company's detail of that name (name, address, phone, state, gstn) from the settings.
     */
    public String company(String key) {
        return Application.getCompany().get(key);
    }
}
