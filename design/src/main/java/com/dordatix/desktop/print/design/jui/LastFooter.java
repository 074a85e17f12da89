/*
 * Wraps the inherited Band build step for one section, passing the same name for the design
 * section and the band element it becomes.
 */
package com.dordatix.desktop.print.design.jui;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The [lastPageFooter] section as the report's lastPageFooter band.
 */
public class LastFooter extends Band {

    public LastFooter(List<String> lines, Document document) {
        super(lines, document);
    }

    public Element getLastFooter() {
        return build("lastPageFooter", "lastPageFooter");
    }
}
