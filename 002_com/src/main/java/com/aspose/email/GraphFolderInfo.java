/*
 * Turns a Graph folder JSON object into a set of MAPI properties. create reads the display name,
 * subfolder flag, item and unread counts, container class and an encoded object URI, and the
 * accessors read them back, returning empty, zero or false when one is missing. The constructor
 * gives the base class these five public properties as this type's descriptor list. toJson
 * serialises only the display name.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.util.StringUtils;

/**
 * Class that contains information about Exchange folder.
 * 
 */
public class GraphFolderInfo extends com.aspose.email.BaseRestObject
{
    static GraphFolderInfo create(JsonObject json, GraphMessageData messageData, String defaultCategory) {
        // Returns null for a null JSON object or when the key check fails; the collection factory
        // passes the result to addItem without a null check.
        if (json == null || !json.hasProperty("")) {
            return null;
        }

        // An explicit defaultCategory wins; otherwise the category comes from the parent
        // messageData.
        String category;
        if (defaultCategory == null) {
            category = messageData.getCategory();
        } else {
            category = defaultCategory;
        }

        MapiPropertyCollection properties = new MapiPropertyCollection();
        String name = json.getString(StringDecoder.decode(new byte[]{}));
        // A missing name becomes empty so trim cannot fail. A name of only whitespace adds no
        // DISPLAY_NAME, and getDisplayName then returns empty. Otherwise the stored value is the
        // untrimmed JSON string.
        if (name == null) {
            name = "";
        }

        if (StringUtils.trim(name).length() > 0) {
            properties.add(new MapiProperty(KnownPropertyList.DISPLAY_NAME, json.getString(StringDecoder.decode(new byte[]{}))));
        }

        boolean hasSubfolders = json.getBoolean(StringDecoder.decode(new byte[]{}));
        // SUBFOLDERS is always added: a flag of true with a count of 3 gives true, while a flag of
        // true with a count of 0 gives false.
        properties.add(new MapiProperty(KnownPropertyList.SUBFOLDERS, Boolean.valueOf(hasSubfolders && json.getInt(StringDecoder.decode(new byte[]{})) > 0)));
        // Each count is added only when its guarding boolean is true; otherwise its getter returns
        // 0.
        if (json.getBoolean(StringDecoder.decode(new byte[]{}))) {
            properties.add(new MapiProperty(KnownPropertyList.CONTENT_UNREAD_COUNT, Integer.valueOf(json.getInt(StringDecoder.decode(new byte[]{})))));
        }

        if (json.getBoolean(StringDecoder.decode(new byte[]{}))) {
            properties.add(new MapiProperty(KnownPropertyList.CONTENT_COUNT, Integer.valueOf(json.getInt(StringDecoder.decode(new byte[]{})))));
        }

        // Sets CONTAINER_CLASS only for two categories, compared after lowercasing the parent's
        // category, not defaultCategory. Any other category leaves it unset, and getContainerClass
        // then returns empty.
        if (StringUtils.equals(StringUtils.toLowerCase(messageData.getCategory()), StringDecoder.decode(new byte[]{}))) {
            properties.add(new MapiProperty(KnownPropertyList.CONTAINER_CLASS, StringDecoder.decode(new byte[]{})));
        } else if (StringUtils.equals(StringUtils.toLowerCase(messageData.getCategory()), StringDecoder.decode(new byte[]{}))) {
            properties.add(new MapiProperty(KnownPropertyList.CONTAINER_CLASS, StringDecoder.decode(new byte[]{})));
        }

        // Packs the folder's JSON value with the parent's kind, count and label and the chosen
        // category, and stores the encoded result as OBJECT_URI, which getItemId returns.
        GraphMessageData data = new GraphMessageData(messageData.getKind(), json.getString(""), null, category, messageData.getCount(), messageData.getLabel());
        properties.setProperty(KnownPropertyList.OBJECT_URI, data.toEncodedString());
        return new GraphFolderInfo(properties);
    }

    String toJson() {
        JsonObject folder = new JsonObject();
        folder.put(StringDecoder.decode(new byte[]{}), (Object) this.getDisplayName());
        return folder.toString();
    }

    public GraphFolderInfo(MapiPropertyCollection properties) {
        super(properties, new PropertyDescriptor[]
        {
            KnownPropertyList.DISPLAY_NAME,
            KnownPropertyList.CONTENT_COUNT,
            KnownPropertyList.CONTENT_UNREAD_COUNT,
            KnownPropertyList.CONTAINER_CLASS,
            KnownPropertyList.SUBFOLDERS
        });
    }

    /**
     * Name of current folder.
     * 
     */
    public String getDisplayName() {
        MapiProperty property = getProperties().get_Item(KnownPropertyList.DISPLAY_NAME);
        return property == null ? StringUtils.EMPTY : property.getString();
    }

    /**
     * Name of current folder.
     * 
     */
    public void setDisplayName(String value) {
        // Updates an existing property in place and adds one only when none exists, so repeated
        // calls never add a second DISPLAY_NAME.
        MapiProperty property = getProperties().get_Item(KnownPropertyList.DISPLAY_NAME);
        if (property != null) {
            property.setString(value);
        } else {
            getProperties().add(new MapiProperty(KnownPropertyList.DISPLAY_NAME, value));
        }
    }

    /**
     * The number of items in the folder.
     * 
     */
    public int getContentCount() {
        MapiProperty property = getProperties().get_Item(KnownPropertyList.CONTENT_COUNT);
        return property == null ? 0 : property.getInt32();
    }

    /**
     * The number of unread items in the folder.
     * 
     */
    public int getContentUnreadCount() {
        MapiProperty property = getProperties().get_Item(KnownPropertyList.CONTENT_UNREAD_COUNT);
        return property == null ? 0 : property.getInt32();
    }

    /**
     * The flag indicating whether folder has subfolders.
     * 
     */
    public boolean hasSubFolders() {
        MapiProperty property = getProperties().get_Item(KnownPropertyList.SUBFOLDERS);
        return property == null ? false : property.getBoolean();
    }

    /**
     * Class of the folder content.
     * 
     */
    public String getContainerClass() {
        MapiProperty property = getProperties().get_Item(KnownPropertyList.CONTAINER_CLASS);
        return property == null ? StringUtils.EMPTY : property.getString();
    }

    /**
     * Identifier of current folder
     * 
     */
    public String getItemId() {
        MapiProperty property = getProperties().get_Item(KnownPropertyList.OBJECT_URI);
        return property == null ? StringUtils.EMPTY : property.getString();
    }

    /**
     * Returns a string that represents the current object.
     * 
     * @return A string that represents the current object.
     */
    @Override
    public String toString() {
        return this.getDisplayName();
    }

}
