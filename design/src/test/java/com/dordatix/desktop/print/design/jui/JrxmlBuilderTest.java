/*
 * Checks the design-to-JRXML path. build writes design text to design.txt, runs JrxmlBuilder and
 * parses the design.jrxml it writes into the working folder. The tests cover the full example
 * design through compile, fill and render. They also cover absent sections with page defaults, the
 * line parser, and the expressions made from value templates.
 */
package com.dordatix.desktop.print.design.jui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dordatix.desktop.print.design.utils.JValues;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.table.DefaultTableModel;
import javax.xml.parsers.DocumentBuilderFactory;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintImage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.data.JRTableModelDataSource;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

class JrxmlBuilderTest {

    /**
     * The tests share design.txt and design.jrxml in the working folder, so each call overwrites
     * the previous design's output.
     */
    static Document build(String design) throws Exception {
        Files.writeString(Path.of("design.txt"), design);
        new JrxmlBuilder().buildJrxml();
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse("design.jrxml");
    }

    /**
     * Counts matching elements at any depth of the document.
     */
    static int count(Document doc, String tag) {
        return doc.getElementsByTagName(tag).getLength();
    }

    @Test
    void theExampleDesignCompilesAndFillsWithEverySectionAndComponent() throws Exception {
        // The company name expected in the filled page below is set as a system property before
        // the build.
        System.setProperty("company.name", "ACME STORES");
        Document doc = build(Files.readString(Path.of("../../design.txt")));
        // Each tag must occur at least once. jr:Code128 is matched by its prefixed name, because a
        // default DocumentBuilderFactory is not namespace aware.
        for (String tag : List.of("parameter", "field", "variable", "background", "pageHeader", "columnHeader", "detail",
                "pageFooter", "lastPageFooter", "staticText", "rectangle", "line", "jr:Code128")) {
            assertTrue(count(doc, tag) > 0, tag);
        }
        assertEquals(5, count(doc, "textField"));  // script, param, two fields, var
        assertEquals(3, count(doc, "scriptlet"));

        // Two rows, so the texts can show values from both: Soap from the first row and Rs. 60.00
        // from the second.
        DefaultTableModel table = new DefaultTableModel(new Object[][] { { "A100", "Soap", "25.00" }, { "B200", "Rice", "60.00" } },
                new Object[] { "ITEM_CODE", "ITEM_NAME", "PRICE" });
        JasperPrint print = JasperFillManager.fillReport(JasperCompileManager.compileReport("design.jrxml"),
                new HashMap<>(Map.of("TITLE", "LABELS")), new JRTableModelDataSource(table));
        List<String> texts = new ArrayList<>();
        int images = 0;
        for (JRPrintElement e : print.getPages().get(0).getElements()) {
            if (e instanceof JRPrintText) {
                texts.add(((JRPrintText) e).getFullText());
            }
            images += e instanceof JRPrintImage ? 1 : 0;
        }
        assertTrue(texts.containsAll(List.of("ACME STORES", "LABELS", "ITEM", "Soap", "Rs. 60.00", "END OF LABELS")), texts.toString());
        // Two images on the first page, matching the two table rows.
        assertEquals(2, images);
        // the barcodes are drawn without Batik
        assertTrue(JasperPrintManager.printPageToImage(print, 0, 1f).getWidth(null) > 0);
    }

    @Test
    void absentSectionsAreLeftOutAndPageDefaultsApply() throws Exception {
        // A design with only a comment line, a blank line and a detail section. Every other
        // section must be left out of the output. The page keeps defaults of 595 by 842 with a
        // margin of 20, so the column width is 595 - 2 * 20 = 555. A single-brace value {Total}
        // becomes the literal text Total, and an unset font size gives 7.0.
        Document doc = build("# only a detail band\n\n[detail]\nheight = 20\n- text\nwidth = 50\nheight = 20\nvalue = {Total}\n");
        for (String tag : List.of("parameter", "field", "variable", "background", "pageHeader", "columnHeader", "pageFooter", "lastPageFooter")) {
            assertEquals(0, count(doc, tag), tag);
        }
        Element root = doc.getDocumentElement();
        assertEquals(List.of("595", "842", "555", "20"), List.of(root.getAttribute("pageWidth"), root.getAttribute("pageHeight"),
                root.getAttribute("columnWidth"), root.getAttribute("leftMargin")));
        assertEquals("Total", doc.getElementsByTagName("text").item(0).getTextContent());
        assertEquals("7.0", ((Element) doc.getElementsByTagName("font").item(0)).getAttribute("size"));
        // Compiling throws if the minimal output is not a valid report, so the test fails.
        JasperCompileManager.compileReport("design.jrxml");

        // a field's default size is the printable area
        Document fields = build("[page]\nunit = mm\nwidth = 210\nheight = 297\nmargin = 5\n[detail]\nheight = 800\n- field\nvalue = {{A}}\n");
        assertEquals(List.of(595, 841, 14), List.of(JValues.PAGE_WIDTH, JValues.PAGE_HEIGHT, JValues.PAGE_MARGIN));
        Element report = (Element) fields.getElementsByTagName("reportElement").item(0);
        assertEquals(List.of("567", "813"), List.of(report.getAttribute("width"), report.getAttribute("height")));
    }

    @Test
    void dslParserReadsSectionsComponentsAndValues() {
        // The '#' line is skipped, so note is absent. The value keeps everything after its first
        // '=', including the inner "a=b", with outer spaces trimmed. X sits before any component
        // of fields, so it is a section attribute.
        List<String> lines = List.of("[detail]", "height = 20", "# note = x", "", "- field", "value = {\"a=b \"{X}}  ",
                "- line", "size = 0.5", "[fields]", "X = decimal");
        JSONObject detail = new DslParser(lines).getBandAttrs("detail").getJSONObject("detail");
        assertEquals("20", detail.getString("height"));
        assertFalse(detail.has("note"));
        assertEquals("{\"a=b \"{X}}", detail.getJSONArray("component").getJSONObject(0).getString("value"));
        assertEquals("line", detail.getJSONArray("component").getJSONObject(1).getString("type"));
        assertEquals("decimal", new DslParser(lines).getBandAttrs("fields").getJSONObject("fields").getString("X"));
        // An absent section still comes back with an empty component array.
        assertEquals(0, new DslParser(lines).getBandAttrs("header").getJSONObject("header").getJSONArray("component").length());
    }

    @Test
    void valuesBecomeExpressions() throws Exception {
        // A quoted prefix and a field in braces become a string literal joined to a DecimalFormat
        // call on $F{PRICE}.
        assertEquals("\"Rs. \" + new DecimalFormat(\"0.00\").format( $F{PRICE})",
                new JValueMaker("{\"Rs. \"{PRICE}}").setFormatter("0.00", "").buildCData());
        // setValueType switches the reference to a parameter, and a date pattern gives a
        // SimpleDateFormat call.
        assertEquals("new SimpleDateFormat(\"dd-MM-yy\").format( $P{DAY})",
                new JValueMaker("{{DAY}}").setValueType("$P").setFormatter("", "dd-MM-yy").buildCData());
        // Text without braces yields an empty expression.
        assertEquals("", new JValueMaker("PRICE").buildCData());

        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        // COMPANY.address becomes a call of company("address") on the SCRIPT_SCRIPTLET parameter,
        // and the value's outer spaces are ignored.
        assertEquals("\"At \" + $P{SCRIPT_SCRIPTLET}.company(\"address\")", new ScriptText(new JSONObject().put("value", " {\"At \"{COMPANY.address}} "), doc)
                .getElement().getLastChild().getTextContent());
        // COMPANY with no key after a dot yields an empty expression.
        assertEquals("", new ScriptText(new JSONObject().put("value", "{{COMPANY}}"), doc).getElement().getLastChild().getTextContent());

        // bigdecimal maps to java.math.BigDecimal, Sum is copied as the calculation, and {{PRICE}}
        // becomes $F{PRICE}.
        Document vars = build("[variables]\nTOTAL = bigdecimal Sum {{PRICE}}\n");
        Element var = (Element) vars.getElementsByTagName("variable").item(0);
        assertEquals(List.of("TOTAL", "java.math.BigDecimal", "Sum", "$F{PRICE}"),
                List.of(var.getAttribute("name"), var.getAttribute("class"), var.getAttribute("calculation"), var.getTextContent().trim()));
    }
}
