/*
 * Creates new instances of this same converter type on request.
 */
package com.aspose.email;

class BasicMapiMessageConverter extends MapiMessageConverter
{
    @Override
    MapiMessageConverter newConverter()
    {
        return new BasicMapiMessageConverter();
    }
}
