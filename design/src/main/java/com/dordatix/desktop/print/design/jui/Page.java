/*
 * Builds the jasperReport root element from the page section of the parsed input. It also
 * publishes the page geometry as static JValues fields that other element builders read later.
 * buildPage must be called before getPage. It reads width, height, margin and unit, converts
 * millimetres to points when asked and derives the printable area. It then creates the root and
 * appends the barcode style and three scriptlet declarations.
 */
package com.dordatix.desktop.print.design.jui;

import com.dordatix.desktop.print.design.utils.JValues;

import java.util.List;
import java.util.UUID;

import org.json.JSONObject;
import org.krysalis.barcode4j.tools.UnitConv;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Page {

    List<String> input;

    JSONObject json;
    Document document;
    Element rootElement;

    public Page(List<String> input, Document document) {
        this.input = input;
        this.document = document;
    }

    public void buildPage() {
        DslParser parser = new DslParser(input);
        // Only the page object of the parsed band is used; missing keys fall back to the defaults
        // below.
        json = parser.getBandAttrs("page").getJSONObject("page");

        System.out.println("page width: " + json.optString("width"));
        System.out.println("page height: " + json.optString("height"));

        // Values are read as strings and parsed with Integer.parseInt, so a decimal or non-numeric
        // entry throws NumberFormatException out of buildPage.
        JValues.PAGE_WIDTH = json.has("width") ? Integer.parseInt(json.getString("width")) : 595;
        JValues.PAGE_HEIGHT = json.has("height") ? Integer.parseInt(json.getString("height")) : 842;
        JValues.PAGE_MARGIN = json.has("margin") ? Integer.parseInt(json.getString("margin")) : 20;
        unit =  json.has("unit") ? json.getString("unit") : "pixel";
        
        
         // Only the unit mm triggers conversion; any other unit leaves the numbers as given. For
         // example, a width of 210 mm becomes 595.27 points, cut to 595 by the int cast.
         if (unit.equals("mm")) {

            JValues.PAGE_WIDTH = (int) UnitConv.mm2pt(JValues.PAGE_WIDTH);
            JValues.PAGE_HEIGHT = (int) UnitConv.mm2pt(JValues.PAGE_HEIGHT);
            JValues.PAGE_MARGIN = (int) UnitConv.mm2pt(JValues.PAGE_MARGIN);

        }
        
        // One margin is used on all four sides, so the printable area loses it twice per axis:
        // with the defaults, 595 - 2*20 = 555 and 842 - 2*20 = 802.
        JValues.FULL_WIDTH = JValues.PAGE_WIDTH - (JValues.PAGE_MARGIN * 2);
        JValues.FULL_HEIGHT = JValues.PAGE_HEIGHT - (JValues.PAGE_MARGIN * 2);

        // createPage must run before setStyles and setScriptlet, since both append to rootElement.
        createPage();
        // Styles are appended before scriptlets because the JRXML schema lists style elements
        // ahead of scriptlet elements, and both must precede the parameters that JrxmlBuilder adds
        // later.
        setStyles();
        setScriptlet();
    }

    public void createPage() {
        rootElement = document.createElement("jasperReport");
        rootElement.setAttribute("xmlns", "http://jasperreports.sourceforge.net/jasperreports");
        rootElement.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
        rootElement.setAttribute("xsi:schemaLocation", "http://jasperreports.sourceforge.net/jasperreports http://jasperreports.sourceforge.net/xsd/jasperreport.xsd");

        rootElement.setAttribute("name", "barcode");
        rootElement.setAttribute("whenNoDataType", "BlankPage");
        rootElement.setAttribute("pageWidth", "" + JValues.PAGE_WIDTH);
        rootElement.setAttribute("pageHeight", "" + JValues.PAGE_HEIGHT);
        // The single column spans the whole printable width.
        rootElement.setAttribute("columnWidth", "" + JValues.FULL_WIDTH);

        rootElement.setAttribute("leftMargin", "" + JValues.PAGE_MARGIN);
        rootElement.setAttribute("rightMargin", "" + JValues.PAGE_MARGIN);
        rootElement.setAttribute("topMargin", "" + JValues.PAGE_MARGIN);
        rootElement.setAttribute("bottomMargin", "" + JValues.PAGE_MARGIN);
        rootElement.setAttribute("uuid", UUID.randomUUID().toString());
    }

    private void setScriptlet() {
        Element script1 = document.createElement("scriptlet");
        Element script2 = document.createElement("scriptlet");
        Element script3 = document.createElement("scriptlet");
        script1.setAttribute("name", "SCRIPT");
        script1.setAttribute("class", "com.dordatix.desktop.print.scripts.Scriptlets");
        script2.setAttribute("name", "COMPANY");
        script2.setAttribute("class", "com.dordatix.desktop.print.scripts.Company");
        script3.setAttribute("name", "PARAM");
        script3.setAttribute("class", "com.dordatix.desktop.print.scripts.ParamReader");
            
        rootElement.appendChild(script1);
        rootElement.appendChild(script2);
        rootElement.appendChild(script3);
    }

    private void setStyles() {

        Element style = document.createElement("style");
        style.setAttribute("name", "barcode");
        style.setAttribute("fontName", "Helvetica");
        // BarCode's reportElement refers to this style by the name barcode.
        style.setAttribute("fontSize", "1");
        style.setAttribute("hAlign", "Center");
        style.setAttribute("vAlign", "Middle");
        rootElement.appendChild(style);

    }

    /**
     * Returns null until buildPage or createPage has run.
     */
    public Element getPage() {
        return rootElement;
    }

    String unit = "pixel";
}
