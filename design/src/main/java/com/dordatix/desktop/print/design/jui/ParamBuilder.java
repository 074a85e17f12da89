/*
 * Turns the parameters section of the parsed input into JRXML parameter declarations. Each key
 * becomes a parameter name, and its value is a type word that is mapped to a Java class.
 */
package com.dordatix.desktop.print.design.jui;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ParamBuilder {

    Document document;
    List<String> lines;
    // FieldBuilder reads the "fields" section into field elements the same way.
    String section = "parameters";
    String element = "parameter";

    public ParamBuilder(List<String> lines, Document document) {
        this.lines = lines;
        this.document = document;
    }

    public List<Element> getParams() {

        DslParser dsl = new DslParser(lines);

        JSONObject root = dsl.getBandAttrs(section);
        JSONObject json = root.getJSONObject(section);

        // The component list can appear in the parsed section but is not a parameter, so it is
        // dropped before the keys are read.
        json.remove("component");

        Set<String> keys = json.keySet();
        // Elements follow the JSONObject's key order, which need not match the order in the input.
        List<String> plist = new ArrayList<>(keys);
        List<Element> elist = new ArrayList<>();

        for (int i = 0; i < plist.size(); i++) {
            String key = plist.get(i);
            String cls = className(json.getString(key));

            Element els = document.createElement(element);
            els.setAttribute("name", key);
            els.setAttribute("class", cls);
            elist.add(els);
        }

        return elist;
    }

    /**
     * The Java class of a type word; VarBuilder uses it too.
     */
    static String className(String val) {
        // Any other type word, including an unknown one, falls back to java.lang.String; for
        // example, decimal maps to java.lang.Double and number maps to java.lang.Integer.
        String cls = "java.lang.String";

        if (val.equals("text")) {
            cls = "java.lang.String";
        }

        if (val.equals("number")) {
            cls = "java.lang.Integer";
        }

        if (val.equals("decimal")) {
            cls = "java.lang.Double";
        }

        if (val.equals("bigdecimal")) {
            cls = "java.math.BigDecimal";
        }

        return cls;
    }
}
