/*
 * Pretty-prints a JSON string in one pass, character by character. It adds a line break and tab
 * indentation after each opening bracket or brace and after each unescaped comma, and before each
 * closing bracket or brace. All other characters are copied unchanged.
 */
package com.torrivio.sdk.utils;

public class JsonFormatter {

    public static String formatJson(String jsonStr) {
        if(null != jsonStr && !"".equals(jsonStr)) {
            StringBuffer sb = new StringBuffer();
            char last = 0;
            char current = 0;
            int indent = 0;

            // Example: {"a":[2]} becomes the lines {, then one tab and "a":[, then two tabs and 2,
            // then one tab and ], then }.
            for(int i = 0; i < jsonStr.length(); ++i) {
                last = current;
                current = jsonStr.charAt(i);
                switch(current) {
                    case '[':
                    case '{':
                        sb.append(current);
                        sb.append('\n');
                        ++indent;
                        appendIndent(sb, indent);
                        break;
                    case ']':
                    case '}':
                        sb.append('\n');
                        // An unbalanced closing bracket can push indent below zero, and
                        // appendIndent then adds no tabs.
                        --indent;
                        appendIndent(sb, indent);
                        sb.append(current);
                        break;
                    case ',':
                        sb.append(current);
                        // no line break after an escaped comma
                        if(last != 92) {
                            sb.append('\n');
                            appendIndent(sb, indent);
                        }
                        break;
                    default:
                        sb.append(current);
                }
            }

            return sb.toString();
        } else {
            return "";
        }
    }

    private static void appendIndent(StringBuffer sb, int indent) {
        for(int i = 0; i < indent; ++i) {
            sb.append('\t');
        }

    }
}
