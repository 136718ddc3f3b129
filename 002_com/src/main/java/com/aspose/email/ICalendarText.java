package com.aspose.email;

/**
 * Folding of iCalendar content lines (RFC 5545, 3.1): a line longer than 75 characters goes on
 * in continuation lines that begin with a space.
 */
class ICalendarText {
    private static final int MAX_LINE_LENGTH = 75;

    /**
     * The text with each line break followed by a space or tab removed.
     */
    static String unfold(String text) {
        return text.replace("\r\n ", "").replace("\r\n\t", "").replace("\n ", "").replace("\n\t", "");
    }

    /**
     * The text with its long lines folded, with the line break the text uses.
     */
    static String fold(String text) {
        String lineBreak = text.contains("\r\n") ? "\r\n" : "\n";
        String[] lines = text.split(lineBreak, -1);
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < lines.length; i++) {
            if (i > 0) {
                result.append(lineBreak);
            }
            String line = lines[i];
            int start = 0;
            int length = MAX_LINE_LENGTH;
            while (line.length() - start > length) {
                result.append(line, start, start + length).append(lineBreak).append(' ');
                start += length;
                length = MAX_LINE_LENGTH - 1;
            }
            result.append(line, start, line.length());
        }
        return result.toString();
    }
}
