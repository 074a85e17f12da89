package com.dordatix.desktop.print.design.utils;

import java.io.File;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;

/**
 * Compiles a JRXML file into a .jasper file, creating the target folder.
 */
public class JasperCompiler {

    public void compile(String jrxml, String jasper) {
        File parent = new File(jasper).getAbsoluteFile().getParentFile();
        parent.mkdirs();
        try {
            JasperCompileManager.compileReportToFile(jrxml, jasper);
        } catch (JRException ex) {
            System.out.println("Error: " + ex.toString());
        }
    }
}
