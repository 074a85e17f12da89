package com.dordatix.desktop.print.design.jui;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The [detail] section as the report's detail band.
 */
public class Details extends Band {

    public Details(List<String> lines, Document document) {
        super(lines, document);
    }

    public Element getDetail() {
        return build("detail", "detail");
    }
}
