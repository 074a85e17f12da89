/*
 * Fills a compiled JasperReports report and shows the result in a JRViewer inside a panel supplied
 * by the caller. loadTableRpt fills from the rows of a JTable's model and looks the file up under
 * info/print/. loadPreview fills with an empty data source and uses the file name as given. Both
 * methods clear the panel first and keep the filled JasperPrint and the viewer in fields. They
 * report any failure in a message dialog rather than throwing.
 */
package com.dordatix.desktop.print.design.barcode;

import java.awt.GridBagConstraints;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;

import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRTableModelDataSource;
import net.sf.jasperreports.swing.JRViewer;

public class DesignPreview {

    JTable table;
    String fileName;
    Map<String, Object> params;
    JRViewer jRV;

    /**
     * Holds the last filled report; each successful load replaces it, and a failed fill leaves the
     * previous one in place.
     */
    JasperPrint jasperPrint;

    public DesignPreview(String fileName, Map<String, Object> params) {
        this.fileName = fileName;
        this.params = params;
    }

    public DesignPreview(String fileName, Map<String, Object> params, JTable table) {
        this.fileName = fileName;
        this.params = params;
        this.table = table;
    }

    /**
     * The file is resolved under "info/print/". The table must have been set through the
     * three-argument constructor; otherwise table.getModel() throws and the general catch shows
     * the error.
     */
    public void loadTableRpt(JPanel previewPanel) {

        String filePath = "info/print/" + this.fileName;
        // The panel is emptied and refreshed before filling, so if the fill fails the old preview
        // is already gone and only the error dialog remains.
        previewPanel.removeAll();
        previewPanel.invalidate();
        previewPanel.revalidate();
        previewPanel.repaint();

        try {

            System.out.println("Generating Print");
            // Each row of the table model becomes one report record.
            jasperPrint = JasperFillManager.fillReport(filePath, params, new JRTableModelDataSource(table.getModel()));
            jRV = new JRViewer(jasperPrint);
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.weightx = 1;
            gbc.weighty = 1;
            // Weights of 1 with BOTH fill let the viewer take all spare room when the panel uses a
            // GridBagLayout.
            gbc.fill = GridBagConstraints.BOTH;
            gbc.anchor = GridBagConstraints.CENTER;
            previewPanel.add(jRV, gbc);
            previewPanel.repaint();

        } catch (JRException e) {
            JOptionPane.showMessageDialog(previewPanel, e.toString());
        } catch (Exception e) {
            JOptionPane.showMessageDialog(previewPanel, e.toString());
        }

    }

    public void loadPreview(JPanel previewPanel) {

        previewPanel.removeAll();

        try {
            long start = System.currentTimeMillis();
            // The empty data source supplies a single record with no fields, so the report renders
            // only from params and static content.
            jasperPrint = JasperFillManager.fillReport(this.fileName, params, new JREmptyDataSource());
            jRV = new JRViewer(jasperPrint);
            jRV.setFitWidthZoomRatio();

            GridBagConstraints gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.weightx = 1;
            gbc.weighty = 1;
            gbc.fill = GridBagConstraints.BOTH;
            gbc.anchor = GridBagConstraints.CENTER;
            previewPanel.repaint();
            previewPanel.add(jRV, gbc);
            previewPanel.repaint();
            // revalidate lays the panel out again so that the newly added viewer gets a size.
            previewPanel.revalidate();

            long end = System.currentTimeMillis();
            System.out.println("Time taken in loading preview: " + (end - start));

        } catch (JRException e) {
            JOptionPane.showMessageDialog(previewPanel, "Error: " + e.toString());

        } catch (Exception e) {
            JOptionPane.showMessageDialog(previewPanel, "Error: " + e.toString());
        }

    }

}
