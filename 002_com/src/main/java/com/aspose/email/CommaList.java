/*
 * Parses a comma-separated string into a list of UriSource values and writes the list back in the
 * same form. The string constructor splits the input with TokenReader and unquotes each token.
 * toString formats each item through CsvText and joins the results with commas.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.UriSource;
import com.aspose.email.system.collections.generic.List;

class CommaList

{
    private final List<UriSource> items = new List<UriSource>();

    public CommaList()
    {
    }

    public CommaList(String listStr)
    {

        TokenReader tokenReader = new TokenReader(listStr, ",");

        // Parse the comma-separated list into the collection.
        while (tokenReader.hasMoreTokens())
        {
            this.items.addItem(new UriSource(CsvText.unquote(tokenReader.nextToken())));
        }

    }


    public String toString()
    {

        String result;

        TextBuilder strBuilder = new TextBuilder();
        for (UriSource item : items)
        {
            strBuilder.append(CsvText.formatValue(CsvText.toText(item))).append(',');
        }
        // Drops the trailing comma. Two items formatted as a and b build a,b, and return a,b. An
        // empty list returns the empty builder's text.
        if (strBuilder.length() > 0)
        {
            result = strBuilder.substring(0, strBuilder.length() - 1);
        }
        else
        {
            result = strBuilder.toString();
        }

        return result;
    }

}
