/*
 * Abstract base for calendar properties: it pairs a fixed name with a parameter collection, and
 * its lookups delegate to that HeaderCollection by name. The constructors put an empty collection
 * in place of null, so the final parameters field is never null and the lookups need no null
 * check.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;

abstract class CalendarProperty  {
    static final String beginMarker = StringDecoder.decode(new byte[]{});
    static final String endMarker = StringDecoder.decode(new byte[]{});
    
    static final String attendeeName = StringDecoder.decode(new byte[]{});
    static final String qualifiedHeaderName = StringDecoder.decode(new byte[]{});
    static final String firstExtraName = StringDecoder.decode(new byte[]{});
    static final String secondExtraName = StringDecoder.decode(new byte[]{});
    static final String keyedName = StringDecoder.decode(new byte[]{});
    static final String thirdExtraName = StringDecoder.decode(new byte[]{});
    static final String fourthExtraName = StringDecoder.decode(new byte[]{});
    
    private final String name;
    
    private final HeaderCollection parameters;
    
    public String getName() {
        return this.name;
    }
    
    protected CalendarProperty(String name) {
        this(name, new HeaderCollection());        
    }
    
    protected CalendarProperty(String name, HeaderCollection parameters) {
        this.name = name;
        HeaderCollection temp = parameters;
        if (temp == null) temp = new HeaderCollection();    
        this.parameters = temp;
    }

    @Override
    public String toString() {
        // Builds a block framed by beginMarker and endMarker, each followed by ':', the property
        // name and CsvText.EMPTY, with the parameters' own string form between them.
        TextBuilder sb = new TextBuilder();
        sb.append(beginMarker);
        sb.append(':');
        sb.append(getName());
        sb.append(CsvText.EMPTY);
        sb.append(getParameters());
        sb.append(endMarker);
        sb.append(':');
        sb.append(getName());
        sb.append(CsvText.EMPTY);
        return sb.toString();
    }
    
    public final HeaderCollection getParameters() {
        return parameters;
    }
  
    /**
     * Unlike getParameterValue, which returns a single HeaderField, this returns every matching
     * header as a collection.
     */
    public final HeaderCollection getSubParameters(String name) {
        return getParameters().getHeadersByName(name);
    }
  
    public final HeaderField getParameterValue(String name) {
        return getParameters().getHeader(name);
    }
    
}
