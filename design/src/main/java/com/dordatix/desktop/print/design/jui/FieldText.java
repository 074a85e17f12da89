/*
 * Builds a text field element from one JSON layout entry and fills any gaps with defaults:
 * position 0,0, a size that covers the printable area, Arial at size 7, left aligned, not bold.
 * The displayed value comes from JValueMaker with $F as the value type. Names in braces therefore
 * become field references, optionally wrapped in a decimal or date formatter.
 */
package com.dordatix.desktop.print.design.jui;

import com.dordatix.desktop.print.design.utils.JValues;

import org.json.JSONObject;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class FieldText {

    JSONObject json;
    Document docs;

    public FieldText(JSONObject json, Document docs) {
        this.json = json;
        this.docs = docs;

    }

    public Element getElement() {
        int x = json.has("x") ? json.getInt("x") : 0;
        int y = json.has("y") ? json.getInt("y") : 0;
        // FULL_WIDTH and FULL_HEIGHT are the static values that Page.buildPage computes, so the
        // page must be built first; with Page's defaults they are 555 and 802.
        int w = json.has("width") ? json.getInt("width") : JValues.FULL_WIDTH;
        int h = json.has("height") ? json.getInt("height") : JValues.FULL_HEIGHT;
        String val = json.has("value") ? json.getString("value") : "";

        String font = json.has("font") ? json.getString("font") : "Arial";
        // Bold is on only when the value, upper-cased, equals Y, so both y and Y enable it and
        // anything else leaves it off.
        String bold = json.has("bold") ? json.getString("bold").toUpperCase() : "N";
        float size = json.has("size") ? json.getFloat("size") : 7;
        String align = json.has("align") ? json.getString("align") : "Left";
        String decimal = json.has("decimal") ? json.getString("decimal") : "";
        String date = json.has("date") ? json.getString("date") : "";
        String rotate = json.has("rotation") ? json.getString("rotation") : "";

        Element textfield = docs.createElement("textField");
        Element rptElement = docs.createElement("reportElement");
        Element txtElement = docs.createElement("textElement");
        Element txtExpression = docs.createElement("textFieldExpression");

        rptElement.setAttribute("x", String.valueOf(x));
        rptElement.setAttribute("y", String.valueOf(y));
        rptElement.setAttribute("width", String.valueOf(w));
        rptElement.setAttribute("height", String.valueOf(h));

        Element rptElementWidthProperty = docs.createElement("property");
        Element rptElementHeightProperty = docs.createElement("property");

        rptElementWidthProperty.setAttribute("name", "com.jaspersoft.studio.unit.width");
        rptElementWidthProperty.setAttribute("value", "pixel");

        rptElementHeightProperty.setAttribute("name", "com.jaspersoft.studio.unit.height");
        rptElementHeightProperty.setAttribute("value", "pixel");

        rptElement.appendChild(rptElementWidthProperty);
        rptElement.appendChild(rptElementHeightProperty);

        txtElement.setAttribute("textAlignment", align);
        txtElement.setAttribute("verticalAlignment", "Middle");

        // rotation is written only when given, so by default the attribute is left out rather than
        // written as an empty value.
        if (!rotate.isEmpty()) {
            txtElement.setAttribute("rotation", rotate);
        }

        Element fonts = docs.createElement("font");
        fonts.setAttribute("fontName", font);
        // The size is a float, so the default 7 is written as 7.0.
        fonts.setAttribute("size", String.valueOf(size));
        fonts.setAttribute("isBold", bold.equals("Y") ? "true" : "false");
        txtElement.appendChild(fonts);

        // If both decimal and date are given, only the decimal format is applied.
        String value = new JValueMaker(val).setValueType("$F").setFormatter(decimal, date).buildCData();
        CDATASection cData = docs.createCDATASection(value);

        txtExpression.appendChild(cData);

        textfield.appendChild(rptElement);
        textfield.appendChild(txtElement);
        textfield.appendChild(txtExpression);

        return textfield;
    }

}
