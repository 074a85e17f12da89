/*
 * Turns one JSON description of a parameter text box into a report textField DOM element shaped
 * like the sample below. The element is created in the given Document but not attached to it, so
 * the caller must append the returned element. Each missing JSON key falls back to a default. The
 * value text and its decimal and date formats go through JValueMaker with the "$P" value type to
 * form the CDATA expression.
 */
package com.dordatix.desktop.print.design.jui;

import org.json.JSONObject;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

// <textField>
//	<reportElement x="15" y="0" width="100" height="30" uuid="be642242-5153-4e6a-b096-5a1d92f1aa3e">
//		<property name="com.jaspersoft.studio.unit.width" value="pixel"/>
//		<property name="com.jaspersoft.studio.unit.height" value="pixel"/>
//	</reportElement>
//	<textElement textAlignment="Center" verticalAlignment="Middle">
//		<font fontName="Arial" size="12" isBold="true"/>
//	</textElement>
//	<textFieldExpression><![CDATA[$P{Name}+$P{age}]]></textFieldExpression>
//</textField>
public class ParamText {
  JSONObject json;
  Document docs;

  public ParamText(JSONObject json, Document docs) {
    this.json = json;
    this.docs = docs;
  }

  public Element getElement() {
    // Missing position and size keys become 0. A present but non-numeric value makes org.json
    // throw a JSONException instead of defaulting.
    int x = json.has("x") ? json.getInt("x") : 0;
    int y = json.has("y") ? json.getInt("y") : 0;
    int w = json.has("width") ? json.getInt("width") : 0;
    int h = json.has("height") ? json.getInt("height") : 0;
    String val = json.has("value") ? json.getString("value") : "";
    String font = json.has("font") ? json.getString("font") : "Arial";
    // Only the exact string "Y" later yields isBold="true"; "y", "yes" or a missing key all give
    // "false".
    String bold = json.has("bold") ? json.getString("bold") : "N";
    // Size is a float, so String.valueOf writes the default 7 as "7.0" in the font attribute.
    float size = json.has("size") ? json.getFloat("size") : 7;
    String align = json.has("align") ? json.getString("align") : "Left";
    // These two keys are not written as attributes. They reach the expression only through
    // setFormatter, and an absent key passes an empty string.
    String decimal = json.has("decimal") ? json.getString("decimal") : "";
    String date = json.has("date") ? json.getString("date") : ""; // custom properties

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
    txtElement.setAttribute("verticalAlignment", "Middle");
    Element fonts = docs.createElement("font");
    fonts.setAttribute("fontName", font);
    fonts.setAttribute("size", String.valueOf(size));
    fonts.setAttribute("isBold", bold.equals("Y") ? "true" : "false");
    txtElement.appendChild(fonts);

    String cValue = new JValueMaker(val).setValueType("$P").setFormatter(decimal, date).buildCData();
    CDATASection cData = docs.createCDATASection(cValue);

    txtExpression.appendChild(cData);

    // Children are appended in the order reportElement, textElement, textFieldExpression, matching
    // the sample layout above.
    textfield.appendChild(rptElement);
    textfield.appendChild(txtElement);
    textfield.appendChild(txtExpression);

    return textfield;
  }
}
