package com.aspose.email;

class BasicMapiMessageConverter extends MapiMessageConverter
{
    @Override
    MapiMessageConverter copy()
    {
        return new BasicMapiMessageConverter();
    }
}
