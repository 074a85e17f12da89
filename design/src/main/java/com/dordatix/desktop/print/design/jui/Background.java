package com.dordatix.desktop.print.design.jui;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The [background] section as the report's background band.
 */
public class Background extends Band {

    public Background(List<String> lines, Document document) {
        super(lines, document);
    }

    public Element getBackground() {
        return build("background", "background");
    }
}
