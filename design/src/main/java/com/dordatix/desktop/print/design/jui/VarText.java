/*
 * Builds one report textField element from a JSON description, using the JSON object and Document
 * given to the constructor. getElement reads layout, font and format keys with defaults, creates
 * every node from the shared Document, and has JValueMaker build the text expression.
 */
package com.dordatix.desktop.print.design.jui;

import org.json.JSONObject;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class VarText {
  JSONObject json;
  Document docs;

  public VarText(JSONObject json, Document docs) {
    this.json = json;
    this.docs = docs;
  }

  /**
   * Same as ParamText, except the value is referenced as a report variable ("$V") instead of a
   * parameter. It takes the same decimal and date format hints.
   */
  public Element getElement() {

    // A missing key falls back to its default, so an empty object still gives a full element at
    // 0,0 with zero size. A key that is present with the wrong type makes the JSONObject getter
    // throw.
    int x = json.has("x") ? json.getInt("x") : 0;
    int y = json.has("y") ? json.getInt("y") : 0;
    int w = json.has("width") ? json.getInt("width") : 0;
    int h = json.has("height") ? json.getInt("height") : 0;
    String val = json.has("value") ? json.getString("value") : "";
    String font = json.has("font") ? json.getString("font") : "Arial";
    // Only the exact string "Y" turns bold on.
    String bold = json.has("bold") ? json.getString("bold") : "N";
    // The float default 7 is written as "7.0".
    float size = json.has("size") ? json.getFloat("size") : 7;
    String align = json.has("align") ? json.getString("align") : "Left";
    String decimal = json.has("decimal") ? json.getString("decimal") : "";
    String date = json.has("date") ? json.getString("date") : "";  // Custom properties

    // Every node comes from docs, so appending the result into another Document would first need
    // importNode or adoptNode.
    Element textfield = docs.createElement("textField");
    Element rptElement = docs.createElement("reportElement");
    Element txtElement = docs.createElement("textElement");
    Element txtExpression = docs.createElement("textFieldExpression");

    // report element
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

    // text element
    txtElement.setAttribute("textAlignment", align);
    // Vertical alignment is always Middle; only the horizontal alignment comes from the JSON.
    txtElement.setAttribute("verticalAlignment", "Middle");
    Element fonts = docs.createElement("font");
    fonts.setAttribute("fontName", font);
    fonts.setAttribute("size", String.valueOf(size));
    fonts.setAttribute("isBold", bold.equals("Y") ? "true" : "false");
    txtElement.appendChild(fonts);

    // "$V" is the only difference from the ParamText expression.
    String cValue = new JValueMaker(val).setValueType("$V").setFormatter(decimal, date).buildCData();
    // The CDATA section keeps quotes or angle brackets in the expression from being escaped.
    CDATASection cData = docs.createCDATASection(cValue);

    txtExpression.appendChild(cData);

    // The children keep the reportElement, textElement, expression order of the ParamText sample.
    textfield.appendChild(rptElement);
    textfield.appendChild(txtElement);
    textfield.appendChild(txtExpression);

    return textfield;
  }
}
