/*
 * Turns a property name, and optionally an item list, into the matching CalendarProperty subclass
 * through one shared instance. The two-argument createProperty upper-cases the name and finds its
 * position among the nine entries of KNOWN_NAMES. It then constructs the subclass bound to that
 * position, or GmailRequest2 for any other name. The three-argument overload handles only the
 * names that accept an item list, and it delegates to the two-argument one when no list is given.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.exceptions.ArgumentException;

/// <summary>
/// Calendar property factory.
/// </summary>
class CalendarPropertyFactory {
    /// <summary>
    /// Returns a singleton instance of the factory class.
    /// </summary>
    public static CalendarPropertyFactory getInstance() {
        return INSTANCE;
    }
    
    /// <summary>
    /// Holds the singleton instance of the factory class.
    /// </summary>
    private static final CalendarPropertyFactory INSTANCE = new CalendarPropertyFactory();
    
    /// <summary>
    /// Maps known property names to their indices.
    /// </summary>
    private static final EnumIndexMap KNOWN_NAMES = new EnumIndexMap(
                                                        StringDecoder.decode(new byte[]{}), 
                                                        StringDecoder.decode(new byte[]{}),
                                                        StringDecoder.decode(new byte[]{}), 
                                                        StringDecoder.decode(new byte[]{}),
                                                        StringDecoder.decode(new byte[]{}),
                                                        StringDecoder.decode(new byte[]{}),
                                                        StringDecoder.decode(new byte[]{}), 
                                                        StringDecoder.decode(new byte[]{}),
                                                        StringDecoder.decode(new byte[]{}));
    
    /// <summary>
    /// Prevents instantiation outside of the class.
    /// </summary>
    private CalendarPropertyFactory() {        
    }
    
    /// <summary>
    /// Creates a new instance of property class.
    /// </summary>
    public final CalendarProperty createProperty(String name, HeaderCollection parameters) {
        // A null name is rejected before it is upper-cased or looked up.
        Preconditions.requireNonNull(name, StringDecoder.decode(new byte[]{}));
    
        String propertyName = StringUtils.toUpperInvariant(name);
        // Each case number is the position of an argument in the KNOWN_NAMES constructor, so
        // reordering those arguments changes which subclass a name produces. An unknown name gets
        // GmailRequest2, which keeps the upper-cased name.
        switch (KNOWN_NAMES.indexOf(propertyName)) {
            case 0:
                return new PriorityProperty(parameters);
            case 1:
                return new AttendeeProperty(parameters);
            case 2:
                return new VersionProperty(parameters);
            case 3:
                return new UidProperty(parameters);
            case 4:
                return new QualifiedHeader(parameters);
            case 5:
                return new ZoneRecord(parameters);
            case 6:
                return new PropertyHolder(parameters);
            case 7:
                return new KeyedProperty(parameters);
            case 8:
                return new TextProperty(parameters);
            default:
                return new GmailRequest2(propertyName, parameters);
        }
    }
    
    /// <summary>
    /// Creates a new instance of property class.
    /// </summary>
    public final CalendarProperty createProperty(String name, HeaderCollection parameters, ItemList items) {
        // With an item list, the name is compared as given against three names from
        // CalendarProperty, without the upper-casing the two-argument overload applies.
        if (items != null) {
            if (StringUtils.areEqual(CalendarProperty.keyedName, name)) 
                return new KeyedProperty(parameters, items); 
            if (StringUtils.areEqual(CalendarProperty.attendeeName, name)) {
                return new AttendeeProperty(parameters, items);
            } else if (StringUtils.areEqual(CalendarProperty.qualifiedHeaderName, name)) {
                return new QualifiedHeader(parameters, items);
            } else {
                // A list supplied with any other name throws ArgumentException carrying that name.
                throw new ArgumentException(name);
            }            
        } else {
            // Without a list, even the keyed, attendee and qualified-header names go through the
            // index lookup and get their parameters-only constructors.
            return createProperty(name, parameters);
        }
    }

}
