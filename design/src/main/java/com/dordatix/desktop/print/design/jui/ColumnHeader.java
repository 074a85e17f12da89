/*
 * Hands its lines and document to Band, whose build looks for the columnHeader section and returns
 * null when it is absent.
 */
package com.dordatix.desktop.print.design.jui;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The [columnHeader] section as the report's columnHeader band.
 */
public class ColumnHeader extends Band {

    public ColumnHeader(List<String> lines, Document document) {
        super(lines, document);
    }

    public Element getColumnHeader() {
        return build("columnHeader", "columnHeader");
    }
}
