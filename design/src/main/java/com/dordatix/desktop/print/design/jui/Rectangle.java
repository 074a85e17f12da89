/*
 * Turns one parsed box component into a JasperReports rectangle element. Position and size go into
 * reportElement, and the outline goes into a pen inside graphicElement. The element is returned
 * unattached, for the caller to place in a band.
 */
package com.dordatix.desktop.print.design.jui;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Builds a rectangle (the "box" component), drawn with a solid black pen like Lines.
 */
public class Rectangle {

    JSONObject json;
    Document docs;

    public Rectangle(JSONObject json, Document docs) {
        this.json = json;
        this.docs = docs;
    }

    public Element getElement() {
        Element rect = docs.createElement("rectangle");
        Element rptElement = docs.createElement("reportElement");
        Element grphElement = docs.createElement("graphicElement");
        Element pen = docs.createElement("pen");

        // An absent x or y becomes 0, and an absent width or height becomes 1, so a box with no
        // attributes is a 1 by 1 outline at the band's corner.
        rptElement.setAttribute("x", String.valueOf(json.has("x") ? json.getInt("x") : 0));
        rptElement.setAttribute("y", String.valueOf(json.has("y") ? json.getInt("y") : 0));
        rptElement.setAttribute("width", String.valueOf(json.has("width") ? json.getInt("width") : 1));
        rptElement.setAttribute("height", String.valueOf(json.has("height") ? json.getInt("height") : 1));
        // The box is not filled, so whatever lies under it stays visible.
        rptElement.setAttribute("mode", "Transparent");

        // The size text is copied unchanged rather than read as an int, so a value such as 0.5
        // keeps its fraction.
        pen.setAttribute("lineWidth", json.has("size") ? json.getString("size") : "1");
        pen.setAttribute("lineStyle", "Solid");
        pen.setAttribute("lineColor", "#000000");

        grphElement.appendChild(pen);
        rect.appendChild(rptElement);
        rect.appendChild(grphElement);
        return rect;
    }
}
