/*
 * A list of integers that converts to and from comma-separated text: the string constructor splits
 * on commas and parses each token, and toString joins the values with commas.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.GenderConverter;
import com.aspose.email.system.collections.generic.List;

class IntegerList extends List<Integer> {
    public IntegerList() {
    }

    public IntegerList(String value) {
        TokenReader reader = new TokenReader(value, ",");
        while (reader.hasMoreTokens()) {
            super.addItem(GenderConverter.parseInt(reader.nextToken()));
        }
    }

    @Override
    public String toString() {
        TextBuilder sb = new TextBuilder();
        for (int i : this) {
            sb.appendInt(i).appendChar(',');
        }
        
        // Drops the trailing comma the loop leaves. Example: [1, 2] builds "1,2," and returns
        // "1,2". An empty list leaves the builder empty and skips the trim.
        if (sb.getLength() > 0) {
        	return sb.substring(0, sb.getLength() - 1);
        }
        
        return sb.toString();
    }
}
