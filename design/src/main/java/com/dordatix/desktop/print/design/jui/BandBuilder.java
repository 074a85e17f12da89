/*
 * Turns one named section of a parsed JSON layout into a JasperReports band. The section object
 * supplies the band's height and split type. Each entry of its component array is passed to the
 * builder class that matches its type, and the resulting element is appended in array order. The
 * result is the band wrapped in an element named by the caller.
 */
package com.dordatix.desktop.print.design.jui;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class BandBuilder {

    Document doc;
    JSONObject json;

    public BandBuilder(Document docs, JSONObject json) {
        this.doc = docs;
        this.json = json;
    }

    /**
     * name selects the JSON object to read and bandName becomes the wrapper tag; for example,
     * build("detail", "detail") yields a detail element holding one band with the height, split
     * type and component children.
     */
    public Element build(String name, String bandName) {

        String splitType = "Stretch";
        Element section = doc.createElement(bandName);
        Element band = doc.createElement("band");

        JSONObject j = json.getJSONObject(name);
        // A missing height gives a band of height 0, and a missing split gives Stretch.
        band.setAttribute("height", j.has("height") ? j.getString("height") : "0");
        band.setAttribute("splitType", j.has("split") ? j.getString("split") : splitType);

        JSONArray arr = j.getJSONArray("component");

        for (int i = 0; i < arr.length(); i++) {
            JSONObject el = arr.getJSONObject(i);

            String elType = el.getString("type");

            // A component whose type matches none of these checks is skipped without error.
            if (elType.equals("script")) {
                Element child = new ScriptText(el, doc).getElement();
                band.appendChild(child);
            }

            if (elType.equals("text")) {
                Element child = new StaticText(el, doc).getElement();
                band.appendChild(child);
            }

            if (elType.equals("param")) {
                Element child = new ParamText(el, doc).getElement();
                band.appendChild(child);
            }

            if (elType.equals("field")) {
                Element child = new FieldText(el, doc).getElement();
                band.appendChild(child);
            }

            if (elType.equals("var")) {
                Element child = new VarText(el, doc).getElement();
                band.appendChild(child);
            }

            if (elType.equals("box")) {
                Element child = new Rectangle(el, doc).getElement();
                band.appendChild(child);
            }

            if (elType.equals("line")) {
                Element child = new Lines(el, doc).getElement();
                band.appendChild(child);
            }

            if (elType.equals("barcode")) {
                Element child = new BarCode(el, doc).getBarcode();
                band.appendChild(child);
            }

        }

        section.appendChild(band);

        return section;

    }
}
