/*
 * Drives the barcode designer end to end. The first test gives Design_Barcode a one-row table,
 * clicks LOAD PREVIEW and polls until a viewer appears. It then checks the button's state changes,
 * fills the compiled file again to check the price text, and closes the frame. The second test
 * compiles a small JRXML and checks that DesignPreview fills it and places a viewer in a panel.
 */
package com.dordatix.desktop.print.design.barcode;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dordatix.desktop.print.design.uis.Design_Barcode;
import com.dordatix.desktop.print.design.utils.JasperCompiler;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRTableModelDataSource;
import net.sf.jasperreports.swing.JRViewer;

import org.junit.jupiter.api.Test;

class PreviewTest {

    /**
     * Depth-first search of the component tree that returns the first match in child order, or
     * null. A null text matches any component of the type. Otherwise only a JButton or JLabel
     * whose text is equal can match, because other components are compared against null.
     */
    static <T extends Component> T find(Container c, Class<T> type, String text) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child) && (text == null || text.equals(child instanceof JButton ? ((JButton) child).getText()
                    : child instanceof JLabel ? ((JLabel) child).getText() : null))) {
                return type.cast(child);
            }
            T found = child instanceof Container ? find((Container) child, type, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    void designBarcodeBuildsCompilesAndPreviewsTheTable() throws Exception {
        // Puts the shared example design in the working folder, where JrxmlBuilderTest.build also
        // writes the design the builder reads.
        Files.copy(Path.of("../../design.txt"), Path.of("design.txt"), StandardCopyOption.REPLACE_EXISTING);
        // Removing the old output means that the fill at the end of the test can only succeed on a
        // file compiled during this run.
        Files.deleteIfExists(Path.of("info/print/label.jasper"));
        DefaultTableModel rows = new DefaultTableModel(new Object[][] { { "A100", "Soap", "25.00" } },
                new Object[] { "ITEM_CODE", "ITEM_NAME", "PRICE" });
        Design_Barcode frame = new Design_Barcode("label.jasper", new HashMap<>(Map.of("TITLE", "LABELS")), new JTable(rows));
        new JDesktopPane().add(frame);
        frame.setVisible(true);

        JButton preview = find(frame, JButton.class, "LOAD PREVIEW");
        // A copy-on-write list is used because the listener may add entries on another thread
        // while the test thread reads the list.
        List<Boolean> onEventThread = new CopyOnWriteArrayList<>();
        preview.addPropertyChangeListener("enabled", e -> onEventThread.add(SwingUtilities.isEventDispatchThread()));
        preview.doClick();
        // The loop polls every 100 ms for at most 60 seconds. It waits for both the viewer and the
        // re-enabled button, so the assertions below run after the preview work has finished.
        long end = System.currentTimeMillis() + 60000;
        while ((find(frame, JRViewer.class, null) == null || !preview.isEnabled()) && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        assertNotNull(find(frame, JRViewer.class, null));
        // Exactly two entries are expected: enabled going to false and then back to true. Both
        // changes must happen on the event dispatch thread.
        assertEquals(List.of(true, true), onEventThread);
        // The report is filled again directly from the same rows. A row priced 25.00 must print as
        // "Rs. 25.00".
        JasperPrint print = JasperFillManager.fillReport("info/print/label.jasper", new HashMap<>(), new JRTableModelDataSource(rows));
        assertTrue(print.getPages().get(0).getElements().stream()
                .anyMatch(e -> e instanceof JRPrintText && "Rs. 25.00".equals(((JRPrintText) e).getFullText())));

        JLabel close = find(frame, JLabel.class, "[x]");
        // The close control is a label, not a button, so every mouse listener is called directly
        // with a one-click event.
        for (MouseListener l : close.getMouseListeners()) {
            l.mouseClicked(new MouseEvent(close, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
        }
        assertTrue(frame.isClosed());
    }

    @Test
    void loadPreviewFillsFromTheParametersAlone() throws Exception {
        // A minimal report with one String parameter and one text field that reads it, with no
        // fields and no data source.
        Files.writeString(Path.of("param.jrxml"), "<jasperReport xmlns=\"http://jasperreports.sourceforge.net/jasperreports\" name=\"p\" "
                + "pageWidth=\"200\" pageHeight=\"100\" columnWidth=\"200\" leftMargin=\"0\" rightMargin=\"0\" topMargin=\"0\" bottomMargin=\"0\">"
                + "<parameter name=\"NAME\" class=\"java.lang.String\"/><detail><band height=\"20\"><textField>"
                + "<reportElement x=\"0\" y=\"0\" width=\"200\" height=\"20\"/><textFieldExpression><![CDATA[\"Hello \" + $P{NAME}]]>"
                + "</textFieldExpression></textField></band></detail></jasperReport>");
        new JasperCompiler().compile("param.jrxml", "compiled/param.jasper");
        JPanel panel = new JPanel(new java.awt.GridBagLayout());
        DesignPreview preview = new DesignPreview("compiled/param.jasper", new HashMap<>(Map.of("NAME", "Anu")));
        preview.loadPreview(panel);
        // The viewer must be the panel's first child, added by loadPreview.
        assertEquals(JRViewer.class, panel.getComponent(0).getClass());
        // "Hello Anu" shows that the NAME value from the parameter map reached the fill.
        assertEquals("Hello Anu", ((JRPrintText) preview.jasperPrint.getPages().get(0).getElements().get(0)).getFullText());
    }
}
