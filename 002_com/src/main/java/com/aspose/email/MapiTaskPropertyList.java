/*
 * Builds a fixed table of task property descriptors for the MapiPropertyMap base. The constructor
 * creates an empty names dictionary and a mappings list, then appends descriptors in a set order.
 * Each descriptor pairs a decoded name with a numeric tag and a kind code. createInstance returns
 * a new map holding the same table.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringDictionary;

class MapiTaskPropertyList extends MapiPropertyMap
{
    
    public MapiTaskPropertyList()
    {
        // The names dictionary starts empty and this constructor adds nothing to it, so every
        // entry lives in mappings.
        names = new StringDictionary();
        mappings = new List<MapiPropertyDescriptor>();
        // The order of these addItem calls fixes the list order; anything that reads mappings by
        // position depends on it.
        mappings.addItem(new MapiPropertyDescriptor(StringDecoder.decode(new byte[]{}), 0x37001E,
                0));
        
        mappings.addItem(new MapiPropertyDescriptor(StringDecoder.decode(new byte[]{}), 0x8104,
                1));
        mappings.addItem(new MapiPropertyDescriptor(StringDecoder.decode(new byte[]{}), 0x8105,
                1));
        
        // Only this entry and the next one also pass an enum class, MapiTaskPriority and
        // MapiTaskStatus, besides the tag and kind code.
        mappings.addItem(new MapiPropertyDescriptor(StringDecoder.decode(new byte[]{}), 0x260003, 
                3, com.aspose.email.internal.reflect.CastHelper.typeOf(MapiTaskPriority.class))); //priority
        mappings.addItem(new MapiPropertyDescriptor(StringDecoder.decode(new byte[]{}), 0x8101,
                3, com.aspose.email.internal.reflect.CastHelper.typeOf(MapiTaskStatus.class)));
        mappings.addItem(new MapiPropertyDescriptor(StringDecoder.decode(new byte[]{}), 0x8102,
                2));
        mappings.addItem(new MapiPropertyDescriptor(StringDecoder.decode(new byte[]{}), 0x8111,
                5));
        mappings.addItem(new MapiPropertyDescriptor(StringDecoder.decode(new byte[]{}), 0x8110,
                5));
        mappings.addItem(new MapiPropertyDescriptor(StringDecoder.decode(new byte[]{}), 0x811F,
                0));
        mappings.addItem(new MapiPropertyDescriptor(StringDecoder.decode(new byte[]{}), 0L,
                0));
        mappings.addItem(new MapiPropertyDescriptor(StringDecoder.decode(new byte[]{}), 0x8539,
                0));
        mappings.addItem(new MapiPropertyDescriptor(StringDecoder.decode(new byte[]{}), 0x8534,
                0));
        mappings.addItem(new MapiPropertyDescriptor(StringDecoder.decode(new byte[]{}), 0x8535,
                0));
    }
    
    /**
     * Returns a new instance, not this one, so each caller gets its own names and mappings built
     * by the constructor.
     */
    @Override
    MapiMessageConverter createInstance()
    {
        return new MapiTaskPropertyList();
    }
}
