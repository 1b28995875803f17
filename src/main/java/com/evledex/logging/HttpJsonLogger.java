package com.evledex.logging;

import com.google.gson.Gson;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpJsonLogger implements HttpLoggingInterceptor.Logger {

    /**
     * Holds the lines of the exchange currently being logged; it is not synchronized.
     */
    private StringBuilder buffer = new StringBuilder();

    Gson gson = new Gson();

    @Override
    public void log(String message) {


        if (message.startsWith("--> POST")) {
            buffer.setLength(0);
        }
        // A line counts as JSON only if it both starts and ends with matching brackets; a body
        // split across several lines is left as it is.
        if ((message.startsWith("{") && message.endsWith("}"))
                || (message.startsWith("[") && message.endsWith("]"))) {
            message = this.unescapeUnicode(message);
            message = formatJson(message);
        }
        buffer.append(message).append('\n');
        // The end marker flushes the collected exchange; clearing the buffer here also stops lines
        // of non-POST requests from piling into the next block.
        if (message.startsWith("<-- END HTTP")) {
            FileLogger.log(buffer.toString());
            buffer.setLength(0);
        }
        //记录到文件中
        FileLogger.log(message);

    }

    /**
     * Indents by bracket depth with tabs. Each opening bracket adds a newline and one tab level,
     * each closing bracket drops a level before it is written, and each comma ends a line. For
     * example, {"a":1,"b":[2]} becomes the lines {, tab "a":1, then tab "b":[, two tabs 2, tab ],
     * and finally }.
     */
    private String formatJson(String json) {
        if (json == null || "".equals(json)) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        int length = json.length();
        int number = 0;//上一个字符
        char key = 0;//当前字符
        int tabLength = 0;//作为tab缩进

        for (int i = 0; i < length; i++) {
            //获取当前字符
            key = json.charAt(i);
            switch (key) {
                case '[':
                case '{':
                    result.append(key);
                    result.append('\n');
                    tabLength++;
                    appendIndent(result, tabLength);
                    break;
                case ']':
                case '}':
                    result.append('\n');
                    tabLength--;
                    appendIndent(result, tabLength);
                    result.append(key);
                    break;
                case ',':
                    result.append(key);
                    // A comma directly after a backslash stays inline instead of starting a new
                    // line.
                    if (number != '\\') {//转义字符
                        result.append('\n');
                        appendIndent(result, tabLength);
                    }
                    break;
                default:
                    result.append(key);
                    break;
            }
            number = key;
        }
        return result.toString();
    }

    private void appendIndent(StringBuilder result, int indent) {
        for (int i = 0; i < indent; i++) {
            result.append('\t');
        }
    }

    /**
     * unicode转为中文
     */
    public String unescapeUnicode(String utfString) {

        int len = utfString.length();
        StringBuffer out = new StringBuffer(len);

        // x advances inside the loop body, so each escape consumes its backslash, its letter and,
        // for u, four hex digits.
        for (int x = 0; x < len; ) {
            char aChar = utfString.charAt(x++);
            if (aChar == '\\') {
                aChar = utfString.charAt(x++);
                if (aChar == 'u') {
                    // Read the xxxx
                    int value = 0;
                    for (int i = 0; i < 4; i++) {
                        aChar = utfString.charAt(x++);
                        switch (aChar) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                value = (value << 4) + aChar - '0';
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                value = (value << 4) + 10 + aChar - 'a';
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                value = (value << 4) + 10 + aChar - 'A';
                                break;
                            default:
                                // Any non-hex character among the four digits throws, and log does
                                // not catch it.
                                throw new IllegalArgumentException(
                                        "Malformed   \\uxxxx   encoding.");
                        }
                    }
                    out.append((char) value);
                } else {
                    // The escapes t, r, n and f map to control characters; any other escaped
                    // character, such as a quote or a backslash, is kept without its backslash.
                    if (aChar == 't')
                        aChar = '\t';
                    else if (aChar == 'r')
                        aChar = '\r';
                    else if (aChar == 'n')
                        aChar = '\n';
                    else if (aChar == 'f')
                        aChar = '\f';
                    out.append(aChar);
                }
            } else {
                out.append(aChar);
            }
        }
        return out.toString();
    }
}
