package com.dordatix.desktop.print.scripts;

import net.sf.jasperreports.engine.JRDefaultScriptlet;

/**
 * The report's COMPANY scriptlet.
 */
public class Company extends JRDefaultScriptlet {

}
