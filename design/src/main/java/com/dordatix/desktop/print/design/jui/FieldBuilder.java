package com.dordatix.desktop.print.design.jui;

import java.util.List;

import org.w3c.dom.Document;

/**
 * Builds field declarations from the "fields" section, with the type words of ParamBuilder.
 */
public class FieldBuilder extends ParamBuilder {

    public FieldBuilder(List<String> lines, Document document) {
        super(lines, document);
        section = "fields";
        element = "field";
    }
}
