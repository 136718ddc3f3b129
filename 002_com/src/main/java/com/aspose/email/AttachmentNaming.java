/*
 * Builds a MapiAttachment from a list of property entries and fills in its file-name properties
 * when its object data is an embedded message. processEntries creates the attachment, gives child
 * handlers of the AbstractMapiPropertyHandler kind this handler's properties map, and runs each
 * child through dispatch or its own process. It then calls setFileProperties with the container's
 * Unicode flag, and stores the attachment on the container only if it holds any property.
 * setFileProperties takes a long name from the object data, cleans it, and derives the long and
 * short name properties through makeShortFileName.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.formula.TextBuilder;

class AttachmentNaming extends AbstractMapiPropertyHandler {
    /**
     * The unicode flag sets the offset i to 1 or 0, and containsKey checks the base key plus i,
     * while setStringPropertyUnicode always receives the base key together with the flag.
     */
    static void setFileProperties(MapiAttachment attachment, boolean unicode) {
        int i = 0;
        if (unicode)
            i = 1;
        else
            i = 0;
        MapiObjectProperty objectProperty = attachment.getObjectData();
        // Nothing is set when the attachment has no object data or isOutlookMessage returns false.
        if (objectProperty == null || objectProperty.isOutlookMessage() == false)
            return;
        MapiProperty longFileNameProp = null;
        String fileExt = com.aspose.email.StringDecoder.decode(new byte[] {});

        // The long name is looked up under one key and, if absent, under the key one above it.
        longFileNameProp = objectProperty.getProperties().get_Item(3604510L);
        if (longFileNameProp == null)
            longFileNameProp = objectProperty.getProperties().get_Item(3604511L);
        // Without a usable long name, the names come from the attachment's existing short-name
        // property; if that property is missing, only the extension is written.
        if (longFileNameProp == null || StringUtils.isNullOrEmpty(longFileNameProp.getString())) {
            attachment.setStringPropertyUnicode(922943518L, fileExt, unicode);
            if (attachment.getProperties().containsKey(805371934L + i) == false)
                return;
            String shortFilename = attachment.getProperties().get_Item(805371934L + i).getString();
            String longFilename = StringUtils
                    .format(com.aspose.email.StringDecoder.decode(new byte[] {}), new Object[] { shortFilename, fileExt });
            // If the property exists but its string is null, only the extension has been written.
            if (shortFilename == null)
                return;
            shortFilename = makeShortFileName(shortFilename, fileExt);
            attachment.setStringPropertyUnicode(923205662L, longFilename, unicode);
            // The short name is written only when the flag-offset key is absent, so an existing
            // short name is kept.
            if (attachment.getProperties().containsKey(923009054L + i) == false)
                attachment.setStringPropertyUnicode(923009054L, shortFilename, unicode);
        } else {
            // The name is decoded with getCodePageProperty's code page, trimmed, stripped of
            // colons, and / * ? " < > | become spaces; for example " a/b?c " becomes "a b c".
            String fn = longFileNameProp.getString(getCodePageProperty(objectProperty));
            fn = StringUtils.trim(fn);
            fn = StringUtils.replace(fn, ":", StringUtils.EMPTY);
            fn = StringUtils.replace(fn, '/', ' ');
            fn = StringUtils.replace(fn, '*', ' ');
            fn = StringUtils.replace(fn, '?', ' ');
            fn = StringUtils.replace(fn, '"', ' ');
            fn = StringUtils.replace(fn, '<', ' ');
            fn = StringUtils.replace(fn, '>', ' ');
            fn = StringUtils.replace(fn, '|', ' ');
            String filename = StringUtils.format(com.aspose.email.StringDecoder.decode(new byte[] {}), new Object[] { fn, fileExt });
            String shortFilename = makeShortFileName(fn, fileExt);
            if (attachment.getProperties().containsKey(923009054L + i) == false)
                attachment.setStringPropertyUnicode(923009054L, shortFilename, unicode);
            attachment.setStringPropertyUnicode(923205662L, filename, unicode);
            attachment.setStringPropertyUnicode(922943518L, fileExt, unicode);
        }
    }

    /**
     * Takes the code page from the first of three object-data keys found, tried in the order
     * written; tryGetValue fills the one-element array. If none is found, the default encoding's
     * code page is used.
     */
    private static int getCodePageProperty(MapiObjectProperty objectRoot) {
        boolean found = false;
        MapiProperty prop = null;
        MapiProperty[] item = new MapiProperty[] { prop };
        found = (objectRoot.getProperties().tryGetValue(1071513603L, item)
                || objectRoot.getProperties().tryGetValue(1073545219L, item) || objectRoot.getProperties().tryGetValue(1072758787L, item));
        prop = item[0];
        int codepage = 0;
        if (found)
            codepage = prop.getInt32();
        else
            codepage = EncodingProvider.getDefault().getCodePage();
        return codepage;
    }

    @Override
    protected void processEntries(MapiPropertyContainer container, PropertyEntry node,
                                          PropertyEntryList children, PropertyStore state) {
        // A null or empty child list leaves the container untouched.
        if (children == null || children.size() <= 0)
            return;

        MapiAttachment attachment = new MapiAttachment();
        attachment.codePage = container.getCodePage();
        for (PropertyEntry child : children) {
            EntryHandler attachmentHandler = attachment.createMapiNode(
                    child.getName());

            // A matching child handler shares this handler's properties map instead of keeping its
            // own.
            if (com.aspose.email.internal.reflect.CastHelper
                    .isInstance(attachmentHandler, AbstractMapiPropertyHandler.class))
                com.aspose.email.internal.reflect.CastHelper
                        .tryCast(attachmentHandler, AbstractMapiPropertyHandler.class).properties = this.properties;

            // process runs only when dispatch returns false for the child.
            if (!AbstractMapiPropertyHandler.dispatch(attachmentHandler, attachment, child, state))
                attachmentHandler.process(attachment, child, state);
        }
        // File names are derived only after every child has been processed, so all added
        // properties are visible.
        setFileProperties(attachment, container.isStoreUnicodeOk());

        // An attachment with no properties is not stored; the container is cast to MapiMessage for
        // setProperty.
        if (attachment.getProperties().size() > 0)
            ((MapiMessage)container).setProperty(attachment, 6l, this.getPropertyId());
    }

    @Override
    public long getPropertyId() {
        return 9223372036854774805l;
    }

    // Builds an 8.3 style short file name from a long name and its extension.
    private static String makeShortFileName(String longFileName, String fileExt) {
        // Chars above 127 become X, then both parts are uppercased, the extension is cut to four
        // chars, ; . = space \ [ ] + are removed and - becomes _. For example, "report-final.v2"
        // with ".txt" gives REPORT_FINALV2, which has 14 chars, so the result is REPORT~1.TXT.
        TextBuilder convfileName = new TextBuilder();
        for (int j = 0; j < longFileName.length(); j++) {
            if (longFileName.charAt(j) > 127)
                convfileName.append('X');
            else
                convfileName.append(longFileName.charAt(j));
        }
        fileExt = StringUtils.toUpperCase(fileExt);
        longFileName = StringUtils.toUpperCase(convfileName.toString());
        if (fileExt.length() > 4)
            fileExt = StringUtils.substring(fileExt, 0, 4);
        String temp = StringUtils.replace(longFileName, ";", StringUtils.EMPTY);
        temp = StringUtils.replace(temp, ".", StringUtils.EMPTY);
        temp = StringUtils.replace(temp, "=", StringUtils.EMPTY);
        temp = StringUtils.replace(temp, " ", StringUtils.EMPTY);
        temp = StringUtils.replace(temp, "\\", StringUtils.EMPTY);
        temp = StringUtils.replace(temp, "[", StringUtils.EMPTY);
        temp = StringUtils.replace(temp, "]", StringUtils.EMPTY);
        temp = StringUtils.replace(temp, "+", StringUtils.EMPTY);
        temp = StringUtils.replace(temp, "-", "_");
        // A name with nothing left yields an empty string, even if there is an extension.
        if (StringUtils.equals(temp, StringUtils.EMPTY))
            return StringUtils.EMPTY;

        if (temp.length() <= 8)
            return StringUtils.concat(new String[] { temp, fileExt });
        else
            return StringUtils.concat(new String[] { StringUtils.substring(temp, 0, 6),
                    "~1", fileExt });

    }

}
