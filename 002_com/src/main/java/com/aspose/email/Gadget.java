package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

/**
 * A web content gadget attached to a Google calendar event.
 */
class Gadget
{
    private String title;
    private String type;
    private String link;
    private String iconLink;
    private int width;
    private int height;
    private String display;
    private final Dictionary<String, String> preferences = new Dictionary<String, String>();

    final void setTitle(String value)
    {
        title = value;
    }

    final void setType(String value)
    {
        type = value;
    }

    final void setLink(String value)
    {
        link = value;
    }

    final void setIconLink(String value)
    {
        iconLink = value;
    }

    final void setWidth(int value)
    {
        width = value;
    }

    final void setHeight(int value)
    {
        height = value;
    }

    final void setDisplay(String value)
    {
        display = value;
    }

    final Dictionary<String, String> getPreferences()
    {
        return preferences;
    }
}
