package com.dordatix.desktop.print.design.jui;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the design format: "[name]" starts a section, "- type" starts a component of the section,
 * and "key = value" sets an attribute of the current component, or of the section before its
 * first component. The value is everything after the first "=", trimmed. Blank lines and lines
 * starting with "#" are skipped.
 */
public class DslParser {

    List<String> lines;

    public DslParser(List<String> lines) {
        this.lines = lines;
    }

    /**
     * {name: {attributes..., "component": [{"type": ..., attributes...}]}}, with every value a
     * string. An absent section gives an empty one.
     */
    public JSONObject getBandAttrs(String name) {
        JSONObject section = new JSONObject();
        JSONArray components = new JSONArray();
        JSONObject current = null;
        boolean inside = false;

        for (String raw : lines) {
            String line = raw.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            if (line.startsWith("[") && line.endsWith("]")) {
                inside = line.substring(1, line.length() - 1).trim().equals(name);
                current = null;
            } else if (!inside) {
                continue;
            } else if (line.startsWith("-")) {
                current = new JSONObject().put("type", line.substring(1).trim());
                components.put(current);
            } else if (line.contains("=")) {
                int i = line.indexOf('=');
                (current == null ? section : current).put(line.substring(0, i).trim(), line.substring(i + 1).trim());
            }
        }
        section.put("component", components);
        return new JSONObject().put(name, section);
    }

    public boolean hasSection(String name) {
        return lines.stream().map(String::trim).anyMatch(l -> l.equals("[" + name + "]"));
    }
}
