/*
 * Builds a report textField DOM element from a JSON description whose value is a braced script
 * template. Quoted literals and COMPANY keys are turned into a concatenated expression inside
 * CDATA. getElement reads the layout and font keys with defaults, then hands the trimmed value to
 * getScriptValue, and any value the parser rejects yields an empty expression. The element is
 * created in the given Document but returned unattached.
 */
package com.dordatix.desktop.print.design.jui;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ScriptText {
  JSONObject json;
  Document docs;

  public ScriptText(JSONObject json, Document docs) {
    this.json = json;
    this.docs = docs;
  }

  public Element getElement() {
    int x = json.has("x") ? json.getInt("x") : 0;
    int y = json.has("y") ? json.getInt("y") : 0;
    int w = json.has("width") ? json.getInt("width") : 0;
    int h = json.has("height") ? json.getInt("height") : 0;
    // Trimming lets the outer brace check in getScriptValue succeed even when the text has leading
    // or trailing spaces.
    String val = json.has("value") ? json.getString("value").trim() : "";
    String font = json.has("font") ? json.getString("font") : "Arial";
    String bold = json.has("bold") ? json.getString("bold") : "N";
    float size = json.has("size") ? json.getFloat("size") : 7;
    String align = json.has("align") ? json.getString("align") : "Left";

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

    String value = getScriptValue(val);

    CDATASection cData = docs.createCDATASection(value);

    txtExpression.appendChild(cData);

    textfield.appendChild(rptElement);
    textfield.appendChild(txtElement);
    textfield.appendChild(txtExpression);

    return textfield;
  }

  /**
   * Example: {"Tel: "{COMPANY.phone}} loses its outer braces. The regex then finds the quoted
   * "Tel: " and the braced COMPANY.phone, giving "Tel: " + $P{SCRIPT_SCRIPTLET}.company("phone").
   */
  private String getScriptValue(String value) {
    String content = "";
    // A value with no dot anywhere cannot hold a COMPANY key, so it returns an empty expression at
    // once.
    if (!value.contains(".")) {
      return "";
    }
    // Only text wrapped in an outer pair of braces is parsed. Otherwise content stays empty and
    // the next check returns an empty string.
    if (value.startsWith("{") && value.endsWith("}")) {
      content = value.substring(1, value.length() - 1);
    }

    if (content.isEmpty()) {
      return "";
    }
    // Group 1 captures text between double quotes and group 2 captures text between braces.
    // Characters outside both, such as spaces or plus signs, are skipped by find.
    String regex = "\"([^\"]+)\"|\\{([^}]+)\\}";
    Pattern pattern = Pattern.compile(regex);
    Matcher matcher = pattern.matcher(content);
    StringBuilder output = new StringBuilder();

    boolean first = true;

    while (matcher.find()) {
      // The first match gets no separator; every later match, whichever group it came from, is
      // preceded by " + ".
      if (!first)
        output.append(" + ");
      if (matcher.group(1) != null) {
        // String within double quotes
        output.append("\"").append(matcher.group(1)).append("\"");
      } else if (matcher.group(2) != null) {
        // String within curly brackets
        String reference = matcher.group(2);
        // Splits on every dot, but only kv[0] and kv[1] are used, so COMPANY.a.b calls
        // company("a").
        String[] kv = reference.split("\\.");
        // A braced key with the COMPANY prefix becomes the company call, joined to the quoted
        // pieces around it.
        if (kv[0].equals("COMPANY")) {
          output.append("$P{SCRIPT_SCRIPTLET}.company(\"").append(kv[1]).append("\")");
        }
      }
      first = false;
    }
    return output.toString();
  }
}
