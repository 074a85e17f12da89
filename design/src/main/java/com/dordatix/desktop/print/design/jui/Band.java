package com.dordatix.desktop.print.design.jui;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A band section of the design, built by BandBuilder; null when the design has no such section.
 */
abstract class Band {

    List<String> lines;
    Document document;

    Band(List<String> lines, Document document) {
        this.lines = lines;
        this.document = document;
    }

    Element build(String name, String bandName) {
        DslParser parser = new DslParser(lines);
        if (!parser.hasSection(name)) {
            return null;
        }
        return new BandBuilder(document, parser.getBandAttrs(name)).build(name, bandName);
    }
}
