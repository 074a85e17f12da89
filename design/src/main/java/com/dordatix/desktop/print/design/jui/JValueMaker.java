/*
 * Turns a layout value into a JasperReports expression string. Quoted text stays literal, names in
 * braces become references of the chosen value type, and the pieces are joined with +. The setters
 * return this, so calls chain before buildCData.
 */
package com.dordatix.desktop.print.design.jui;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JValueMaker {

    String value = "";
    String valueType = "$F";
    String decimalFormat = "";
    String dateFormat = "";

    public JValueMaker(String val) {
        this.value = val;
    }

    public JValueMaker setValueType(String vType) {
        this.valueType = vType;
        return this;
    }

    public JValueMaker setFormatter(String decimalFormat, String dateFormat) {
        this.decimalFormat = decimalFormat;
        this.dateFormat = dateFormat;
        return this;
    }

    public String buildCData() {

        String content = "";

        // The whole value must be wrapped in braces; otherwise, or when it is empty or just {},
        // the result is an empty string.
        if (this.value.isEmpty()) {
            return "";
        }

        if (this.value.startsWith("{") && this.value.endsWith("}")) {
            content = value.substring(1, value.length() - 1);
        }

        if (content.isEmpty()) {
            return "";
        }

        // Group 1 captures quoted text and group 2 captures a braced name; characters that match
        // neither are dropped. For {"Total: "{amount}} with decimal #0.00, the output is "Total: "
        // + new DecimalFormat("#0.00").format( $F{amount}).
        String regex = "\"([^\"]+)\"|\\{([^}]+)\\}";

        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(content);

        StringBuilder output = new StringBuilder();
        boolean first = true;

        while (matcher.find()) {
            if (!first) {
                output.append(" + ");
            }
            if (matcher.group(1) != null) {
                output.append("\"").append(matcher.group(1)).append("\"");
            } else if (matcher.group(2) != null) {
                // The formatter applies to every braced name, and a decimal format takes
                // precedence over a date format.
                if (!decimalFormat.isEmpty()) {
                    String df = "new DecimalFormat(\"" + decimalFormat + "\").format( ";
                    output.append(df).append(valueType).append("{").append(matcher.group(2)).append("}").append(")");
                } else if (!dateFormat.isEmpty()) {
                    String df = "new SimpleDateFormat(\"" + dateFormat + "\").format( ";
                    output.append(df).append(valueType).append("{").append(matcher.group(2)).append("}").append(")");
                } else {
                    output.append(valueType).append("{").append(matcher.group(2)).append("}");
                }
            }
            first = false;
        }

        System.out.println("VALUE OUTPUT: " + output);

        return output.toString();
    }
}
