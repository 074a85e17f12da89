package com.dordatix.desktop.print.scripts;

import net.sf.jasperreports.engine.JRDefaultScriptlet;

/**
 * The report's PARAM scriptlet.
 */
public class ParamReader extends JRDefaultScriptlet {

}
