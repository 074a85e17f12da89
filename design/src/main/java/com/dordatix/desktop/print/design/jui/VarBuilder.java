package com.dordatix.desktop.print.design.jui;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Builds variables from the "variables" section. Each line is "NAME = type calculation template":
 * the type word as in ParamBuilder, a JasperReports calculation (Sum, Count, ...) and a template
 * that JValueMaker turns into field references, for example TOTAL = decimal Sum {{PRICE}}.
 */
public class VarBuilder {

    Document document;
    List<String> lines;

    public VarBuilder(List<String> lines, Document document) {
        this.lines = lines;
        this.document = document;
    }

    public List<Element> getVariables() {
        JSONObject json = new DslParser(lines).getBandAttrs("variables").getJSONObject("variables");
        json.remove("component");

        List<Element> elist = new ArrayList<>();
        for (String name : json.keySet()) {
            String[] parts = json.getString(name).split("\\s+", 3);

            Element variable = document.createElement("variable");
            variable.setAttribute("name", name);
            variable.setAttribute("class", ParamBuilder.className(parts[0]));
            variable.setAttribute("calculation", parts.length > 1 ? parts[1] : "Nothing");

            if (parts.length > 2) {
                Element expression = document.createElement("variableExpression");
                expression.appendChild(document.createCDATASection(new JValueMaker(parts[2]).buildCData()));
                variable.appendChild(expression);
            }
            elist.add(variable);
        }
        return elist;
    }
}
