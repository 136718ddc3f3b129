package com.aspose.email;

import org.jsoup.parser.Parser;

/**
 * The last step of turning HTML into plain text: the character references left in the text
 * (&amp;amp;, &amp;nbsp;, &amp;#233; ...) become the characters they stand for.
 */
class PlainTextCleaner {
    static String clean(String text) {
        return text == null ? null : Parser.unescapeEntities(text, false);
    }
}
