/*
 * Builds a Code 128 barcode component for a report band from one JSON layout entry. It places the
 * barcode by x, y, width and height, using 0 for any that is absent, and prints the value as a
 * field expression.
 */
package com.dordatix.desktop.print.design.jui;

import java.util.UUID;

import org.json.JSONObject;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class BarCode {

    JSONObject json;
    Document docs;

    public BarCode(JSONObject json, Document docs) {
        this.json = json;
        this.docs = docs;
    }

    public Element getBarcode() {

        int x = json.has("x") ? json.getInt("x") : 0;
        int y = json.has("y") ? json.getInt("y") : 0;
        int w = json.has("width") ? json.getInt("width") : 0;
        int h = json.has("height") ? json.getInt("height") : 0;
        String val = json.has("value") ? json.getString("value") : "";

        Element component = docs.createElement("componentElement");
        Element rptElement = docs.createElement("reportElement");
        Element code128 = docs.createElement("jr:Code128");
        Element codeExp = docs.createElement("jr:codeExpression");

        rptElement.setAttribute("x", "" + x);
        rptElement.setAttribute("y", "" + y);
        rptElement.setAttribute("width", "" + w);
        rptElement.setAttribute("height", "" + h);
        rptElement.setAttribute("positionType", "Float");
        rptElement.setAttribute("uuid", UUID.randomUUID().toString());
        // Points at the barcode style that Page declares; Float lets the element move down when
        // elements above it stretch.
        rptElement.setAttribute("style", "barcode");

        // The jr prefix is declared on this element itself so that the jr: tags resolve once the
        // document is written.
        code128.setAttribute("xmlns:jr", "http://jasperreports.sourceforge.net/jasperreports/components");
        code128.setAttribute("xsi:schemaLocation", "http://jasperreports.sourceforge.net/jasperreports/components http://jasperreports.sourceforge.net/xsd/components.xsd");
        // The value is appended right after $F, so a value of {sku} gives the expression $F{sku}.
        CDATASection cData = docs.createCDATASection("$F" + val);
        codeExp.appendChild(cData);
        code128.appendChild(codeExp);

        component.appendChild(rptElement);
        component.appendChild(code128);

        return component;
    }
}
