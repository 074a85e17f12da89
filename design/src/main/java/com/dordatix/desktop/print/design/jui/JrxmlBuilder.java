/*
 * Reads the layout description from design.txt in the working directory, assembles a complete
 * JRXML document from it and writes the result to design.jrxml. Page builds the root element first
 * and sets the shared page sizes that the element builders rely on. The parameter, field and
 * variable builders then add their declarations, and each band builder adds its section when it
 * returns one. All builders share the same input lines and DOM Document. Only
 * ParserConfigurationException is caught here.
 */
package com.dordatix.desktop.print.design.jui;

import com.dordatix.desktop.print.design.utils.XMLWriter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.io.FileUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class JrxmlBuilder {

    /**
     * Input lines read by loadInputFile; the list is empty when the file could not be read.
     */
    List<String> lines;

    DocumentBuilderFactory docFactory;
    DocumentBuilder docBuilder;
    Document document;
    Element rootElement;

    public void buildJrxml() {

        // This must run before the builders below, which all read lines.
        loadInputFile();
        try {
            docFactory = DocumentBuilderFactory.newInstance();
            docBuilder = docFactory.newDocumentBuilder();
            document = docBuilder.newDocument();

            //Root Element with page params
            Page page = new Page(lines, document);
            // buildPage runs before any other builder because it sets the static page width and
            // height values that the element builders use as defaults.
            page.buildPage();

            rootElement = page.getPage();

            //Parameters
            ParamBuilder paramBuilder = new ParamBuilder(lines, document);
            // Declarations are appended in the order parameters, fields, variables, then bands,
            // because the JRXML schema requires its child elements in a fixed sequence.
            List<Element> paramList = paramBuilder.getParams();
            paramList.stream().forEach(p -> {
                rootElement.appendChild(p);
            });

            //Fields
            FieldBuilder fieldBuilder = new FieldBuilder(lines, document);
            List<Element> fieldList = fieldBuilder.getParams();
            fieldList.stream().forEach(p -> {
                rootElement.appendChild(p);
            });

            //Variables
            VarBuilder varBuilder = new VarBuilder(lines, document);
            List<Element> varList = varBuilder.getVariables();
            varList.stream().forEach(p -> {
                rootElement.appendChild(p);
            });

            //======BACKGROUND==========//
            Background background = new Background(lines, document);
            Element eBackElement = background.getBackground();

            // A null band is not appended, so that section is simply absent from the report.
            if (eBackElement != null) {
                rootElement.appendChild(eBackElement);
            }

            //======Header==========//
            Header header = new Header(lines, document);
            Element eHeader = header.getHeader();

            if (eHeader != null) {
                rootElement.appendChild(eHeader);
            }

            //======Column Header==========//
            ColumnHeader columnHeader = new ColumnHeader(lines, document);
            Element eColumnHeader = columnHeader.getColumnHeader();

            if (eColumnHeader != null) {
                rootElement.appendChild(eColumnHeader);
            }

            //======Details==========//
            Details detail = new Details(lines, document);
            Element eDetail = detail.getDetail();

            if (eDetail != null) {
                rootElement.appendChild(eDetail);
            }

            //======PAGE FOOTER==========//
            PageFooter pageFooter = new PageFooter(lines, document);
            Element pFooter = pageFooter.getFooter();

            if (pFooter != null) {
                rootElement.appendChild(pFooter);
            }

            //======LAST PAGE FOOTER==========//
            LastFooter lastFooter = new LastFooter(lines, document);
            Element lFooter = lastFooter.getLastFooter();

            if (lFooter != null) {
                rootElement.appendChild(lFooter);
            }

            // The root is attached to the document only after all of its children are added, just
            // before writing.
            document.appendChild(rootElement);

            new XMLWriter(document).writeFile("design.jrxml");

        } catch (ParserConfigurationException ex) {
            System.out.println("Error in creating root. " + ex.toString());
        }

    }

    private void loadInputFile() {

        lines = new ArrayList<>();

        try {
            File file = new File("design.txt");
            // If reading fails, the empty list set above remains, so the builders run on no input
            // instead of on null.
            lines = FileUtils.readLines(file);

        } catch (IOException ex) {
            System.out.println("Error: " + ex.toString());
        }
    }

}
