/*
 * Builds a solid black line element from one JSON layout entry. It is placed by x and y, which
 * default to 0, and its width and height default to 1.
 */
package com.dordatix.desktop.print.design.jui;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Lines {

    JSONObject json;
    Document docs;

    public Lines(JSONObject json, Document docs) {
        this.json = json;
        this.docs = docs;
    }

    public Element getElement() {
        int x = json.has("x") ? json.getInt("x") : 0;
        int y = json.has("y") ? json.getInt("y") : 0;
        int w = json.has("width") ? json.getInt("width") : 1;
        int h = json.has("height") ? json.getInt("height") : 1;
        // size is kept as a string and written unchanged as the pen's lineWidth; it is 1 when
        // absent.
        String size = json.has("size") ? json.getString("size") : "1";

        Element line = docs.createElement("line");
        Element rptElement = docs.createElement("reportElement");
        Element grphElement = docs.createElement("graphicElement");
        Element pen = docs.createElement("pen");

        rptElement.setAttribute("x", String.valueOf(x));
        rptElement.setAttribute("y", String.valueOf(y));
        rptElement.setAttribute("width", String.valueOf(w));
        rptElement.setAttribute("height", String.valueOf(h));

        Element rptElementYProperty = docs.createElement("property");
        rptElementYProperty.setAttribute("name", "com.jaspersoft.studio.unit.y");
        rptElementYProperty.setAttribute("value", "pixel");

        pen.setAttribute("lineWidth", size);
        pen.setAttribute("lineStyle", "Solid");
        pen.setAttribute("lineColor", "#000000");

        // The pen sits inside graphicElement, which follows reportElement inside the line element.
        grphElement.appendChild(pen);
        line.appendChild(rptElement);
        line.appendChild(grphElement);

        return line;
    }
}
