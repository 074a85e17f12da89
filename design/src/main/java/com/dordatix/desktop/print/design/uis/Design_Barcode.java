/*
 * Shows an internal window with a preview area and a LOAD PREVIEW button that regenerates and
 * displays a barcode report. A click starts a background thread that runs showPreview. There,
 * JrxmlBuilder.buildJrxml runs, JasperCompiler compiles "design.jrxml" into "info/print/" plus
 * fileName, and DesignPreview loads the result into previewPanel. The fileName, parameters and
 * table given to the constructor are kept as they are and passed to DesignPreview on each preview.
 * The "[x]" label closes the frame through its default close action.
 */
package com.dordatix.desktop.print.design.uis;

import com.dordatix.desktop.print.design.barcode.DesignPreview;
import com.dordatix.desktop.print.design.jui.JrxmlBuilder;
import com.dordatix.desktop.print.design.utils.JasperCompiler;

import java.util.Map;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

public class Design_Barcode extends javax.swing.JInternalFrame {

    /**
     * Name of the compiled output under "info/print/" and the name DesignPreview is given, so both
     * steps refer to the same file.
     */
    String fileName;
    /**
     * Raw Map handed as is to DesignPreview; this class never reads or changes it.
     */
    Map parameters;
    JTable table;

    /**
     * Only stores the three arguments and builds the form. No preview is made until the button is
     * pressed.
     */
    public Design_Barcode(String fileName, Map parameters, JTable table) {
        this.fileName = fileName;
        this.parameters = parameters;
        this.table = table;
        initComponents();
    }

    /**
     * Runs on the worker thread started by the button. The order matters: buildJrxml is called
     * before "design.jrxml" is compiled, and the preview reads "info/print/" + fileName only after
     * compiling. Reordering these steps would preview an older file or one that does not exist
     * yet. The button and the preview panel are changed on the event dispatch thread.
     */
    private void showPreview() {
        // Swing components must be touched on the event dispatch thread, so the button is disabled
        // and relabelled through invokeLater from this worker thread. The change may appear
        // slightly after compiling has begun.
        SwingUtilities.invokeLater(() -> {
            btnPreview.setEnabled(false);
            btnPreview.setText("PLEASE WAIT");
        });
        JrxmlBuilder jrxml = new JrxmlBuilder();
        jrxml.buildJrxml();

        JasperCompiler compiler = new JasperCompiler();
        compiler.compile("design.jrxml", "info/print/" + fileName);

        // The button is restored in the same queued task as the preview load, so it becomes
        // clickable again only after previewPanel has been filled.
        SwingUtilities.invokeLater(() -> {
            new DesignPreview(fileName, parameters, table).loadTableRpt(previewPanel);
            btnPreview.setEnabled(true);
            btnPreview.setText("LOAD PREVIEW");
        });
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jSeparator1 = new javax.swing.JSeparator();
        L_Headline = new javax.swing.JLabel();
        Preview_Holder = new javax.swing.JPanel();
        previewPanel = new javax.swing.JPanel();
        Progress_Panel = new javax.swing.JPanel();
        progressBar = new javax.swing.JProgressBar();
        L_ProgressMessage = new javax.swing.JLabel();
        jPanel3 = new javax.swing.JPanel();
        btnPreview = new javax.swing.JButton();

        // The whole frame is one GridBag cell holding jPanel1. jPanel1 stacks the header (row 0),
        // the preview holder (row 1) and the button bar (row 2).
        getContentPane().setLayout(new java.awt.GridBagLayout());

        jPanel1.setLayout(new java.awt.GridBagLayout());

        jPanel2.setLayout(new java.awt.GridBagLayout());

        jLabel1.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        // This label serves as the close control; its click handler calls doDefaultCloseAction.
        jLabel1.setText("[x]");
        jLabel1.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        jLabel1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel1MouseClicked(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        // Weight 1.0 with an EAST anchor pushes the close label to the right edge of the header
        // row.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 0, 10);
        jPanel2.add(jLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanel2.add(jSeparator1, gridBagConstraints);

        L_Headline.setFont(new java.awt.Font("Tahoma", 1, 20)); // NOI18N
        L_Headline.setForeground(new java.awt.Color(0, 102, 102));
        L_Headline.setText("DESIGN BARCODE");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 10, 10);
        jPanel2.add(L_Headline, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        jPanel1.add(jPanel2, gridBagConstraints);

        Preview_Holder.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // CardLayout shows the first card added. So previewPanel ("Card_Preview") is the visible
        // card, and Progress_Panel ("Card_Progress") stays behind it unless a card is switched by
        // name.
        Preview_Holder.setLayout(new java.awt.CardLayout());

        // DesignPreview.loadTableRpt is given this panel to fill.
        previewPanel.setLayout(new java.awt.GridBagLayout());
        Preview_Holder.add(previewPanel, "Card_Preview");

        Progress_Panel.setLayout(new java.awt.GridBagLayout());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        Progress_Panel.add(progressBar, gridBagConstraints);

        L_ProgressMessage.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        L_ProgressMessage.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        L_ProgressMessage.setText("Please wait...");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 10);
        Progress_Panel.add(L_ProgressMessage, gridBagConstraints);

        Preview_Holder.add(Progress_Panel, "Card_Progress");

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        // Only this row has vertical weight, so the preview area takes all extra height when the
        // frame is resized.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 10, 10);
        jPanel1.add(Preview_Holder, gridBagConstraints);

        jPanel3.setLayout(new java.awt.GridBagLayout());

        btnPreview.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        btnPreview.setText("LOAD PREVIEW");
        btnPreview.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 102, 102)));
        btnPreview.setContentAreaFilled(false);
        btnPreview.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPreviewActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        // Internal padding adds 60 pixels of width and 6 of height to the button's minimum size.
        gridBagConstraints.ipadx = 60;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 10, 10);
        jPanel3.add(btnPreview, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        jPanel1.add(jPanel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(jPanel1, gridBagConstraints);

        // pack sizes the internal frame to the preferred sizes of its contents, so no fixed size
        // is set here.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jLabel1MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabel1MouseClicked
        // Runs the frame's configured default close operation, the same as its own close button.
        doDefaultCloseAction();
    }//GEN-LAST:event_jLabel1MouseClicked

    private void btnPreviewActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPreviewActionPerformed
        // The build, compile and preview steps run off the event dispatch thread so the window
        // keeps repainting while they work. Each click starts a fresh thread.
        new Thread(() -> {
            showPreview();
        }).start();
    }//GEN-LAST:event_btnPreviewActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel L_Headline;
    private javax.swing.JLabel L_ProgressMessage;
    private javax.swing.JPanel Preview_Holder;
    private javax.swing.JPanel Progress_Panel;
    private javax.swing.JButton btnPreview;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JPanel previewPanel;
    private javax.swing.JProgressBar progressBar;
    // End of variables declaration//GEN-END:variables
}
