/*
 * Serialises a whole DOM document to a file with a Transformer that has no stylesheet. UTF-8 and
 * indentation are set before the single transform call. A TransformerException is printed to
 * standard output and not rethrown, so writeFile returns normally in either case.
 */
package com.dordatix.desktop.print.design.utils;

import java.io.File;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

/**
 * Writes a DOM document to a file as indented UTF-8 XML.
 */
public class XMLWriter {

    Document document;

    public XMLWriter(Document document) {
        this.document = document;
    }

    public void writeFile(String fileName) {
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            // The output properties must be set before transform, because they only affect output
            // written after they are set.
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.transform(new DOMSource(document), new StreamResult(new File(fileName)));
        } catch (TransformerException ex) {
            System.out.println("Error: " + ex.toString());
        }
    }
}
