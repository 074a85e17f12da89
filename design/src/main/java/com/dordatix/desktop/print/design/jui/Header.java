package com.dordatix.desktop.print.design.jui;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The [header] section as the report's pageHeader band.
 */
public class Header extends Band {

    public Header(List<String> lines, Document document) {
        super(lines, document);
    }

    public Element getHeader() {
        return build("header", "pageHeader");
    }
}
