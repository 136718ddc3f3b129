package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.system.collections.generic.List;

/// <summary>
/// Represents collection of values separated by ',' character.
/// </summary>
//ONLY_FOR_INTERNAL_USE
class CommaSeparatedList {
    private final List<String> items = new List<String>();

    /**
     * Instantiates a new instance of the CommaSeparatedList class.
     */
    public CommaSeparatedList() {
    }

    /**
     * Instantiates a new instance of the CommaSeparatedList class.
     */
    public CommaSeparatedList(String value) {
        TokenReader tokenizer = new TokenReader(value, ",");

        while (tokenizer.hasMoreTokens()) {
            items.addItem(tokenizer.nextToken());
        }
    }

    /**
     * Returns header string.
     *
     * @return The string value
     */
    @Override
    public String toString() {
        TextBuilder headerBuilder = new TextBuilder();

        for (String value : items) {
            headerBuilder.append(value).appendChar(',');
        }

        if (headerBuilder.length() > 0) {
            return headerBuilder.substring(0, headerBuilder.length() - 1);
        }

        return headerBuilder.toString();
    }
}
