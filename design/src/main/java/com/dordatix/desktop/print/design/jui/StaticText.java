/*
 * Turns one JSON description of a fixed label into a report staticText DOM element shaped like the
 * sample below. It uses a text child instead of an expression, so the value is printed as written
 * rather than evaluated. Missing keys take the same defaults as the parameter and script text
 * builders. The element is created in the given Document but returned unattached.
 */
package com.dordatix.desktop.print.design.jui;

import org.json.JSONObject;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

//<staticText>
//<reportElement x="15" y="0" width="100" height="30" uuid="be642242-5153-4e6a-b096-5a1d92f1aa3e">
//	<property name="com.jaspersoft.studio.unit.width" value="pixel"/>
//	<property name="com.jaspersoft.studio.unit.height" value="pixel"/>
//</reportElement>
//<textElement textAlignment="Center" verticalAlignment="Middle">
//	<font fontName="Arial" size="12" isBold="true"/>
//</textElement>
//<text><![CDATA[$P{Name}+$P{age}]]></text>
//</staticText>

public class StaticText {
  JSONObject json;
  Document docs;

  public StaticText(JSONObject json, Document docs) {
    this.json = json;
    this.docs = docs;
  }

  public Element getElement() {

    int x = json.has("x") ? json.getInt("x") : 0;
    int y = json.has("y") ? json.getInt("y") : 0;
    int w = json.has("width") ? json.getInt("width") : 0;
    int h = json.has("height") ? json.getInt("height") : 0;
    // Every brace is removed, not just an outer pair: "{Total {x}}" becomes "Total x". A template
    // written for the other builders therefore prints its bare text here.
    String val = json.has("value") ? json.getString("value").replace("{", "").replace("}", "") : "";
    String font = json.has("font") ? json.getString("font") : "Arial";
    // Only "Y" turns bold on. Size is a float, so the default is written as "7.0".
    String bold = json.has("bold") ? json.getString("bold") : "N";
    float size = json.has("size") ? json.getFloat("size") : 7;
    String align = json.has("align") ? json.getString("align") : "Left";

    Element sText = docs.createElement("staticText");
    Element rptElement = docs.createElement("reportElement");
    Element txtElement = docs.createElement("textElement");
    Element text = docs.createElement("text");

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

    // CDATA keeps characters such as < and & in the label from being parsed as markup.
    CDATASection cData = docs.createCDATASection(val);
    text.appendChild(cData);

    // The child order reportElement, textElement, text follows the sample above.
    sText.appendChild(rptElement);
    sText.appendChild(txtElement);
    sText.appendChild(text);

    return sText;
  }

}
