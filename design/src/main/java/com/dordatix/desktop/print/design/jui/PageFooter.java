package com.dordatix.desktop.print.design.jui;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The [pageFooter] section as the report's pageFooter band.
 */
public class PageFooter extends Band {

    public PageFooter(List<String> lines, Document document) {
        super(lines, document);
    }

    public Element getFooter() {
        return build("pageFooter", "pageFooter");
    }
}
